/*
 * Creates or edits a reminder (Agenda) with a text body, a minute-precision time, an alarm toggle
 * and an optional remind character. onLoginStateChanged starts two loads on the main lifecycle
 * scope: the agenda, read from the database by the "agenda_id" extra or newly made, and the
 * character list from the network. Either load may finish first, so whichever finishes last makes
 * sure syncCharacterSelection runs and the shared agenda points at an entry of the shared list.
 * Saving checks text, time and VIP ownership, then writes through AgendaDataManager and finishes;
 * both back paths confirm first if text was typed.
 */
package com.solnevik.lovinlife.agenda

import android.text.Editable
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.agenda.db.AgendaDataManager
import com.solnevik.lovinlife.agenda.model.Agenda
import com.solnevik.lovinlife.agenda.model.RemindCharacter
import com.solnevik.lovinlife.databinding.ActivityAgendaEditLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.ui.GuideStep
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AgendaEditActivity : BaseActivity<ActivityAgendaEditLayoutBinding>() {

    /**
     * The record being edited, null until loadAgendaData assigns it; handlers use safe calls, so
     * clicks before then leave it untouched.
     */
    var agenda: Agenda? = null
    /**
     * Null until a successful non-empty network response, or until syncCharacterSelection builds a
     * list holding only the agenda's own character.
     */
    private var remindCharacters: ArrayList<RemindCharacter>? = null


    /**
     * Hides the character group when the agenda has no character or there is no list; otherwise
     * shows the cover and sets arrow and VIP-button state from the character's position in the
     * list.
     */
    private fun updateCharacterPreview() {
        val ag = agenda
        val characters = remindCharacters
        val current = ag?.character
        if (current == null || characters.isNullOrEmpty()) {
            binding.characterGroup.visibility = View.GONE
            return
        }

        GuideStep.showGuide(GuideStep.currentStep(), binding.pre, "点击按钮即可添加暖心提醒", true, false, binding.next)
        binding.characterGroup.visibility = View.VISIBLE
        val cover = current.cover ?: ""
        Glide.with(this).load(cover).into(binding.character)

        // indexOf compares with equals; a character not in the list gives -1, coerced to 0, so the
        // previous arrow hides. Example: 3 entries, index 2 shows previous and hides next.
        val index = characters.indexOf(current).coerceAtLeast(0)
        binding.pre.visibility = if (index <= 0) View.GONE else View.VISIBLE
        binding.next.visibility = if (index >= characters.size - 1) View.GONE else View.VISIBLE

        // The VIP button appears only for member characters (isMember == 1); for VIP users it is
        // disabled and labelled as already owned.
        if (current.isMember == 1) {
            binding.lookVip.visibility = View.VISIBLE
            if (AccountManager.isVip) {
                binding.lookVip.setText("专属")
                binding.lookVip.isEnabled = false
            } else {
                binding.lookVip.setText("查看")
                binding.lookVip.isEnabled = true
            }
        } else {
            binding.lookVip.visibility = View.GONE
        }
    }

    /**
     * Reconciles agenda.character with remindCharacters and then refreshes the preview. With a
     * null or empty list, the agenda's own character becomes its sole entry, so the preview still
     * shows it with both arrows hidden.
     */
    private fun syncCharacterSelection() {
        val characters = remindCharacters
        if (characters.isNullOrEmpty()) {
            // Reuses an empty list if one exists, else creates and stores a new one.
            val list = remindCharacters ?: ArrayList<RemindCharacter>().also { remindCharacters = it }
            agenda?.character?.let { list.add(it) }
        } else {
            val current = agenda?.character
            if (current != null) {
                // Matches by id, since the agenda and the network list hold separately loaded
                // objects.
                val match = characters.find { it.id == current.id }
                if (match == null) {
                    updateCharacterPreview()
                    return
                }
                // Swapping in the list's own instance lets the indexOf calls in
                // updateCharacterPreview and switchCharacter find it.
                agenda?.character = match
            } else {
                // An agenda with no character defaults to the first entry.
                agenda?.character = characters[0]
            }
        }
        updateCharacterPreview()
    }
    /**
     * Copies the agenda into the views; the alarm options show only when rending is 0, the same
     * mapping the save handler writes back.
     */
    private fun bindAgendaToViews() {
        val ag = agenda ?: return
        binding.inputText.setText(ag.data)
        binding.inputCount.text = (ag.data?.length ?: 0).toString()
        binding.selectTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            .format(ag.date)
        binding.alarmSelectView.visibility =if(ag.rending != 0) View.GONE else View.VISIBLE
    }
    /**
     * A missing or empty id builds a fresh agenda at once; otherwise the database read runs on IO
     * and the result is bound on the main thread.
     */
    private fun loadAgendaData(){
        val agendaId = intent?.getStringExtra("agenda_id")
        if (agendaId.isNullOrEmpty()) {
            this.agenda = Agenda()
            agenda!!.date = getCurrentMinuteMillis()
            bindAgendaToViews()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val loaded = withContext(Dispatchers.IO) {
                AgendaDataManager.getInstanceLazy().getAgendaById(agendaId)
            }
            this@AgendaEditActivity.agenda = loaded
            // An id with no stored row falls back to a new agenda stamped at the current minute,
            // as in the no-id case.
            if (this@AgendaEditActivity.agenda == null) {
                // 回退到默认 agenda
                this@AgendaEditActivity.agenda = Agenda()
                this@AgendaEditActivity.agenda!!.date = getCurrentMinuteMillis()
            }else{
                // lookAgenda runs only for an agenda that was actually found.
                AgendaDataManager.getInstanceLazy().lookAgenda(agenda)
            }
            bindAgendaToViews()
            // The character list may have arrived first; match the selection against it now.
            if (remindCharacters != null) {
                syncCharacterSelection()
            }
        }
    }
    /**
     * runCatching turns a thrown request error into null, so a failure or empty response keeps the
     * current list instead of clearing it.
     */
    private fun loadRemindCharacters() {
        lifecycleScope.launch(Dispatchers.Main) {
            val resp = withContext(Dispatchers.IO) {
                runCatching { apiService.getRemindCharacters() }.getOrNull()
            }
            if (resp?.isSuccess == true && !resp.data.isNullOrEmpty()) {
                remindCharacters = resp.data
            }
            // Runs on success and failure alike, so the agenda's character still gets shown alone
            // if the fetch fails.
            syncCharacterSelection()
        }
    }

    /**
     * Steps one entry back or forward and clamps to the list bounds, so the ends never wrap.
     */
    private fun switchCharacter(forward: Boolean) {
        val characters = remindCharacters
        if (characters.isNullOrEmpty()) {
            binding.characterGroup.visibility = View.GONE
            return
        }
        val current = agenda?.character
        // A character missing from the list gives -1; forward then lands on 0, and backward gives
        // -2, clamped to 0.
        val currentIndex = if (current == null) 0 else characters.indexOf(current)
        val newIndex = (currentIndex + if (forward) 1 else -1).let {
            // Example: 3 entries at index 2 moving forward gives 3, clamped to 2.
            if (it < 0) 0 else if (it >= characters.size) characters.size - 1 else it
        }
        agenda?.character = characters[newIndex]
        updateCharacterPreview()
    }
    /**
     * Truncates now to the start of its minute, e.g. 10:15:42.318 becomes 10:15:00.000.
     */
    fun getCurrentMinuteMillis(): Long {
        val calendar = GregorianCalendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()

        // 清零秒/毫秒
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.timeInMillis
    }
    override fun createBinding(): ActivityAgendaEditLayoutBinding {
        return ActivityAgendaEditLayoutBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean {
        return false;
    }

    /**
     * Reports the back event on every destroy, including the finish after saving.
     */
    override fun onDestroy() {
        Report.reportEvent("Remind_Edit_CK", "type" to "返回")
        super.onDestroy()
    }

    /**
     * Handles only the release of the first back press (repeatCount 0); with non-empty text it
     * shows a confirmation and returns true so the system does not close the screen.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (null == event) {
            return super.onKeyUp(keyCode, event)
        }

        if (event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                if(binding.inputText.text.toString().length != 0){
                    val dialog =TipsDialog(this).content("是否退出编辑？")
                        .cancel("再想想").okay("退出编辑") {
                            finish()
                        }
                    dialog.show()
                    return true
                }
            }
        }

        return super.onKeyUp(keyCode, event)
    }
    override fun initView() {
        super.initView()
        // Toggles the alarm options; their visibility is what the save handler turns into rending.
        binding.needAlarm.clickWithTrigger {
            binding.alarmSelectView.visibility =
                if (binding.alarmSelectView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
        binding.actionBack.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("暖心提醒编辑界面 — 【返回】按钮")

            if(binding.inputText.text.toString().length != 0){
                val dialog =TipsDialog(this).content("是否退出编辑？")
                    .cancel("再想想").okay("退出编辑") {
                        finish()
                    }
                dialog.show()
                return@clickWithTrigger
            }
            finish()
        }

        // Bottom padding equal to the navigation bar height keeps the scroll content above it.
        binding.scrollView.setPadding(0, 0, 0, navigationBarHeight)
        binding.selectTime.clickWithTrigger {
            val selectedDate = GregorianCalendar.getInstance()
            // The picker opens at the agenda's time when one is set, otherwise at the current
            // time.
            if ((agenda?.date ?: 0L) != 0L){
                selectedDate.timeInMillis = agenda?.date ?: System.currentTimeMillis()
            }
            DatePickerDialog(this)
                .setLayoutId(R.layout.view_date_picker_1)
                .setDefaultCalendar(selectedDate)
                .setOnSelectListener { calendar ->
                    // 将秒/毫秒清零
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)
                    agenda?.date = calendar.timeInMillis
                    binding.selectTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(calendar.timeInMillis)
                }
                .show()
        }
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.inputCount.text = (s?.length ?: 0).toString()
            }
        })
        // Saves only when the agenda exists and passes all checks; each failed check shows a toast
        // and keeps the screen open. With no agenda yet it just finishes.
        binding.okay.clickWithTrigger {
            Report.reportEvent("Remind_Edit_CK", "type" to "保存")
            TDAnalyticsManager.trackUIClick("暖心提醒编辑界面 — 【保存】按钮")
            agenda?.let {
                if (binding.inputText.text.toString().length == 0) {
                    ToastUtils.show(this, "请输入提醒内容")
                    return@clickWithTrigger
                }
                if (it.date == 0L) {
                    ToastUtils.show(this, "请选择提醒时间")
                    return@clickWithTrigger
                }
                val selected = it.character
                // Blocks saving a member-only character for a non-VIP account, though such a
                // character can still be previewed.
                if (selected != null && selected.isMember == 1 && !AccountManager.isVip) {
                    ToastUtils.show(this, "您还未拥有所选的会员专属管家")
                    return@clickWithTrigger
                }
                it.data = binding.inputText.text.toString()
                it.state = 0
                // Visible alarm options store 0, hidden ones 1, the reverse of bindAgendaToViews.
                it.rending = if(binding.alarmSelectView.visibility ==View.VISIBLE) 0 else 1
                it.reminded = 0
                AgendaDataManager.getInstanceLazy().saveAgenda(it)
                // Called after every successful save, before the analytics and task calls.
                AgendaHelper.getInstanceLazy().regenerateUuid()
                it.character?.let {char->
                    Report.reportEvent("Remind_IP_AMT" ,"type" to char.title.orEmpty())
                    TDAnalyticsManager.trackRemindSaved(char.title.orEmpty())
                }
                TaskHelper.getInstance().completeTask("writeremind")

            }
            finish()
        }
        binding.pre.clickWithTrigger { switchCharacter(false) }
        binding.next.clickWithTrigger { switchCharacter(true) }
        binding.lookVip.click {
            Report.reportEvent("Remind_Edit_CK", "type" to "获取角色")
            TDAnalyticsManager.trackUIClick("暖心提醒编辑界面 — 【获取角色】按钮")
            VipCenterActivity.startVipCenter(getContext(),true,"ReminderRole")
        }
        binding.inputText.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Returns true only for Enter key events, so the editor ignores them and no
                // newline is inserted; a null event gives -1 and is not consumed.
                return (event?.keyCode ?: -1) == KeyEvent.KEYCODE_ENTER
            }

        })
        Report.reportEvent("Remind_Edit_IM")
        TDAnalyticsManager.trackUILaunch("暖心提醒编辑界面")
    }

    /**
     * Both loads run again on every login state change, replacing the agenda and re-syncing the
     * character list.
     */
    override fun onLoginStateChanged(){
        super.onLoginStateChanged()
        loadAgendaData()
        loadRemindCharacters()
    }
}
