/*
 * Shows the reminder scene component and routes clicks to agenda screens. On bind, the agenda is
 * looked up only when the context is a SceneMainActivity and the bound day is today. The lookup
 * finds today's upcoming agenda on IO, and if one exists a PAG animation is shown and played. The
 * agenda stored by that lookup later decides the click target: that agenda's detail screen with
 * its id, or the agenda list. Logged-out users are sent to LoginActivity instead, with the target
 * intent attached under "whenLaunchIntent".
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.AgendaListActivity
import com.solnevik.lovinlife.agenda.AgendaNotifyActivity
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.databinding.SceneViewAlarmLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.SceneMainActivity
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar

class AlarmHolder(context: Context) : SceneHolder(context) {
    private val binding = SceneViewAlarmLayoutBinding.inflate(LayoutInflater.from(context))
    /**
     * Written by loadAgendaData and read by onClick. It stays null until the lookup coroutine
     * finishes, so an earlier click opens the list.
     */
    var agenda: Agenda? = null
    override fun getView(): View {
        return  binding.root
    }

     override fun getTitle(): String = "提醒"

    init {
        // Stores the holder as the root view's tag, so it can be retrieved from the view through
        // getTag.
        binding.root.setTag(this)
    }
    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        binding.itemIamge.setImageResource(R.mipmap.ic_scene_alarm_image)
        if(context is BaseActivity<*>){
            loadAgendaData(calendar)
        }else{
            binding.pagView.visibility = View.GONE
        }
    }

    private fun loadAgendaData(calendar: Calendar){
        // Reset before any early return, so rebinding to another day clears the previous agenda
        // and hides the animation.
        agenda = null
        binding.pagView.visibility = View.GONE
        if(context !is SceneMainActivity) return
        val today = Calendar.getInstance()
        // Only a zero-day difference counts as today. A bound day of yesterday, which gives 1,
        // returns here with no agenda.
        val clickedIsToday = DateUtils.absDaysBetween(calendar,today) == 0L
        if(!clickedIsToday) return
        (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main){
            // The query runs on IO, but the assignment and view updates below run back on Main.
            agenda = withContext(Dispatchers.IO){
                AgendaDataManager.getInstanceLazy().getTodayUpcomingAgenda()
            }
            if(agenda == null){
                binding.pagView.visibility = View.GONE
            }else{
                binding.pagView.visibility = View.VISIBLE
                binding.pagView.play("assets://pag/ic_scene_alarm_image_anim.pag")
            }
        }

    }

    override fun onClick() {
        super.onClick()
        Report.reportEvent("Room_Functionunit_CK", "type" to "提醒")
        TDAnalyticsManager.trackUIClick("房间内【提醒】组件")

        if(agenda != null){
            val ctx = context
            if (!AccountManager.isLoggedIn) {
                // The detail intent is not started directly; it is placed inside the login intent
                // as an extra.
                val whenLaunch = Intent(ctx, AgendaNotifyActivity::class.java).apply {
                    putExtra("agenda_id", agenda?.id)
                }
                val intent = Intent(ctx, LoginActivity::class.java).apply {
                    putExtra("whenLaunchIntent", whenLaunch)
                }
                ctx.startActivity(intent)
            } else {
                ctx.startActivity(Intent(ctx, AgendaNotifyActivity::class.java).apply {
                    putExtra("agenda_id", agenda?.id)
                })
            }
        }else{
            val ctx = context
            if (!AccountManager.isLoggedIn) {
                // Same login routing as the detail branch, but the nested target is the agenda
                // list with no extras.
                val whenLaunch = Intent(ctx, AgendaListActivity::class.java)
                val intent = Intent(ctx, LoginActivity::class.java).apply {
                    putExtra("whenLaunchIntent", whenLaunch)
                }
                ctx.startActivity(intent)
            } else {
                ctx.startActivity(Intent(ctx, AgendaListActivity::class.java))
            }
        }

    }
}
