/*
 * Turns each adapter position into a day counted from a fixed start date, and binds each cell with
 * a per-user scene cover for that day, focus sizing and an alarm marker. getDateAt, getDayOffset
 * and onBindViewHolder each convert between positions and dates by offsetting a clone of
 * startCalendar. The HiveLayoutManager owns which position is focused, and every bind reads its
 * focusPosition and item sizes. showAlarm loads an agenda, turns its date into selectedPosition,
 * and then calls markAllForRecycle so cells pick up the new alarm state and click behaviour.
 */
package com.solnevik.lovinlife.page.main.adapter

import android.content.Intent
import glide.GlideApp
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.dp
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.ItemHousePreviewBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.widget.hive.HiveLayoutManager

import com.solnevik.lovinlife.utils.daysBetween
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.lovinlife.utils.fromMillis

import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * layoutManager is shared by every ItemHolder, so its focus state decides cell size and what a tap
 * does at bind time.
 */
class HousePreviewAdapter(val layoutManager: HiveLayoutManager) :
    RecyclerView.Adapter<HousePreviewAdapter.ItemHolder>() {
    /**
     * Fires with the focused cell's position and date when that cell is tapped and it does not
     * carry the alarm; focusListener fires instead when a tapped unfocused cell is made the focus.
     */
    var selectListener: ((position: Int, calendar: Calendar) -> Unit)? = null
    var focusListener: ((position: Int, calendar: Calendar) -> Unit)? = null
    var agenda: Agenda? = null
    /**
     * Position that shows the alarm, or -1 for none; showAlarm sets it to -1 exactly when agenda
     * is null.
     */
    var selectedPosition: Int = -1

    /**
     * Set to 1 January 1999 with all other fields cleared, so offsets count whole days; callers
     * clone it before adding because this instance is shared.
     */
    private val startCalendar: Calendar by lazy {
        Calendar.getInstance().also {
            it.clear()
            it.set(Calendar.YEAR, 1999)
            it.set(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * Position -1 maps to the current moment rather than to a strip day; otherwise position 31
     * yields 1 February 1999.
     */
    fun getDateAt(position: Int): Calendar {
        if (position == -1) return Calendar.getInstance()
        return (startCalendar.clone() as Calendar).also { it.add(Calendar.DATE, position) }
    }

    /**
     * Dates earlier than the start clamp to 0 instead of giving a negative position.
     */
    fun getDayOffset(targetDate: Calendar): Int {
        if (targetDate.timeInMillis < startCalendar.timeInMillis) return 0
        return startCalendar.daysBetween(targetDate).toInt()
    }


    inner class ItemHolder(binding: ItemHousePreviewBinding) :
        BaseRecyclerAdapter.BindingViewHolder<Calendar, ItemHousePreviewBinding>(binding) {

        override fun bindItem(model: Calendar) {
            val calendar = model ?: (startCalendar.clone() as Calendar).also {
                it.add(Calendar.DATE, bindingAdapterPosition)
            }
            val today = Calendar.getInstance()
            // A negative daysBetween from this date to today dims the cell to 0.7 alpha and swaps
            // the frame; zero or positive keeps it opaque.
            if (calendar.daysBetween(today) < 0){
                itemView.alpha = 0.7f
                binding.ivBorder.setBackgroundResource(R.mipmap.bg_hone_house_frame_feture)
            }else{
                itemView.alpha = 1.0f
                binding.ivBorder.setBackgroundResource(R.mipmap.bg_hone_house_frame)
            }

            val date = calendar.formatDate("yyyy-MM-dd")

            GlideApp.with(binding.root.context)
                .load("date://${SceneHelper.instance.buildKey(date, AccountManager.userId)}")
                .override(600, 500)
                .placeholder(R.mipmap.ic_scene_default_bg)
                .error(R.mipmap.ic_scene_default_bg)
                .into(binding.ivCover)

            binding.ivCover.clickWithTrigger {
                // 当前选中中间，点击事件才有效
                if (layoutManager.focusPosition == bindingAdapterPosition) {
                    // agenda is read at tap time, so the latest showAlarm result is the one
                    // opened; its id travels as the agenda_id extra.
                    if (agenda != null && selectedPosition == bindingAdapterPosition) {
                        val context = binding.root.context
                        context.startActivity(
                            Intent(context, AgendaNotifyActivity::class.java).apply {
                                putExtra("agenda_id", agenda!!.id)
                            })
                    } else {
                        selectListener?.invoke(bindingAdapterPosition, calendar)
                    }
                } else {
                    // 点击后移动最中间
                    layoutManager.setFocusPosition(bindingAdapterPosition)
                    focusListener?.invoke(bindingAdapterPosition, calendar)
                }
            }

            // The focused cell grows by focusScale, e.g. an itemWidth of 200 with a scale of 1.2
            // becomes 240, and gets the choose background plus 20dp padding; the else branch
            // resets both because holders are reused.
            if (bindingAdapterPosition == layoutManager.focusPosition) {
                binding.root.setViewSize(
                    (layoutManager.itemWidth * layoutManager.focusScale).toInt(),
                    (layoutManager.itemHeight * layoutManager.focusScale).toInt()
                )
                binding.ivFocusBg.setImageResource(R.mipmap.bg_home_item_choose)
                binding.flRoom.setPadding(20.dp, 20.dp, 20.dp, 20.dp)
            } else {
                binding.root.setViewSize(
                    layoutManager.itemWidth,
                    layoutManager.itemHeight
                )
                binding.ivFocusBg.setImageDrawable(null)
                binding.flRoom.setPadding(0, 0, 0, 0)
            }

            // 显示闹钟
            if (selectedPosition == bindingAdapterPosition) {
                // Other positions stop and hide the animation because a recycled holder may have
                // played it for an earlier position.
                binding.pagAlarm.visible()
                binding.pagAlarm.play("assets://pag/home_alarm.pag")
            } else {
                binding.pagAlarm.stop()
                binding.pagAlarm.gone()
            }
        }


    }

    /**
     * Does nothing when owner is null; the agenda lookup runs in owner's scope, and the recycle
     * step is switched to the main dispatcher.
     */
    fun showAlarm(owner: LifecycleCoroutineScope?) {
        owner?.launch {
            agenda = AgendaDataManager.instance.getRecentAgenda()
            val previousPosition = selectedPosition
            if (agenda == null) {
                selectedPosition = -1
            } else {
                // The alarm marks the day of the nearest agenda still to come.
                val agendaTime = fromMillis(agenda!!.date)
                selectedPosition = getDayOffset(agendaTime)
            }
            withContext(Dispatchers.Main) {
                // Skips the recycle only when no alarm was shown before or after, e.g. -1 staying
                // -1.
                if (selectedPosition != -1 || previousPosition != -1) {
                    layoutManager.markAllForRecycle()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_house_preview, parent, false)
        return ItemHolder(ItemHousePreviewBinding.bind(itemView))
    }

    /**
     * The date comes from position alone, so a position always binds the same day.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val c = (startCalendar.clone() as Calendar).also {
            it.add(Calendar.DATE, position)
        }
        holder.bindItem(c)
    }

    /**
     * A fixed count of day cells that does not depend on today's date.
     */
    override fun getItemCount(): Int {
        return 102 * 366
    }

}
