/*
 * Shows a fixed account-book image as a scene component and reacts to clicks by opening either the
 * bill-entry screen or the login screen. Navigation only happens when the root view's context is a
 * BaseActivity, and the choice depends on AccountManager.isLoggedIn at click time. Each bind
 * copies the bound date into the holder's own calendar, which showHandStyleDialog formats as
 * yyyy-MM-dd.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneViewImageLayoutBinding
import com.solnevik.lovinlife.hand.dialog.HandStyleDialog
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.formatDate
import com.solnevik.thinkingdata.TDAnalyticsManager
import java.util.Calendar
import java.util.GregorianCalendar

class AccountBookHolder2(context: Context):SceneHolder(context) {
    private val binding = SceneViewImageLayoutBinding.inflate(LayoutInflater.from(context))

    /**
     * A separate instance; bind copies the time in, so later changes to the caller's calendar
     * don't affect it.
     */
    val calendar = GregorianCalendar.getInstance()

    override fun getTitle(): String? {
        // A non-null title makes SceneHolder.reportEvent report this component when its context is
        // a BaseActivity.
        return "账本"
    }

    init {
        binding.root.tag = this
    }

    private fun showHandStyleDialog(){
        HandStyleDialog(binding.root.context).showForDate(calendar.formatDate("yyyy-MM-dd"))
    }

    override fun getView() = binding.root

    override fun bindModel(model: SceneModel) {
        super.bindModel(model)
        // The icon is a fixed mipmap, so the model's selectFile is not used for this component.
        binding.itemIamge.setImageResource(R.mipmap.ic_scene_shouzhang)
    }

    override fun bind(calendar: Calendar, model: SceneModel) {
        super.bind(calendar, model)
        this.calendar.timeInMillis = calendar.timeInMillis
    }

    override fun onClick() {
        super.onClick()
        TDAnalyticsManager.trackUIClick("房间内【账本】组件")
        if(binding.root.context is BaseActivity<*>){
            if(AccountManager.isLoggedIn){
                // Login state is read on each click, so it reflects the state at tap time rather
                // than at bind time.
                context.startActivity(Intent(context,AddBillRecordActivity::class.java))
            }else{
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
