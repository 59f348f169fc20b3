/*
 * Bill import and export screen: the export button opens ExportBillActivity, and the import button
 * opens WebActivity through its launch helper.
 */
package com.solnevik.lovinlife.page.billconduct

import android.content.Intent
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.ActivityBillImportExportBinding
import com.solnevik.lovinlife.page.web.WebActivity

/**
 * 账单导入和导出页
 */
class BillImportExportActivity : BaseActivity<ActivityBillImportExportBinding>() {

    override fun createBinding(): ActivityBillImportExportBinding {
        return ActivityBillImportExportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Runs the base setup before the handlers are attached.
        super.initView()
        binding.apply {
            btnExport.clickWithTrigger {
                startActivity(Intent(this@BillImportExportActivity, ExportBillActivity::class.java))
            }
            btnImport.clickWithTrigger {
                // Import has no native screen here and is handed to WebActivity.
                WebActivity.launch(getContext(), url = "")
            }
        }
    }
}
