/*
 * Shows one saved record's title, description and target date, and offers delete, edit and
 * show-in-room actions for it. The record id comes from the launching intent's "rec_id" extra;
 * loadData looks the record up and stores it in recModel, which refreshViews and every action
 * handler read. Each action reports analytics and then finishes the screen.
 */
package com.solnevik.lovinlife.rec

import android.content.Intent
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.databinding.ActivityRecDetailLayoutBinding
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.pag.ReducePagView
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecDetailActivity : BaseActivity<ActivityRecDetailLayoutBinding>() {

    /**
     * Stays null until loadData's lookup returns, so a tap before then passes a null model or id
     * to the data manager.
     */
    var recModel: RecModel? = null

    override fun createBinding(): ActivityRecDetailLayoutBinding {
        return ActivityRecDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        // Fires on every destroy, including after delete, edit or show-room, because each of those
        // also calls finish.
        Report.reportEvent("Countdown_Detail_CK", "type" to "返回")
        super.onDestroy()
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Countdown_Detail_IM")
        TDAnalyticsManager.trackUILaunch("倒数日详情")
        binding.pagView.loadPag("assets://pag/rec_bg.pag")
        binding.titleGroup.onBackClick = { 
            TDAnalyticsManager.trackUIClick("倒数日详情 — 【返回】按钮")
            finish() 
        }
        binding.delete.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("倒数日详情 — 【删除】按钮")
            TipsDialog(this@RecDetailActivity)
                .content("是否确认删除？")
                .cancel("取消")
                .okay("删除") {
                    // Runs only after the dialog's confirm button is pressed; the record is
                    // removed before the screen closes.
                    RecDataManager.getLazyInstance().delete(recModel)
                    RecHelper.getLazyInstance().resetUuid()
                    Report.reportEvent("Countdown_Detail_CK", "type" to "删除")
                    finish()
                }.showPopup()
        }
        binding.edit.clickWithTrigger {
            Report.reportEvent("Countdown_Detail_CK", "type" to "编辑")
            TDAnalyticsManager.trackUIClick("倒数日详情 — 【编辑】按钮")
            startActivity(Intent(this@RecDetailActivity, RecEditActivity::class.java).apply {
                putExtra("rec_id", recModel?.id)
            })
            // Closing here means pressing back from the edit screen does not return to this detail
            // view.
            finish()
        }
        binding.showRoom.clickWithTrigger {
            Report.reportEvent("Countdown_Detail_CK", "type" to "屋内显示")
            TDAnalyticsManager.trackUIClick("倒数日详情 — 【屋内展示】按钮")
            RecDataManager.getLazyInstance().setShownRecord(recModel?.id)
            RecHelper.getLazyInstance().resetUuid()
            finish()
        }
        loadData()
    }

    override fun isImmersive(): Boolean = false

    // Loads the record off the main thread; closes the screen when it is missing
    private fun loadData() {
        val id = intent.getStringExtra("rec_id")
        // A missing or empty id closes the screen at once, and no lookup is made.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                RecDataManager.getLazyInstance().getById(id)
            }?.also {
                recModel = it
                refreshViews()
            } ?: finish()
        }
    }

    private fun refreshViews() {
        val model = recModel ?: return
        binding.title.text = model.title
        binding.content.text = model.desc
        // Formats with a four-digit year and two-digit month and day, using the default locale.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        binding.date.text = "目标日：${format.format(model.date)}"
        // The description block is hidden when desc is null or empty.
        binding.detailGroup.isVisible = !model.desc.isNullOrEmpty()
        binding.recDate.bind(model, false)
    }

}
