/*
 * Shows the name of a file handed to the app by an intent and imports its bill records once the
 * user picks the platform that produced it. Each intent goes through showFileName, which keeps it
 * in fileIntent and closes the screen when no path can be read. The platform picked in
 * BillImportPlatformDialog sets selectedPlatform, and the confirm button passes it to
 * importBillRecord. That method runs BillRecordImportHelper on the IO dispatcher and handles its
 * result code on the main thread.
 */
package com.solnevik.lovinlife.page.billconduct

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.showToast
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityImportBillRecordBinding
import com.solnevik.lovinlife.init.InitHelper
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.page.billconduct.dialog.BillImportPlatformDialog
import com.solnevik.lovinlife.page.billconduct.utils.BillRecordImportHelper
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportBillRecordActivity : BaseActivity<ActivityImportBillRecordBinding>() {
    /**
     * Last intent given to showFileName; its data is the Uri passed to the importer.
     */
    private var fileIntent: Intent? = null

    private fun showFileName(intent: Intent?) {
        InitHelper.initAccountBook()
        fileIntent = intent
        val path = intent?.data?.encodedPath
        // Decodes percent-escapes once, so "a%20b.csv" shows as "a b.csv"; a '+' stays.
        val fileName = path?.let { Uri.decode(it) }
        if (fileName.isNullOrEmpty()) {
            finish()
        } else {
            // Keep only the part after the last '/'
            val lastIndexOf = fileName.indexOfLast { it.toString() == "/" }
            var name = ""
            try {
                // With no '/' the index is -1 and the whole string is kept; for "/docs/bill.csv"
                // the index is 5, so the range 6..13 gives "bill.csv".
                name = fileName.substring(lastIndexOf + 1..fileName.length - 1)
            } catch (e: Exception) {
            }
            binding.tvFileName.text = name
        }
    }

    override fun createBinding(): ActivityImportBillRecordBinding {
        return ActivityImportBillRecordBinding.inflate(layoutInflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so a later onLoginStateChanged shows the new file rather than
        // the first one.
        setIntent(intent)
        showFileName(intent)
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        showFileName(intent)
    }

    /**
     * -1 means no platform chosen yet; a chosen value indexes platformIcons and platformNames,
     * whose entries share one order.
     */
    private var selectedPlatform = -1
    private val platformIcons = arrayOf(
        R.mipmap.ic_icon_shayu,
        R.mipmap.ic_icon_wechat,
        R.mipmap.ic_icon_alipay
    )
    private val platformNames = arrayOf("鲨鱼记账", "微信", "支付宝")

    override fun initView() {
        super.initView()
        binding.llFileFrom.click {
            BillImportPlatformDialog(context).show { index ->
                selectedPlatform = index
                binding.ivFileFrom.visible()
                binding.ivFileFrom.setImageResource(platformIcons[index])
                binding.tvFileFrom.text = platformNames[index]
            }
        }
        binding.btnConfirm.click {
            importBillRecord(selectedPlatform)
        }
    }

    private fun importBillRecord(platform: Int) {
        // Only 0, 1 or 2 pass, so pressing confirm while selectedPlatform is still -1 just shows a
        // toast.
        if (platform != 0 &&
            platform != 1 &&
            platform != 2
        ) {
            "请选择文件来源".showToast()
            return
        }

        showLoading("正在导入中...")
        lifecycleScope.launch(Dispatchers.IO) {
            val i = BillRecordImportHelper().importBillRecord(fileIntent?.data, platform)
            withContext(Dispatchers.Main) {
                hideLoading()
                // -2 and -1 are the failure codes checked here; any other value counts as success.
                when (i) {
                    -2 -> {
                        "导入失败请重试".showToast()
                        InitHelper.initAccountBook()
                    }

                    -1 -> {
                        "文件格式不正确".showToast()
                    }

                    else -> {
                        "导入成功".showToast()
                        TDAnalyticsManager.track("import_bill") {
                            put("type", platformNames[platform])
                        }
                        // Launched outside lifecycleScope so the push is not cancelled when
                        // finish() below destroys the activity.
                        GlobalScope.launch(Dispatchers.IO) {
                            AccountBookManager.getInstance().pushBillRecords()
                        }
                        startSceneMain(this@ImportBillRecordActivity)
                        finish()
                    }
                }
            }
        }
    }
}
