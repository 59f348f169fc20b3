/*
 * Shows one reminder, loaded by the id passed in the intent, and offers edit and delete. initData
 * reads the id and loads the record on the IO dispatcher. bindAgenda then fills in the text, date
 * and character image on the main thread, and closes the screen if the id or record is missing.
 * Edit opens the editor with the same id and closes this screen, and delete asks for confirmation
 * first. Each action, and leaving the screen, reports analytics events.
 */
package com.solnevik.lovinlife.agenda

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.ActivityAgendaDetailLayoutBinding
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgendaDetailActivity : BaseActivity<ActivityAgendaDetailLayoutBinding>() {
    /**
     * Null until the load started in initData completes.
     */
    var agenda: Agenda? = null
    override fun onDestroy() {
        super.onDestroy()
        // The "返回" event is reported on every destroy, including after an edit or a delete.
        Report.reportEvent("Remind_Detail_CK",
            "type" to "返回"
        )
    }

    override fun initData() {
        super.initData()
        val agendaId = intent?.getStringExtra("agenda_id")
        // A null or empty id closes the screen immediately, and no load is started.
        if (agendaId.isNullOrEmpty()) {
            finish()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The database read runs on the IO dispatcher, and the result is assigned back on the
            // main thread.
            agenda = withContext(Dispatchers.IO) {
                AgendaDataManager.getInstanceLazy().getAgendaById(agendaId)
            }
            bindAgenda()
        }
    }

    fun bindAgenda(){
        // A missing record also closes the screen; otherwise lookAgenda marks the agenda before
        // its fields are bound.
        if (agenda == null){
            finish()
            return
        }else{
            AgendaDataManager.getInstanceLazy().lookAgenda(agenda)
        }
        binding.agendaText.text = agenda!!.data
        binding.time.text = agenda!!.date.formatDateLabel()
        // The image is loaded only when a character exists; a null images value falls back to an
        // empty string.
        if (agenda!!.character != null) {
            Glide.with(this)
                .load(agenda?.character?.images ?: "")
                .into(binding.character)
        }
    }

    override fun createBinding(): ActivityAgendaDetailLayoutBinding {
        return ActivityAgendaDetailLayoutBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.titleGroup.onBackClick = {
            TDAnalyticsManager.trackUIClick("暖心提醒详情 — 【返回】按钮")
            finish()
        }
        binding.edit.clickWithTrigger {
            Report.reportEvent("Remind_Detail_CK",
                "type" to "编辑"
            )
            TDAnalyticsManager.trackUIClick("暖心提醒详情 — 【编辑】按钮")
            Intent(this, AgendaEditActivity::class.java).run {
                putExtra("agenda_id", agenda?.id)
                startActivity(this)
            }
            // The detail screen closes right after starting the editor, so going back from the
            // editor skips this screen.
            finish()
        }
        binding.delete.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("暖心提醒详情 — 【删除】按钮")

            TipsDialog(this)
                .content("是否确认删除？")
                .cancel("取消")
                .okay("删除") {
                    // After the delete, regenerateUuid runs on AgendaHelper, then the event is
                    // reported and the screen closes.
                    AgendaDataManager.Companion.getInstanceLazy().delete(agenda)
                    AgendaHelper.getInstanceLazy().regenerateUuid()
                    Report.reportEvent("Remind_Detail_CK",
                        "type" to "删除"
                    )
                    finish()
                }.show()
        }

        // The impression event is reported on every initView, while the TD launch event goes
        // through trackUILaunchOnce.
        Report.reportEvent("Remind_Detail_IM")
        TDAnalyticsManager.trackUILaunchOnce("暖心提醒详情")
    }

    override fun isImmersive(): Boolean {
        return false
    }

}
