/*
 * Builds a scene widget that shows a status text for the bound calendar day, with the model's
 * direction value driving the ratio view. bind fetches the text through MenstruationManager: on
 * the IO dispatcher inside the activity's lifecycle scope when the context is a BaseActivity, and
 * on the calling thread otherwise. onClick reports the click and opens MenstruationActivity, going
 * through LoginActivity first when the account is not logged in. refresh steps the model's
 * direction through 0, 1, 2 and also flips the view's selected state.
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
import com.solnevik.lovinlife.databinding.SceneViewAuntLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.page.menstruation.MenstruationActivity
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationManager
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.FontUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * layoutRes lets subclasses swap in other layouts, but each one must contain the views that
 * SceneViewAuntLayoutBinding.bind expects, or bind fails in the init block.
 */
open class AuntHolder(context: Context,layoutRes: Int = R.layout.scene_view_aunt_layout) : DirectionHolder(context) {

    private val itemView: View
    private val binding: SceneViewAuntLayoutBinding

    init {
        // The view is inflated with a null parent, so it gets no parent layout params and is not
        // attached here; the caller must add getView() to a container.
        itemView = LayoutInflater.from(context).inflate(layoutRes , null)
        binding = SceneViewAuntLayoutBinding.bind(itemView)
        // The view's tag points back to this holder, so any code holding only the view can reach
        // the holder.
        itemView.tag = this
        binding.auntText.typeface = FontUtils.getFontTypeface(context)
    }

    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        binding.ratioView.direction = model.direction
        // Only BaseActivity contexts take the async path, and the cast assumes BaseActivity is a
        // LifecycleOwner.
        if (context is BaseActivity<*>) {
            (context as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {

                // The lookup runs on IO and the result is applied on Main. lifecycleScope cancels
                // the coroutine when the activity is destroyed, so the text is not set on a dead
                // view.
                val data = withContext(Dispatchers.IO) {
                    MenstruationManager.getInstance().getStatusText(calendar)
                }

                binding.auntText.text = data
            }
        } else {
            // For other contexts the same lookup blocks the calling thread.
            binding.auntText.text = MenstruationManager.getInstance().getStatusText(calendar)
        }

        // A launch event is logged on every bind, not only on the first one.
        TDAnalyticsManager.trackUILaunch("房间内 — 【大姨妈】组件")
    }

    override fun getView(): View {
        return itemView
    }

    override fun getTitle(): String? {
        return "大姨妈"
    }

    override fun onClick() {
        super.onClick()
        Report.reportEvent("Room_Functionunit_CK", "type" to "大姨妈")
        TDAnalyticsManager.trackUIClick("房间内【大姨妈】组件")

        // A logged-out user is sent to login, and the target intent rides along under the
        // "whenLaunchIntent" extra.
        if (!AccountManager.isLoggedIn) {
            val menstruationIntent = Intent(context, MenstruationActivity::class.java)
            val loginIntent = Intent(context, LoginActivity::class.java)
            loginIntent.putExtra("whenLaunchIntent", menstruationIntent)
            context.startActivity(loginIntent)
        } else {
            context.startActivity(Intent(context, MenstruationActivity::class.java))
        }
    }

    override fun setEditable(editable: Boolean) {
        super.setEditable(editable)
        binding.ratioView.editMode = editable
        // postInvalidate only queues a redraw, so the edit mode shows on the next frame, and it
        // can be called from any thread.
        binding.ratioView.postInvalidate()
    }

    override fun refresh() {
        super.refresh()

        // With a null model only the selection toggle below runs. Example: a direction of 2
        // becomes (2 + 1) % 3 = 0, so the value wraps back to the start.
        model?.apply {
            direction = (direction + 1) % 3
            binding.ratioView.direction = direction
            itemView.postInvalidate()
        }
        // This toggles on every refresh call, whether or not a model is bound.
        itemView.isSelected = !itemView.isSelected
    }

}
