/*
 * Builds a countdown scene widget that shows how many days lie between the room's date and the
 * record returned by RecDataManager.getShownRecord. bind fetches that record, off the main thread
 * when the context is a BaseActivity, and hands it to bindRecord. bindRecord shows either a
 * placeholder or the record title with a capped day count. onClick opens RecListActivity, going
 * through login first if needed. refresh steps the model's direction through 0 to 2, and unlike
 * AuntHolder it does not toggle the selected state.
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
import com.solnevik.lovinlife.databinding.SceneViewRecLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.rec.RecListActivity
import com.solnevik.lovinlife.rec.db.RecDataManager
import com.solnevik.lovinlife.rec.model.RecModel
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.FontUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclass layouts passed as layoutRes must contain the title, day, day1 and ratioView ids that
 * the binding expects.
 */
open class RecHolder(context: Context,layoutRes: Int = R.layout.scene_view_rec_layout) : DirectionHolder(context) {

    private val itemView: View
    private val binding: SceneViewRecLayoutBinding

    init {
        itemView = LayoutInflater.from(context).inflate(layoutRes , null)

        binding = SceneViewRecLayoutBinding.bind(itemView)
        itemView.tag = this
        binding.title.typeface = FontUtils.getFontTypeface(context)
        binding.day.typeface = FontUtils.getFontTypeface(context)
        binding.day1.typeface = FontUtils.getFontTypeface(context)
    }

    /**
     * The placeholder title with two blank number fields covers two cases: a null record and a
     * negative day difference. Only a non-negative difference shows the record.
     */
    fun bindRecord(recModel: RecModel?, roomDate: Calendar) {
        if (recModel == null) {
            binding.title.text = "倒数日"
            binding.day.text = ""
            binding.day1.text = ""
        } else {
            // The calendar starts at the current time, and that time is then overwritten with the
            // record's stored epoch millis.
            val date = GregorianCalendar.getInstance()
            date.timeInMillis = recModel.date
            // roomDate is the first argument, so the count is measured from the room's displayed
            // day rather than from today.
            val days = DateUtils.daysBetween(roomDate, date)
            if (days < 0) {
                binding.title.text = "倒数日"
                binding.day.text = ""
                binding.day1.text = ""
            } else {
                // The count is capped to fit three digits: 999 stays 999, while 1000 or 1234 show
                // 999.
                val d = if (days >= 1000) {
                    999L
                } else days

                // The record title gets a fixed prefix, and day1 holds the unit text shown after
                // the number.
                binding.title.text = "距" + recModel.title
                binding.day.text = d.toString()
                binding.day1.text = "天"
            }

        }
    }
    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        binding.ratioView.direction = model.direction

        // This uses the same dispatch as AuntHolder: an IO fetch inside the lifecycle scope for
        // BaseActivity contexts, so a destroyed activity cancels the pending bindRecord.
        if (context is BaseActivity<*>) {
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {

                val data = withContext(Dispatchers.IO) {
                    RecDataManager.getInstance().getShownRecord()
                }

                bindRecord(data, calendar)
            }
        } else {
            // For other contexts the database fetch runs on the calling thread.
            bindRecord(RecDataManager.getInstance().getShownRecord(), calendar)
        }
        // A launch event is logged on every bind.
        TDAnalyticsManager.trackUILaunch("房间内 — 【倒数日】组件")
    }

    override fun getView(): View {
        return itemView
    }

    override fun getTitle(): String? {
        return "倒数日"
    }

    override fun onClick() {
        super.onClick()
        TDAnalyticsManager.trackUIClick("房间内【倒数日】组件")
        Report.reportEvent("Room_Functionunit_CK", "type" to "倒数日")
        ///倒数日
        if (!AccountManager.isLoggedIn) {
            val recIntent = Intent(context, RecListActivity::class.java)
            val loginIntent = Intent(context, LoginActivity::class.java)
            // LoginActivity receives the list intent under "whenLaunchIntent", which carries the
            // destination through login.
            loginIntent.putExtra("whenLaunchIntent", recIntent)
            context.startActivity(loginIntent)
        } else {
            context.startActivity(Intent(context, RecListActivity::class.java))
        }
    }

    override fun setEditable(editable: Boolean) {
        super.setEditable(editable)
        binding.ratioView.editMode = editable
        // Queues a redraw so the ratio view picks up the new edit mode.
        binding.ratioView.postInvalidate()
    }

    override fun refresh() {
        super.refresh()

        model?.apply {
            // The direction wraps, so 2 becomes 0. The new value is written to the shared model,
            // which means it persists for the next bind.
            direction = (direction + 1) % 3
            binding.ratioView.direction = direction
            itemView.postInvalidate()
        }
    }

}
