/*
 * One reminder row whose tool panel (edit, delete) is inflated separately and handed to
 * agendaToolView in init. A row click opens the detail screen and edit opens the edit screen.
 * Delete only passes the item to callback and leaves removal to its owner. bind stores the item
 * and fills the image, text, date and past-reminder marker.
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
import com.solnevik.lovinlife.databinding.ActivityAgendaListItemLeftLayoutBinding
import com.solnevik.lovinlife.databinding.ActivityAgendaToolItemLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager

class LeftHolder(parent: ViewGroup, val callback: (Agenda) -> Unit) :
    AgendaHolder(parent, R.layout.activity_agenda_list_item_left_layout) {
    private val binding = ActivityAgendaListItemLeftLayoutBinding.bind(itemView)
    /**
     * Holds the item from the last bind. Every click handler reads it, so clicks before the first
     * bind do nothing.
     */
    var agenda: Agenda? = null

    /**
     * Inflated with no parent; it reaches the screen only through bringToolToFront at the end of
     * init.
     */
    private val toolBinding = ActivityAgendaToolItemLayoutBinding.inflate(
        LayoutInflater.from(parent.context),
    )

    init {

        toolBinding.edit.clickWithEffect {
            agenda?.let {
                binding.root.context.startActivity(Intent(binding.root.context, AgendaEditActivity::class.java).apply {
                    putExtra("agenda_id", it.id)
                })
                Report.reportEvent("Remind_List_CK", "type" to "编辑")
                TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【编辑】按钮")
            }
        }
        toolBinding.delete.clickWithEffect {
            agenda?.let {
                callback(it)
            }
        }
        // The parent passed at construction is given to the tool view as its scroll parent.
        binding.agendaToolView.parentScrollView = parent
        binding.agendaGroup.click {
            agenda?.let {
                binding.root.context.startActivity(Intent(binding.root.context, AgendaDetailActivity::class.java).apply {
                    putExtra("agenda_id", it.id)
                })
                Report.reportEvent("Remind_List_CK", "type" to "点击各条内容")
                TDAnalyticsManager.trackUIClick("暖心提醒列表 — 【点击各条内容】按钮")
            }
        }
        binding.agendaToolView.bringToolToFront(toolBinding.root)
    }

    override fun bind(agendaItem: Agenda) {
        loadImage(agendaItem.character?.characterImage, binding.personView)
        agenda = agendaItem
        binding.content.text = agendaItem.data
        binding.date.text = formatDateLabel(agendaItem.date)
        // A date after now hides the marker but keeps its space. A date at or before now shows it,
        // so a date equal to the current millis counts as past.
        binding.invalid.visibility = if (agendaItem.date > System.currentTimeMillis()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }
}
