/*
 * Tests whether the running process name matches a given suffix.
 */
package app.process

import android.content.Context

object MainProcessChecker {
    /**
     * @param context
     * @param suffix 要检测的进程名称。
     * @return 如果包含，则返回：true
     */
    fun isCurrentProcess(context: Context, suffix: String?): Boolean {
        // An unknown process name becomes empty, so a null suffix then gives true and any
        // non-empty suffix gives false.
        val currentProcessName: String = ProcessInfo.getProcessName(context) ?: ""
        return if (suffix == null) {
            !currentProcessName.contains(":")
        } else {
            currentProcessName.endsWith(suffix)
        }
    }
}
