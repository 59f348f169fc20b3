/*
 * Maps each adapter position to one calendar day, counted from the start of 1999, and binds it as
 * a house tile in a HiveLayoutManager. Binding reads the manager's focus position to enlarge the
 * focused tile, loads a cover image for the day through Glide, and plays an alarm animation on the
 * tile at alarmPosition. showAlarm sets that position from today's upcoming agenda and then calls
 * markAllForRecycle. A tap first moves focus when clickable, then either opens the agenda screen
 * or reports a click.
 */
package com.solnevik.lovinlife.page.imprint.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.setViewSize
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.ItemHousePreviewBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.utils.absDaysBetween
import com.solnevik.lovinlife.utils.daysBetween
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.lovinlife.widget.hive.HiveLayoutManager
import com.solnevik.pag.ReducePagView
import com.bumptech.glide.Glide
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class HousePreviewAdapter(
    val layoutManager: HiveLayoutManager,
    val clickable: Boolean = true
) : RecyclerView.Adapter<HousePreviewAdapter.ItemHolder>() {

    /**
     * The select listener fires only when a tap moves focus; the click listener fires on every tap
     * except one that opens the agenda.
     */
    var itemClickListener: ((position: Int, date: Calendar) -> Unit)? = null
    var itemSelectListener: ((position: Int, date: Calendar) -> Unit)? = null

    /**
     * clear() zeroes every field first, so the anchor is midnight on 1 January 1999 in the default
     * time zone.
     */
    private val startCalendar: Calendar by lazy {
        Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, 1999)
            set(Calendar.DAY_OF_YEAR, 1)
        }
    }

    /**
     * NO_POSITION yields the current moment; any other index is a day offset added to a copy of
     * the anchor, so index 365 gives 1 January 2000.
     */
    fun getDateAt(index: Int): Calendar {
        return when (index) {
            RecyclerView.NO_POSITION -> {
                Calendar.getInstance()
            }
            else -> {
                (startCalendar.clone() as Calendar)
                    .apply { add(Calendar.DATE, index) }
            }
        }
    }

    fun getDayIndex(date: Calendar): Int {
        // Dates before the anchor clamp to position 0 instead of producing a negative index.
        if (date.timeInMillis < startCalendar.timeInMillis) {
            return 0
        }
        return startCalendar.absDaysBetween(date).toInt()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // The anchor is copied because add mutates in place and would shift every later bind.
        val curDate = startCalendar.clone() as Calendar
        curDate.add(Calendar.DATE, position)
        holder.bindItem(curDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemHousePreviewBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_house_preview, parent, false
            )
        )
        return ItemHolder(binding)
    }

    var alarmPosition: Int = RecyclerView.NO_POSITION
    var agenda: Agenda? = null

    fun showAlarm(scope: LifecycleCoroutineScope?) {
        scope?.launch {
            // The old position is kept so that the rebind below also runs when an alarm goes away.
            val previousPosition = alarmPosition
            agenda = AgendaDataManager.instanceLazy.getTodayUpcomingAgenda()
            alarmPosition = if (agenda != null) {
                getDayIndex(Calendar.getInstance())
            } else {
                RecyclerView.NO_POSITION
            }
            withContext(Dispatchers.Main) {
                // The rebind is skipped only when no alarm was shown before or now.
                if (alarmPosition != RecyclerView.NO_POSITION || previousPosition != RecyclerView.NO_POSITION) {
                    layoutManager.markAllForRecycle()
                }
            }
        }
    }

    inner class ItemHolder(binding: ItemHousePreviewBinding) :
        BaseRecyclerAdapter.BindingViewHolder<Calendar, ItemHousePreviewBinding>(binding) {
        override fun bindItem(element: Calendar) {
            val data = element
            // A negative day count gets the dimmed style; each branch sets both alpha and frame,
            // so a recycled holder keeps nothing from its previous day.
            val interval = data.daysBetween(Calendar.getInstance())
            if (interval < 0) {
                itemView.alpha = 0.7f
                binding.ivBorder.setBackgroundResource(R.mipmap.bg_hone_house_frame_feture)
            } else {
                itemView.alpha = 1f
                binding.ivBorder.setBackgroundResource(R.mipmap.bg_hone_house_frame)
            }
            val pictureUrl =
                SceneHelper.instance.buildKey(data.formatDate("yyyy-MM-dd"), AccountManager.userId)

            Glide.with(binding.root.context)
                .load("date://$pictureUrl")
                .override(600, 500)
                .placeholder(R.mipmap.ic_scene_default_bg)
                .error(R.mipmap.ic_scene_default_bg)
                .into(binding.ivCover)

            binding.ivCover.click {
                // Focus moves only when this tile isn't already focused and the adapter is
                // clickable; markAllForRecycle runs next, then the select listener gets the new
                // position.
                if (layoutManager.focusPosition != bindingAdapterPosition && clickable) {
                    layoutManager.setFocusPosition(bindingAdapterPosition, animate = false)
                    layoutManager.markAllForRecycle()

                    itemSelectListener?.invoke(bindingAdapterPosition, data)
                }
                val context = binding.root.context
                // The alarm tile opens the agenda screen with the agenda id and returns, so
                // itemClickListener is not called for it.
                if (agenda != null && alarmPosition == bindingAdapterPosition) {
                    context.startActivity(Intent(context, AgendaNotifyActivity::class.java).apply {
                        putExtra("agenda_id", agenda!!.id)
                    })
                    return@click
                }
                itemClickListener?.invoke(bindingAdapterPosition, data)
            }
            // The focused tile is scaled by focusScale and truncated to whole pixels, so a width
            // of 200 at 1.2 becomes 240; it also gets the highlight and 20dp padding, and other
            // tiles reset both.
            if (bindingAdapterPosition == layoutManager.focusPosition) {
                binding.root.setViewSize(
                    (layoutManager.itemWidth * layoutManager.focusScale).toInt(),
                    (layoutManager.itemHeight * layoutManager.focusScale).toInt()
                )
                binding.ivFocusBg.setImageResource(R.mipmap.bg_home_item_choose)
                binding.flRoom.setPadding(20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt(), 20.dpToPxInt())
            } else {
                binding.root.setViewSize(layoutManager.itemWidth, layoutManager.itemHeight)
                binding.ivFocusBg.setImageDrawable(null)
                binding.flRoom.setPadding(0, 0, 0, 0)
            }

            // Other tiles stop and hide the animation so that a recycled holder doesn't keep
            // playing it.
            if (alarmPosition == bindingAdapterPosition) {
                binding.pagAlarm.show()
                binding.pagAlarm.play("assets://pag/home_alarm.pag")
            } else {
                binding.pagAlarm.stop()
                binding.pagAlarm.hide()
            }
        }
    }

    // Days covered from the start date onwards
    override fun getItemCount(): Int {
        // 102 × 366 gives 37,332 positions; through getDateAt, the last one is the anchor plus
        // 37,331 days.
        return 102 * 366
    }
}
