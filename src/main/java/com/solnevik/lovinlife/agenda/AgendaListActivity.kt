/*
 * Shows the saved agendas in a list and opens the editor when the add button is clicked. Agendas
 * are read off the main thread and handed to AgendaListAdapter, which also shows or hides the
 * empty view. Each resume compares the key stored here with the shared AgendaHelper key and
 * reloads only when they differ. Back navigation, add clicks, the screen opening and its
 * destruction are each reported as analytics events.
 */
package com.solnevik.lovinlife.agenda

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.databinding.ActivityAgendaListLayoutBinding
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgendaListActivity:BaseActivity<ActivityAgendaListLayoutBinding>(){

    val adapter by lazy{
        AgendaListAdapter(this)
    }

    /**
     * This starts equal to the shared key, so a later onResume reloads only after someone calls
     * regenerateUuid.
     */
    var currentKey:String = AgendaHelper.getInstance().uuid

    override fun createBinding(): ActivityAgendaListLayoutBinding {
        return ActivityAgendaListLayoutBinding.inflate(layoutInflater)
    }

    private fun loadData(){
        lifecycleScope.launch(Dispatchers.Main) {
            // The query runs on the IO dispatcher, and the result is passed to the adapter back on
            // the main thread, where RecyclerView updates have to happen.
            val data = withContext(Dispatchers.IO) {
                AgendaDataManager.getInstance().getAllAgendas()
            }
            adapter.setAgendas(data)
        }
    }

    override fun onDestroy() {
        Report.reportEvent("Remind_List_CK", "type" to "返回")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reload only when the agenda data changed since the last load
        if(!AgendaHelper.getInstance().matchesUuid(currentKey)){
            loadData()
            // This is read straight away while the load is still running, so the next resume skips
            // the reload unless the key changes again.
            currentKey = AgendaHelper.getInstance().uuid
        }
        GuideStep.showGuide(GuideStep.currentStep(),binding.addAgenda,"点击左右切换按钮，可更换不同风格的管家哦~",true,false)
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.titleGroup.onBackClick = {
            TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【返回】按钮")
            finish()
        }

        // The adapter sets this view's visibility after each load or delete, so it is assigned
        // before loadData below can deliver results.
        adapter.emptyView = binding.emptyView
        binding.addAgenda.clickWithTrigger{
            binding.recyclerView.closeMenu()

            startActivity(Intent(this,AgendaEditActivity::class.java))

            TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【添加】按钮")

            Report.reportEvent("Remind_List_CK", "type" to "添加")
        }

        loadData()

        Report.reportEvent("Remind_List_IM")

        TDAnalyticsManager.trackUILaunchOnce(uiPath = "暖心提醒列表")
    }

    override fun isImmersive() = false
}
