/*
 * Keeps one shared copy of the task list, fetches it from the server at most once per calendar day
 * unless forced, and turns task taps into screen navigation or reward claims. clickItem sends a
 * tapped task either to a screen (state 0) or to receivedTask (state 1, and today's unclaimed
 * sign-in). receivedTask picks how the reward is paid out before commitTask calls the server. In
 * the shown code, commitTask is the only place that writes a task's missionState from the server
 * reply. commitTask and addCircleZan post a new random string to refreshTrigger so observers know
 * to refresh.
 */
package com.solnevik.lovinlife.task

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.agenda.AgendaEditActivity
import com.solnevik.lovinlife.circle.CircleMainActivity
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.UserInfoActivity
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.manager.FeedBackManager
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.imprint.dialog.TaskResultDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.page.web.WebActivity
import com.solnevik.lovinlife.rec.RecEditActivity
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.RewardManager
import com.solnevik.lovinlife.utils.TodayCache
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import java.util.GregorianCalendar
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers use getInstance rather than the constructor, so that taskResult, lastLoadDate and
 * refreshTrigger are shared by every caller.
 */
class TaskHelper {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still get the same
         * instance.
         */
        private val lazyInstance: Lazy<TaskHelper> = lazy { TaskHelper() }
        fun getInstance(): TaskHelper {
            return lazyInstance.value
        }
    }

    /**
     * Last task list from the server; it is replaced by loadTaskReal or setTaskResult, and its
     * Task objects are changed in place by commitTask.
     */
    private var taskResult: TaskResult? = null
    /**
     * Local date as "yyyy-MM-dd" of the last load, used by isLoadedToday.
     */
    private var lastLoadDate: String? = null
    private val refreshTrigger: MutableLiveData<String> = MutableLiveData()


    /**
     * Reports success only when the call succeeds, the reply has a "state" and "isUpdate" is true.
     * Any other outcome yields a failed CompleteResult carrying the server message, if there is
     * one.
     */
    private suspend fun commitTask(
        task: Task,
        giveCoinStatus: Int,
        giveType: Int = 0
    ): CompleteResult {
        // Network or parsing exceptions become null here, which leads to the failure result with a
        // null message.
        val result = runCatching {
            apiService.completeTask(task.code, giveCoinStatus, giveType)
        }.getOrNull()
        if (result != null && result.isSuccess) {
            // A missing state defaults to -1 and is treated as a failure, the same as a rejected
            // request.
            val state = result.data?.getIntValue("state") ?: -1
            if (state != -1) {
                if (result.data?.getBooleanValue("isUpdate") == true) {
                    if (giveCoinStatus == 2) {
                        // With giveCoinStatus 2 the account's coin balance is set from the reply's
                        // "coins" value.
                        AccountManager.setFlowerCoin(result.data?.getDoubleValue("coins"))
                        if ("Sign".equals(task.code, ignoreCase = true)) {
                            TDAnalyticsManager.track("attendance_amt") {
                                put(
                                    "time",
                                    result.data?.getIntValue("signCount")
                                )
                            }
                        }
                        // The action label comes from giveType: 0 and 1 have their own labels, and
                        // any other value, including 2, gets the member label.
                        TDAnalyticsManager.track("task_receive") {
                            put("name", task.title)
                            put(
                                "action", when (giveType) {
                                    0 -> "非会员直接领取"
                                    1 -> "非会员双倍领取"
                                    else -> "会员四倍领取"
                                }
                            )
                        }
                    }

                    // Status 1 logs "task_amt" for every task except sign-in.
                    if (giveCoinStatus == 1) {
                        if (!"Sign".equals(task.code, ignoreCase = true)) {
                            TDAnalyticsManager.track("task_amt") {
                                put("name", task.title)
                            }
                        }
                    }

                    // The Task object held in taskResult is updated in place, so the cached list
                    // shows the new state without a reload.
                    task.missionState = state

                    //标记刷新信号
                    refreshTrigger.postValue(UUID.randomUUID().toString())
                    return CompleteResult(
                        true,
                        "领取成功",
                        getRewardMultiplier(giveType)
                    )
                }
            }
        }
        // result is null when the call threw, so the message is null too and clickItem shows its
        // default toast text.
        return CompleteResult(
            false,
            result?.message
        )
    }

    /**
     * Maps payout mode to the multiplier shown in the result dialog, for example giveType 1 gives
     * 2. Unknown values give 1.
     */
    private fun getRewardMultiplier(giveType: Int): Int {
        return when (giveType) {
            0 -> 1  // 非会员直接领取
            1 -> 2  // 非会员双倍领取
            2 -> 4  // 会员四倍领取
            else -> 1  // 默认返回1
        }
    }


    private fun updateLastDate() {
        lastLoadDate = DateUtils.formatDate(
            GregorianCalendar(), "yyyy-MM-dd"
        );
    }

    /**
     * A null or empty lastLoadDate counts as not loaded, so the first call always reloads.
     */
    private fun isLoadedToday(): Boolean {
        if (lastLoadDate.isNullOrEmpty()) return false
        val today = DateUtils.formatDate(
            GregorianCalendar(), "yyyy-MM-dd"
        );
        return lastLoadDate.equals(today, true)
    }


    /**
     * Returns true only when a reward was claimed or a completion was submitted. Tasks that merely
     * open a screen return false and show neither a dialog nor a toast.
     */
    suspend fun clickItem(activity: BaseActivity<*>, task: Task): Boolean {
        val result: CompleteResult = when {
            "Sign".equals(task.code, ignoreCase = true) -> {
                // Sign-in is claimable only for today's entry while its state is still 0. It skips
                // the navigation branch and goes straight to receivedTask.
                if (task.isToday && task.missionState == 0) {
                    receivedTask(activity, task)
                } else {
                    return false
                }
            }
            else -> when (task.missionState) {
                0 -> {
                    when {
                        // Web tasks open the page and at once submit completion with status 1. The
                        // submit result is not checked, and true is returned whatever the server
                        // replies.
                        task.isH5 == 1 -> {
                            if (task.jumpUrl.isNullOrEmpty()) return false
                            WebActivity.launch(activity, task.title, task.jumpUrl)
                            withContext(Dispatchers.IO) {
                                commitTask(task, 1, 0)
                            }
                            return true
                        }
                        task.code.isNullOrEmpty() -> {
                            return false
                        }
                        else -> {
                            // Each known code opens its screen and then reaches the return false
                            // below. The task is not submitted here; completion is expected to
                            // arrive later, for example through completeTask.
                            when (task.code) {
                                "writeremind" ->
                                    activity.startActivity(
                                        Intent(
                                            activity,
                                            AgendaEditActivity::class.java
                                        )
                                    )
                                "writedays" ->
                                    activity.startActivity(Intent(activity, RecEditActivity::class.java))
                                "writenote" ->
                                    startSceneMain(activity, 3)
                                "tovisit" ->
                                    activity.startActivity(Intent(activity, CircleMainActivity::class.java))
                                "tobook" ->
                                    activity.startActivity(Intent(activity, AddBillRecordActivity::class.java))
                                "startArticle" ->
                                    startSceneMain(activity, 2)
                                "friends" ->
                                    activity.startActivity(Intent(activity, CircleMainActivity::class.java))
                                "firstbuy" -> {
                                    startSceneMain(activity, 2)
                                }
                                "feedback" -> {
                                    // Feedback is the one native task that submits completion at
                                    // once, right after the feedback screen opens.
                                    FeedBackManager.getInstance().openFeedback(activity)
                                    withContext(Dispatchers.IO) {
                                        commitTask(task, 1)
                                    }
                                    return true
                                }
                                "share" ->
                                    startSceneMain(activity)
                                "tozan" ->
                                    activity.startActivity(Intent(activity, CircleMainActivity::class.java))
                                "message" ->
                                    activity.startActivity(Intent(activity, CircleMainActivity::class.java))
                                "openmember" -> {
                                    VipCenterActivity.startVipCenter(
                                        activity,
                                        true,
                                        "task"
                                    )
                                }
                                "editUser" ->
                                    activity.startActivity(Intent(activity, UserInfoActivity::class.java))
                                "toArticle" ->
                                    startSceneMain(activity, 2)
                                else -> {
                                    return false
                                }
                            }
                        }
                    }
                    return false
                }
                // State 1 means the reward is ready to claim. A null from receivedTask (declined,
                // failed ad, or VIP redirect) hits the "?: return false" below.
                1 -> {
                    //领取奖励
                    receivedTask(activity, task)
                }
                else -> {
                    return false
                }
            }

        } ?: return false

        // On success the dialog receives the multiplier that commitTask placed in resultCode.
        if (result.success) {
            TaskResultDialog(activity).showResult(task, result.resultCode)
        } else {
            ToastUtils.show(
                activity,
                result.message.takeIf { !it.isNullOrEmpty() } ?: "领取失败，请稍后重试"
            )
        }
        return result.success
    }

    /**
     * Counts likes per user in TodayCache, keyed by userId. On the fifth like the "tozan" task is
     * submitted and the count is not stored: a stored 4 becomes 5, triggers completeTask, and
     * stays 4.
     */
    fun addCircleZan() {
        val instance3 = TodayCache.instance
        val key = "circle_zan_count_${AccountManager.userId}"
        val count = instance3.getInt(key, 0) + 1
        if (count >= 5) {
            completeTask("tozan")
            return
        } else {
            instance3.putInt(key, count)
            refreshTrigger.postValue(UUID.randomUUID().toString())
        }
    }

    /**
     * Runs on its own IO coroutine and returns at once, so callers cannot await or observe the
     * outcome.
     */
    fun completeTask(taskCode: String) {
        System.out.println("开始提交任务状态  $taskCode  ")
        CoroutineScope(Dispatchers.IO).launch {
            // Non-forced load, so the network is used only when the cache is empty or from an
            // earlier day.
            loadTaskReal()
            val missions = taskResult?.missionsDatas ?: return@launch
            // Searches every group's tasks for the first code that matches, ignoring case. Groups
            // with null datas are skipped.
            val task = runCatching {
                missions.asSequence()
                    .flatMap { it.datas.orEmpty().asSequence() }
                    .firstOrNull { taskCode.equals(it.code, true) }
            }.getOrNull()

            // Only tasks still in state 0 are submitted, so repeated calls for the same code do
            // nothing once its state has changed.
            if (task == null || task.missionState != 0) return@launch
            commitTask(task, 1)
        }
    }

    fun getRefreshTrigger(): MutableLiveData<String> {
        return refreshTrigger
    }

    fun getTaskResult(): TaskResult? {
        return taskResult
    }

    fun setTaskResult(taskResult: TaskResult?) {
        this.taskResult = taskResult
    }

    /**
     * Reads the same per-user key that addCircleZan writes, defaulting to 0.
     */
    fun getCircleZanCount(): Int {
        val instance3 = TodayCache.instance
        val key = "circle_zan_count_${AccountManager.userId}"
        return instance3.getInt(key, 0)
    }

    /**
     * Always fetches from the network, ignoring the daily cache, on a fire-and-forget IO
     * coroutine.
     */
    fun loadTask() {
        CoroutineScope(Dispatchers.IO).launch {
            loadTaskReal(true)
        }
    }

    /**
     * Reloads when forced, when nothing is cached, or when the last load was on an earlier date.
     */
    suspend fun loadTaskReal(isForce: Boolean = false) {
        if (isForce || taskResult == null || !isLoadedToday()) {
            val apiResponse =
                runCatching { apiService.getMissions() }.getOrNull()
            // 202 leaves the cached tasks untouched
            if (apiResponse?.status == 202) {
                return
            }
            // If the request failed, apiResponse is null and taskResult becomes null. The date is
            // still updated, but the null cache makes the next call reload anyway.
            taskResult = apiResponse?.data
            updateLastDate();
        }
    }


    /**
     * Returns null when no server call was made or the user backed out. Otherwise it returns
     * commitTask's result with giveCoinStatus 2.
     */
    suspend fun receivedTask(activity: BaseActivity<*>, task: Task): CompleteResult? {

        // VIP users skip the choice dialog and always claim with giveType 2, the fourfold payout.
        if (AccountManager.isVip) {
            // 会员直接加倍
            return withContext(Dispatchers.IO) {
                commitTask(task, 2, 2)
            }
        }

        // A null dialog result maps to -1 and falls into the else branch, returning null.
        return when (TaskTipsDialog(activity).open(task) ?: -1) {
            0 -> {
                //直接领取不加倍逻辑
                withContext(Dispatchers.IO) {
                    commitTask(task, 2, 0)
                }
            }
            // The double payout is submitted only when the reward request returns exactly true. A
            // false or null result cancels the claim.
            1 -> {
                //加倍的逻辑
                val privilegeShowDialogResult: Boolean? =
                    RewardManager.requestSync(
                        RewardManager.typeSeven,
                        activity, "双倍领取"
                    )
                if (privilegeShowDialogResult != true) {
                    return null
                }
                //双倍领取
                commitTask(task, 2, 1)

            }
            // This choice logs the event and opens the VIP center instead of claiming, so the task
            // stays unclaimed.
            2 -> {
                TDAnalyticsManager.track("task_receive1") {
                    put("name", task.title)
                }
                VipCenterActivity.startVipCenter(activity, false, "task")
                return null
            }
            else -> {
                return null
            }
        }

    }


}
