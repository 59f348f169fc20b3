/*
 * Shows one reminder, looked up by id, as a full-screen prompt with a close button.
 * onLoginStateChanged, which onNewIntent also calls, picks the id and passes it to loadData.
 * loadData reads the record off the main thread and hands it to bindAgenda. A missing id or a
 * record that is not found closes the screen at once.
 */
package com.solnevik.lovinlife.agenda

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.ActivityAgendaNotifyLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//正式提醒界面
class AgendaNotifyActivity : BaseActivity<ActivityAgendaNotifyLayoutBinding>() {

    /**
     * Reports the close event on every destruction, including the early finish for a missing id or
     * record.
     */
    override fun onDestroy() {
        Report.reportEvent("Remind_Begin_Close_CK")
        super.onDestroy()
    }

    var agenda: Agenda? = null

    /**
     * A reused screen keeps the new intent, so that later reloads read it too, and takes its id
     * as a first start does.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        onLoginStateChanged()
    }

    override fun onLoginStateChanged() {
        super.onLoginStateChanged()
        // A non-empty extra wins; an empty or absent extra falls back to the data URI, so extra ""
        // with a data URI whose id query value is 7 loads "7".
        loadData(
            intent?.getStringExtra("agenda_id").let {
                if (it.isNullOrEmpty()) intent?.data?.getQueryParameter("id") else it
            }
        )
    }

    private fun loadData(id: String?) {
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The result goes into the field before bindAgenda runs, because bindAgenda reads the
            // field rather than a parameter.
            agenda = withContext(Dispatchers.IO) {
                AgendaDataManager.getInstanceLazy().getAgendaById(id)
            }
            bindAgenda()
        }
    }

    fun bindAgenda() {
        // A local copy keeps the null check valid while the mutable field is read below.
        val agenda1 = agenda
        if (agenda1 == null) {
            finish()
            return
        }
        AgendaDataManager.getInstanceLazy().lookAgenda(agenda1)
        binding.agendaText.text = agenda1.data
        if (agenda1.character != null) {
            Glide.with(this).load(agenda?.character?.images ?: "")
                .into(binding.character)
        }
        binding.time.text = formatDateLabel(agenda1.date)

        // A non-empty character title is placed inside the button label; otherwise the plain label
        // is used.
        if (agenda?.character?.title.isNullOrEmpty()) {
            binding.okay.text = "好的，我知道了"
        } else {
            binding.okay.text = "好的，" + (agenda?.character?.title ?: "") + " 我知道了"
        }
    }

    override fun initView() {

        binding.okay.clickWithEffect {
            TDAnalyticsManager.trackUIClick("正式提醒界面底部关闭按钮")
            finish()
        }
        Report.reportEvent("Remind_Begin_IM")
        TDAnalyticsManager.trackUILaunchOnce("正式提醒界面")
    }

    override fun createBinding(): ActivityAgendaNotifyLayoutBinding {
        return ActivityAgendaNotifyLayoutBinding.inflate(layoutInflater)
    }
}
