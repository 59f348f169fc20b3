/*
 * Exports the chosen account book's bill records for a date range to a CSV file, then shares it to
 * a given app or the system share sheet, or saves a copy to Downloads. Callers set the book and
 * dates with the chained setters before showDialog. Each button runs createFile, which exports on
 * the IO dispatcher behind a loading indicator. Back on the main thread it either reports an empty
 * result and dismisses, or logs an analytics event and passes the file path to that button's
 * action.
 */
package com.solnevik.lovinlife.page.billconduct.dialog

import android.Manifest
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.getScreenWidth
import com.solnevik.core.utils.ext.isPackageInstalled
import com.solnevik.core.utils.ext.requestPermissions
import com.solnevik.core.utils.ext.showToast
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogDownloadBillRecordBinding
import com.solnevik.lovinlife.page.accountbook.model.AccountBookModel
import com.solnevik.lovinlife.page.billconduct.utils.BillRecordCsvExporter
import com.solnevik.lovinlife.page.billconduct.utils.FileExporter
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillRecordDownloadDialog(context: Context) :

    BottomPopupView(context) {

    private val binding by lazy { DialogDownloadBillRecordBinding.bind(popupImplView) }

    private var startDate: Calendar? = null

    private var endDate: Calendar? = null

    private var accountBook: AccountBookModel? = null

    /**
     * Both width overrides return the screen width, so the sheet spans the full display.
     */
    override fun getMaxWidth(): Int {
        return getScreenWidth()
    }

    override fun getPopupWidth(): Int {
        return getScreenWidth()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_download_bill_record
    }

    override fun onCreate() {
        super.onCreate()

        val context = this.context

        // 请求存储权限
        context.requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) { _, granted, _ ->
            if (!granted.isNullOrEmpty()) {
                dismiss()
            }
        }

        // Adds bottom padding equal to the navigation bar height so the share row is not drawn
        // under it.
        binding.llSahre.addNavigationBarBottomPadding()

        binding.btnShareQq.clickWithTrigger {
            sendToThirdApp("com.tencent.mobileqq")
        }

        binding.btnShareWechat.clickWithTrigger {
            sendToThirdApp("com.tencent.mm")
        }

        binding.btnShareLocal.clickWithTrigger {

            // The saved name includes the current time in milliseconds, so repeated saves get
            // distinct file names.
            createFile { path ->
                val track = FileExporter.copyToDownloads(context, path, "随记小屋账单明细${System.currentTimeMillis()}.csv")
                "账单已保存至 ${track?.path}".showToast()
                dismiss()
            }
        }

        binding.btnShareMore.clickWithTrigger {
            // An empty package name means no target app is set on the intent, so the system lets
            // the user pick the receiver.
            sendToThirdApp("")
        }
    }

    /**
     * The popup is destroyed on dismiss, so each instance is meant to be shown once.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    /**
     * Each setter returns this through apply, allowing a chain of setters that ends in showDialog.
     */
    fun setStartDate(startDate: Calendar?) = apply {
        this.startDate = startDate
    }

    fun setEndDate(endDate: Calendar?) = apply {
        this.endDate = endDate
    }

    fun setAccountBook(accountBook: AccountBookModel?) = apply {
        this.accountBook = accountBook
    }

    /**
     * 发送到第三方应用
     * @param packageName 包名
     */
    private fun sendToThirdApp(
        packageName: String? = ""
    ) {
        // Only a non-empty package is checked; if it is not installed, a toast is shown and the
        // method returns before any export starts.
        packageName?.takeIf { it.isNotEmpty() }?.let {
            if (!context.isPackageInstalled(it)) {
                "未安装选择应用".showToast()
                return
            }
        }

        createFile { path ->
            // 创建 share intent
            val file = File(path)
            // Wraps the file as a content URI under this authority, which must match a
            // FileProvider declared by the app.
            val uri = FileProvider.getUriForFile(
                context, "com.solnevik.lovinlife.fileprovider", file
            )
            val intent = Intent()
            packageName?.takeIf { it.isNotEmpty() }?.let {
                intent.setPackage(it)  // 根据包名设置目标应用
            }
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // A wildcard MIME type lets any app that accepts sent streams receive the CSV.
            intent.type = "*/*"
            context.startActivity(intent)
            dismiss()
        }

    }

    private fun createFile(callback: ((String) -> Unit)? = null) {
        (context as BaseActivity<*>).showLoading("账单导出中...")

        // Runs the export on the IO dispatcher inside the popup's own lifecycle scope, keeping
        // file writing off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val path = BillRecordCsvExporter().exportToCsv(
                accountBook?.code, startDate!!, endDate!!
            )
            // 切换到主线程
            withContext(Dispatchers.Main) {
                (context as BaseActivity<*>).hideLoading()
                // A null or empty path means no file was produced, and the message asks the user
                // to check that the chosen range has records.
                if (path.isNullOrEmpty()) {
                    "导出账单失败，请确认选择时间内有账单记录".showToast()
                    dismiss()
                    return@withContext
                }

                // The analytics event is sent only after an export succeeds.
                TDAnalyticsManager.track("export_bill")

                callback?.invoke(path)
            }

        }
    }

    /**
     * Maps the share button ids to display labels and falls back to a generic label for any other
     * id.
     */
    private fun getShareName(id: Int): String {
        return when (id) {
            R.id.btn_share_qq -> "QQ"
            R.id.btn_share_wechat -> "微信"
            R.id.btn_share_local -> "本地"
            R.id.btn_share_more -> "更多"
            else -> "未知"
        }
    }


}
