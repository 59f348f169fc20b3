/*
 * Binds the agenda list to holders that alternate between left and right layouts. Each holder gets
 * the same delete callback, which asks for confirmation before removing the agenda from storage
 * and from the list. Every change redraws the whole list and sets the optional empty view to
 * visible exactly when no agendas remain.
 */
package com.solnevik.lovinlife.agenda

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager

class AgendaListAdapter(val activity: BaseActivity<*>):RecyclerView.Adapter<AgendaHolder>() {

    var emptyView:View? = null

    private val datas = ArrayList<Agenda>()

    /**
     * This callback is shared by every holder. It only opens the dialog, and storage, list and
     * empty view change only through the dialog's okay action.
     */
    private val callback:(Agenda)->Unit = {
        TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【删除】按钮")
        TipsDialog(activity).content("是否确认删除？").cancel("取消").okay("删除"){
            AgendaDataManager.getInstance().delete(it)
            Report.reportEvent("Remind_List_CK", "type" to "删除")
            // The item is removed by equality, and then the whole list is refreshed because
            // positions shift and the left/right alternation changes.
            datas.remove(it)
            notifyDataSetChanged()
            emptyView?.isVisible = datas.isEmpty()
        }.show()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgendaHolder {
        return if (viewType == 0)LeftHolder(parent,callback) else RightHolder(parent,callback)
    }

    override fun onBindViewHolder(holder: AgendaHolder, position: Int) {
        holder.bind(datas[position])
    }

    // Alternates left and right item layouts
    override fun getItemViewType(position: Int): Int {
        // Position 0 gives 1, so it gets a RightHolder. Position 1 gives 0, so it gets a
        // LeftHolder.
        return (position + 1).rem(2)
    }

    override fun getItemCount() = datas.size

    /**
     * Replaces the whole contents. A null list is treated as empty and so shows the empty view.
     */
    fun setAgendas(datas:List<Agenda>?){
        this.datas.clear()
        this.datas.addAll(datas?:emptyList())
        notifyDataSetChanged()
        emptyView?.isVisible = this.datas.isEmpty()
    }
}
