/*
 * Builds a reminder row on the right-layout variant, with the same edit, delete and open-detail
 * actions as LeftHolder. The tool panel is inflated apart from the row and attached through
 * agendaToolView before the click handlers are set. That order does not matter, because the
 * handlers sit on the panel's own views. bind records the item first, then fills the row.
 */
package com.solnevik.lovinlife.agenda

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithEffect
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.ActivityAgendaListItemRightLayoutBinding
import com.solnevik.lovinlife.databinding.ActivityAgendaToolItemLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class RightHolder(parent: ViewGroup, val callback: (Agenda) -> Unit) :
    AgendaHolder(parent, R.layout.activity_agenda_list_item_right_layout) {
    private val binding = ActivityAgendaListItemRightLayoutBinding.bind(itemView)
    /**
     * Holds the item from the last bind. The edit, delete and row clicks act on it and do nothing
     * while it is null.
     */
    var agenda: Agenda? = null
    /**
     * No parent at inflation; the row shows this panel only through bringToolToFront.
     */
    private val toolBinding = ActivityAgendaToolItemLayoutBinding.inflate(
        LayoutInflater.from(parent.context),
    )

    init {
        binding.agendaToolView.parentScrollView = parent
        binding.agendaToolView.bringToolToFront(toolBinding.root)
        toolBinding.edit.clickWithEffect {
            agenda?.let {
                binding.root.context.startActivity(Intent(binding.root.context, AgendaEditActivity::class.java).apply {
                    putExtra("agenda_id", it.id)
                })
                Report.reportEvent("Remind_List_CK", "type" to "编辑")
                TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【编辑】按钮")
            }
        }
        // Delete removes nothing here; the item goes to callback, which decides what happens.
        toolBinding.delete.clickWithEffect {
            agenda?.let {
                callback(it)
            }
        }
        binding.agendaGroup.click {
            agenda?.let {
                binding.root.context.startActivity(Intent(binding.root.context, AgendaDetailActivity::class.java).apply {
                    putExtra("agenda_id", it.id)
                })
                Report.reportEvent("Remind_List_CK", "type" to "点击各条内容")
                TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【点击各条内容】按钮")
            }
        }
    }

    /**
     * Reused holders get a new item here, replacing the one every click handler acts on.
     */
    override fun bind(agendaItem: Agenda) {
        this.agenda = agendaItem
        loadImage(agendaItem.character?.characterImage, binding.personView)
        binding.content.text = agendaItem.data
        binding.date.text = formatDateLabel(agendaItem.date)
        // Future dates hide the marker with INVISIBLE, so the row layout does not shift; now or
        // earlier shows it.
        binding.invalid.visibility = if (agendaItem.date > System.currentTimeMillis()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

    }
}
