/*
 * Drives the task centre against a running backend with freshly signed-in users, checking each
 * step twice: on screen through the task lists and the reward dialog, and at the backend through
 * stored, which reads the same mission list the app reads. Each test logs out and signs a new user
 * in first, so the states it checks belong to that user alone. All waits go through
 * SocialTestUser.await, which idles the main looper until its condition holds. In these tests a
 * mission state of 1 means done and 2 means its reward was taken.
 */
package com.solnevik.lovinlife.task

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.accountbook.vm.AccountBookManager
import com.solnevik.lovinlife.scene.SceneMainActivity

/**
 * The task centre: today's check-in and a done task are claimed through the reward dialog, each user's own;
 * "去完成" leads to a task's screen, and a bill synced to the backend makes the bill task claimable.
 */
@RunWith(RobolectricTestRunner::class)
class TaskActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    /** The state of [code] at the backend for [user], as the app reads the task list. */
    private fun stored(user: UserInfoModel, code: String): Int =
        JSON.parseObject(SocialTestUser.post("api/Missions/GetMissions", "{}", user.authToken!!))
            .getObject("data", TaskResult::class.java).missionsDatas!!.flatMap { it.datas.orEmpty() }.first { it.code == code }.missionState

    /**
     * Waits until the reward dialog's btn_for_get exists in the activity's views, then taps it;
     * used for both the check-in and a claimed task.
     */
    private fun takeReward(activity: Activity) {
        SocialTestUser.await("reward dialog") { activity.findViewById<View>(R.id.btn_for_get) != null }
        activity.findViewById<View>(R.id.btn_for_get)!!.performClick()
    }

    @Test
    fun checkInAndDoneTaskClaimed() {
        // After logout, login makes the new user current, and stored reads that same user's list
        // through their own token.
        AccountManager.logout()
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        val sign = activity.findViewById<TaskListView4>(R.id.sign_list)!!
        // The sign list fills only once the backend's task list comes back; its first child is
        // tapped as today's check-in.
        SocialTestUser.await("tasks") { sign.childCount > 0 }
        sign.getChildAt(0).performClick()
        takeReward(activity)
        SocialTestUser.await("check-in reward") { AccountManager.flowerCoin == 5.0 }
        assertEquals(2, stored(user, "Sign"))

        // completeTask reports the share for the current user, so the backend state goes to 1
        // (done, not yet taken).
        TaskHelper.getInstance().completeTask("share") // as a share does
        SocialTestUser.await("share done") { stored(user, "share") == 1 }
        // A new TaskActivity loads the list again, so the done share shows its button as "领取";
        // findViewById returns the first item_button in new_user_list.
        val again = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        val list = again.findViewById<View>(R.id.new_user_list)!!
        SocialTestUser.await("share shown done") { list.findViewById<TextView>(R.id.item_button)?.text == "领取" }
        list.findViewById<View>(R.id.item_button)!!.performClick()
        takeReward(again)
        // Until the result shows: it comes after the user's post, which must not be left undelivered for the next tests.
        SocialTestUser.await("share reward") { AccountManager.flowerCoin == 7.0 && again.findViewById<View>(R.id.btn_obtained_ok) != null }
        // The coins go from 5.0 after the check-in to 7.0, so the share reward is 2; state 2 marks
        // it as taken.
        assertEquals(2, stored(user, "share"))
    }

    @Test
    fun toDoLeadsToTheShareAndBillScreensAndASyncedBillMakesItsTaskClaimable() {
        AccountManager.logout()
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        // Returns the first item_button inside the given list, or null while the list has no
        // items, which lets the awaits poll it.
        fun button(list: Int) = activity.findViewById<View>(list)!!.findViewById<TextView>(R.id.item_button)
        SocialTestUser.await("tasks") { button(R.id.every_day_list)?.text == "去完成" }
        button(R.id.new_user_list)!!.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity on the next
        // line takes that same intent.
        SocialTestUser.await("room") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SceneMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        button(R.id.every_day_list)!!.performClick()
        SocialTestUser.await("add bill") { shadowOf(activity).peekNextStartedActivity() != null }
        // The intent is kept so the bill screen opens with exactly what the task centre sent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AddBillRecordActivity::class.java.name, intent.component?.className)

        // The account-book category config and the account books are loaded first, and only then
        // is the bill screen opened on that data.
        SocialTestUser.refreshConfig("acountbookcategories")
        runBlocking { AccountBookManager.instance.fetchAccountBooks(true) }
        val add = Robolectric.buildActivity(AddBillRecordActivity::class.java, intent).setup().get()
        // 40 rounds of a 10 ms sleep plus an idle come to about 400 ms, past the 300 ms delay the
        // trailing comment names.
        repeat(40) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } // it binds its keypad to the new bill 300 ms after it opens
        // Keys are found by their text among the keypad's TextViews; "3" enters the amount, "完成"
        // ends it, and first() throws if a key is missing.
        for (key in listOf("3", "完成")) SocialTestUser.views<TextView>(add.binding.numericKeypad).first { it.text == key }.performClick()
        SocialTestUser.await("bill saved") { add.isFinishing } // leaving the screen syncs the bills
        // State 1 for "tobook" at the backend shows the synced bill reached it.
        SocialTestUser.await("bill task done") { stored(user, "tobook") == 1 }
        val again = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        SocialTestUser.await("bill task claimable") { again.findViewById<View>(R.id.every_day_list)!!.findViewById<TextView>(R.id.item_button)?.text == "领取" }
    }

    @Test
    fun nextUserAfterLogoutCompletesTheirOwnTask() {
        // Two users in a row: stored reads each one with their own token, so each wait can only
        // pass on that user's own share state.
        AccountManager.logout()
        val first = SocialTestUser.login()
        TaskHelper.getInstance().completeTask("share")
        SocialTestUser.await("first user's task") { stored(first, "share") == 1 }

        AccountManager.logout()
        val second = SocialTestUser.login()
        TaskHelper.getInstance().completeTask("share")
        SocialTestUser.await("second user's task") { stored(second, "share") == 1 }
    }
}
