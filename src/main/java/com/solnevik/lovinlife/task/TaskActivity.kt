/*
 * Shows the task center, split into sign-in, new-user and daily groups built from the cached
 * result held by TaskHelper. On start it reloads tasks on the IO dispatcher, then redraws on the
 * main thread and, for VIP users, completes the open-member task. It also observes TaskHelper's
 * refresh trigger and redraws when the keyword changes, as long as a cached result exists. The
 * start helper can send logged-out users to login with the task intent attached.
 */
package com.solnevik.lovinlife.task

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.databinding.ActivityTaskListLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TaskActivity : BaseActivity<ActivityTaskListLayoutBinding>() {

    companion object {
        /**
         * Opens the task center; with checkLogin a logged-out user goes to login first, which opens
         * it afterwards ("whenLaunchIntent"). from names the entry that opened it.
         */
        fun start(context: Context, checkLogin: Boolean = false, from: String? = null) {
            val intent = Intent(context, TaskActivity::class.java).putExtra("from", from)
            if (checkLogin && !AccountManager.isLoggedIn) {
                context.startActivity(Intent(context, LoginActivity::class.java).putExtra("whenLaunchIntent", intent))
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun createBinding() = ActivityTaskListLayoutBinding.inflate(layoutInflater)
    /**
     * Last trigger value seen, used to skip repeated values from the refresh trigger.
     */
    var lastKeyword: String? = null
    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the last rows above the bar.
        binding.scrollContent.setPadding(
            0,
            0, 0, navigationBarHeight
        )
        binding.stateBarBack.click {
            finish()
        }
        // Seeded before observing, so a non-empty value that LiveData replays on observe is
        // skipped.
        lastKeyword = TaskHelper.getInstance().getRefreshTrigger().value
        TaskHelper.getInstance().getRefreshTrigger().observe(this, ::onKeywordChanged)
        TDAnalyticsManager.trackUILaunchOnce("任务中心")
    }

    private fun onKeywordChanged(s: String?) {
        // Duplicates are skipped only when the stored keyword is non-empty. A null or empty
        // previous value lets any value through; for example, two nulls in a row both refresh.
        if (!lastKeyword.isNullOrEmpty()) {
            if (lastKeyword.equals(s)) {
                return
            }
        }
        lastKeyword = s
        // With no cached result this returns silently, instead of showing the network toast that
        // refreshTasks would show.
        TaskHelper.getInstance().getTaskResult() ?: return
        refreshTasks()
    }

    fun refreshTasks() {
        var taskResult = TaskHelper.getInstance().getTaskResult()
        if (taskResult == null) {
            ToastUtils.show(this, "网络异常，请稍后重试")
            return
        }
        // Categories are picked by cate code (2 new-user, 3 daily, 1 sign-in), and only the first
        // match of each counts.
        var newUserCate = taskResult.missionsDatas?.firstOrNull {
            it.cate == 2
        }
        var everyDayCate = taskResult.missionsDatas?.firstOrNull {
            it.cate == 3
        }
        var signCate = taskResult?.missionsDatas?.firstOrNull {
            it.cate == 1
        }
        // The sign list gets its data even when it is null, and its visibility is never changed
        // here.
        binding.signList.setTasks(signCate?.datas)
        if (newUserCate?.datas.isNullOrEmpty()) {
            binding.newUserGroup.visibility = View.GONE
        } else {
            // Tasks with missionState 2 are dropped, and the group hides when none remain; for
            // example, three tasks all in state 2 hide it.
            val missionsDatas = newUserCate?.datas?.filterNot { it.missionState == 2 }.orEmpty()
            if (missionsDatas.isEmpty()) {
                binding.newUserGroup.visibility = View.GONE
            } else {
                binding.newUserList.setTasks(missionsDatas)
                binding.newUserGroup.visibility = View.VISIBLE
            }
        }
        if (everyDayCate?.datas.isNullOrEmpty()) {
            binding.everyDayGroup.visibility = View.GONE
        } else {
            // Daily tasks are shown unfiltered.
            binding.everyDayList.setTasks(everyDayCate?.datas)
            binding.everyDayGroup.visibility = View.VISIBLE
        }

    }

    override fun initData() {
        super.initData()
        // The load runs on IO, so the UI update and task completion switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            TaskHelper.getInstance().loadTaskReal(true)
            withContext(Dispatchers.Main) {
                refreshTasks()
                if (AccountManager.isVip) {
                    TaskHelper.getInstance().completeTask("openmember")
                }
            }
        }
    }
}
