/*
 * Backs a scene card that shows a fixed image and, on click, sends the user to login, to the
 * detail dialog of an existing record, or to a style picker for the bound day. bind copies the day
 * into the holder's own calendar so later clicks use it. onClick reads the host activity's shared
 * SceneViewModel. When no styles are cached, it loads them on an IO thread before showing the
 * picker or a toast.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneViewImageLayoutBinding
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.dialog.HandDetailDialog
import com.solnevik.lovinlife.hand.dialog.HandStyleDialog
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.data.SceneViewModel
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.util.ToastUtils
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandleHolder(context: Context) : SceneHolder(context) {


    private val binding = SceneViewImageLayoutBinding.inflate(LayoutInflater.from(context))

    val calendar = Calendar.getInstance();

    init {
        // Stores the holder on its root view so it can be recovered from the view alone.
        binding.root.tag = this
    }


    override fun getView(): View {
        return binding.root
    }

    override fun getTitle(): String? {
        return "手帐"
    }


    override fun bind(current: Calendar, model: SceneModel) {
        super.bind(current, model)
        // Copies only the time value, so later changes to current do not move the day that the
        // style picker receives.
        calendar.timeInMillis = current.timeInMillis
    }

    override fun bindModel(model: SceneModel) {
        super.bindModel(model)
        binding.itemIamge.setImageResource(R.mipmap.ic_scene_shouzhang)
    }


    override fun onClick() {
        super.onClick()
        val activity = binding.root.context
        // For any other host context, the click does nothing beyond super.onClick().
        if (activity is BaseActivity<*>) {
            // Activity-scoped, so hand is the same instance other users of this activity's
            // SceneViewModel see.
            val vm by activity.viewModels<SceneViewModel>()
            if(!AccountManager.isLoggedIn){
                context.startActivity(Intent(context,LoginActivity::class.java))
                return
            }
            if (vm.hand != null) {
                HandDetailDialog(context).apply { showData = vm.hand }.show()
            } else if (HandHelper.getInstance().getStyles().isNullOrEmpty()) {
                // Styles not loaded yet: fetch them first, then open the style picker
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        HandHelper.getInstance().loadHandStyle()
                    }
                    // Styles are checked again after loading, so a null or empty result shows a
                    // toast instead of an empty picker.
                    if (HandHelper.getInstance().getStyles().isNullOrEmpty()) {
                        ToastUtils.show(binding.root.context, "网络异常")
                    } else {
                        showStyleDialog()
                    }
                }
            } else {
                showStyleDialog()
            }
        }
    }

    private fun showStyleDialog() {
        // The day is formatted with a four-digit year, then a two-digit month and day, joined by
        // hyphens.
        HandStyleDialog(binding.root.context)
            .showForDate(calendar.formatDate("yyyy-MM-dd"))
    }
}
