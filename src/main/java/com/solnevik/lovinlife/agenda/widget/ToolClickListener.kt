/*
 * Declares one callback for a tool panel opening and one for it closing.
 */
package com.solnevik.lovinlife.agenda.widget

/**
 * 打开或关闭工具时的监听事件
 */
interface ToolClickListener {
    fun onOpen()
    fun onClose()
}
