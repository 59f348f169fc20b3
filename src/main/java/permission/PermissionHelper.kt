package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for runtime permissions and reports (granted, denied, allGranted). Already granted
 * permissions are answered at once; the rest go to the system dialog of the context's activity.
 * showTips is the callers' flag for the explanation banner, which is not shown here.
 */
object PermissionHelper {
    private val keys = AtomicInteger()

    fun request(
        context: Context,
        permissions: Array<String>,
        callback: ((granted: List<String>?, denied: List<String>?, allGranted: Boolean) -> Unit)?,
        showTips: Boolean
    ) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.invoke(permissions.toList(), emptyList(), true)
            return
        }
        val activity = context as? ComponentActivity
        if (activity == null) {
            callback?.invoke(permissions.toList() - missing.toSet(), missing, false)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_helper_" + keys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val denied = missing.filter { result[it] != true }
            callback?.invoke(permissions.toList() - denied.toSet(), denied, denied.isEmpty())
        }
        launcher.launch(missing.toTypedArray())
    }
}
