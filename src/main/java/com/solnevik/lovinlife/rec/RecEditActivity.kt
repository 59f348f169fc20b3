/*
 * Screen for creating or editing one countdown record, which is held in recModel and saved through
 * RecDataManager. initView wires the controls, then loadData picks the record: it looks up the
 * "rec_id" extra on the IO dispatcher, or starts a blank RecModel when the extra is absent or no
 * record is found, and then calls fillForm. The date picker writes a midnight timestamp straight
 * into recModel. Save copies the text fields into the model, checks them and upserts it. Both the
 * back key and the back button ask for confirmation when the title or the detail holds text.
 */
package com.solnevik.lovinlife.rec

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.databinding.ActivityRecEditLayoutBinding
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.pag.ReducePagView
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecEditActivity : BaseActivity<ActivityRecEditLayoutBinding>() {

    /**
     * Null until loadData assigns it. Until then save does nothing, and picking a date only
     * changes the label.
     */
    var recModel: RecModel? = null
    override fun createBinding(): ActivityRecEditLayoutBinding {
        return ActivityRecEditLayoutBinding.inflate(layoutInflater)
    }

    override fun isImmersive(): Boolean {
        return false
    }


    /**
     * Sends the "返回" type whenever the activity is destroyed, whatever path finished it.
     */
    override fun onDestroy() {
        Report.reportEvent("Countdown_Edit_CK","type" to "返回")
        super.onDestroy()
    }

    /**
     * Returning true consumes the back key so the dialog can decide. The check for repeatCount 0
     * means a held key does not open the dialog more than once.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) {
            return super.onKeyUp(keyCode, event)
        }
        if (event.action == KeyEvent.ACTION_UP
            && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.repeatCount == 0) {
                val title = binding.etTitle.text.toString()
                val detail = binding.inputText.text.toString()
                if (title.isNotEmpty() || detail.isNotEmpty()) {
                    TipsDialog(this)
                        .content("是否退出编辑？")
                        .cancel("再想想")
                        .okay("退出编辑") {
                            finish()
                        }
                        .show()
                    return true
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun initView() {
        super.initView()
        binding.pagView.play("assets://pag/rec_bg.pag")
        Report.reportEvent("Countdown_Edit_IM")
        TDAnalyticsManager.trackUILaunch("倒数日编辑界面")
        binding.actionBack.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("倒数日编辑界面 — 【返回】按钮")
            val title = binding.etTitle.text.toString()
            val detail = binding.inputText.text.toString()
            if (title.isEmpty() && detail.isEmpty()) {
                finish()
                return@clickWithTrigger
            }

            TipsDialog(this)
                .content("是否退出编辑？")
                .cancel("再想想")
                .okay("退出编辑") {
                    finish()
                }
                .show()
        }


        binding.selectTime.clickWithTrigger {
            val fillCalendar = GregorianCalendar.getInstance()
            // -1L marks a record with no date, so the picker opens on today. Otherwise it opens on
            // the stored date.
            if ((recModel?.date?:-1L) != -1L) {
                fillCalendar.timeInMillis = recModel?.date?: System.currentTimeMillis()
            }
            val dialog = DatePickerDialog(this)
            dialog.setDefaultCalendar(fillCalendar).setOnSelectListener {
                // Truncates the choice to local midnight, so 14:37 on a day is stored as
                // 00:00:00.000 of that day.
                it.set(Calendar.HOUR_OF_DAY, 0)
                it.set(Calendar.MINUTE, 0)
                it.set(Calendar.SECOND, 0)
                it.set(Calendar.MILLISECOND, 0)
                recModel?.date = it.timeInMillis
                binding.selectTime.text =  SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(it.timeInMillis)

            }.show()
        }
        binding.inputText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the character count, or 0 when the Editable is null.
                binding.inputCount.text = "${s?.length ?: 0}"
            }

        })
        // Marks the action as handled only when the event carries Enter. Any other action returns
        // false and keeps its default handling.
        binding.inputText.setOnEditorActionListener { v, actionId, event ->
            if ((event?.keyCode ?: -1) == KeyEvent.KEYCODE_ENTER) {
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }

        }
        binding.save.clickWithTrigger {
            // Ignores clicks until loadData has supplied a model.
            val model = recModel ?: return@clickWithTrigger
            TDAnalyticsManager.trackUIClick("倒数日编辑界面 — 【保存】按钮")
            Report.reportEvent("Countdown_Edit_CK","type" to "保存")
            // The fields are written into the model before validation, so a failed check still
            // leaves the in-memory model changed but unsaved.
            model.title = binding.etTitle.text.toString()
            model.desc = binding.inputText.text.toString()
            if (model.title.isNullOrEmpty()) {
                ToastUtils.show(this, "请输入标题")
                return@clickWithTrigger
            }
            if (model.date == -1L) {
                ToastUtils.show(this, "请选择目标日")
                return@clickWithTrigger
            }
            // The saved flag mirrors the toggle: a visible alarmSelectView gives 1, GONE gives 0.
            model.showRoom = if (binding.alarmSelectView.visibility == View.VISIBLE) 1 else 0
            if (model.showRoom == 1) {
                // Runs before upsert, so this model's showRoom of 1 is written after the clear.
                RecDataManager.getInstanceLazy().clearShowRoom()
            }
            RecDataManager.getInstanceLazy().upsert(model)
            // Replaces RecHelper's token, so isCurrentUuid returns false for any key taken before
            // this save.
            RecHelper.getInstance().resetUuid()
            TaskHelper.getInstance().completeTask("writedays")
            finish()

        }
        binding.roomShow.click {
            // Flips the view between VISIBLE and GONE. Save reads this state.
            binding.alarmSelectView.visibility = if (binding.alarmSelectView.visibility == View.VISIBLE) View.GONE else  View.VISIBLE
        }
        loadData()
    }

    private fun loadData() {
        val stringExtra = intent.getStringExtra("rec_id")
        // A missing or empty extra means a new record.
        if (stringExtra.isNullOrEmpty()) {
            recModel = RecModel()
            fillForm()
            return
        }
        // The lookup runs off the main thread, and the view updates run back on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                val manager = RecDataManager.getInstanceLazy()
                manager.getById(stringExtra)
            }
            // An id with no stored record falls back to a blank form.
            if (data == null) {
                recModel = RecModel()
                fillForm()
                return@launch
            }
            recModel = data
            // Only a loaded record sets the toggle. A new record keeps the layout's own
            // visibility.
            binding.alarmSelectView.visibility = if (data.showRoom == 1) View.VISIBLE else View.GONE
            fillForm()
        }
    }

    private fun fillForm() {
        binding.etTitle.setText(recModel?.title)
        binding.inputText.setText(recModel?.desc)
        // A null model or a -1L date shows the prompt text instead of a date.
        if ((recModel?.date ?: -1L) == -1L) {
            binding.selectTime.text = "点击选择日期"
        } else {
            binding.selectTime.text =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(recModel?.date ?: 0L)

        }

    }
}
