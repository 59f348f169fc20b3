package com.solnevik.lovinlife.task

import android.app.Activity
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

/** The task centre: today's check-in and a done task are claimed through the reward dialog, each user's own. */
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

    private fun takeReward(activity: Activity) {
        SocialTestUser.await("reward dialog") { activity.findViewById<View>(R.id.btn_for_get) != null }
        activity.findViewById<View>(R.id.btn_for_get)!!.performClick()
    }

    @Test
    fun checkInAndDoneTaskClaimed() {
        AccountManager.logout()
        val user = SocialTestUser.login()
        val activity = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        val sign = activity.findViewById<TaskListView4>(R.id.sign_list)!!
        SocialTestUser.await("tasks") { sign.childCount > 0 }
        sign.getChildAt(0).performClick()
        takeReward(activity)
        SocialTestUser.await("check-in reward") { AccountManager.flowerCoin == 5.0 }
        assertEquals(2, stored(user, "Sign"))

        TaskHelper.getInstance().completeTask("share") // as a share does
        SocialTestUser.await("share done") { stored(user, "Share") == 1 }
        val again = Robolectric.buildActivity(TaskActivity::class.java).setup().get()
        val list = again.findViewById<View>(R.id.new_user_list)!!
        SocialTestUser.await("share shown done") { list.findViewById<TextView>(R.id.item_button)?.text == "领取" }
        list.findViewById<View>(R.id.item_button)!!.performClick()
        takeReward(again)
        SocialTestUser.await("share reward") { AccountManager.flowerCoin == 7.0 }
        assertEquals(2, stored(user, "Share"))
    }

    @Test
    fun nextUserAfterLogoutCompletesTheirOwnTask() {
        AccountManager.logout()
        val first = SocialTestUser.login()
        TaskHelper.getInstance().completeTask("share")
        SocialTestUser.await("first user's task") { stored(first, "Share") == 1 }

        AccountManager.logout()
        val second = SocialTestUser.login()
        TaskHelper.getInstance().completeTask("share")
        SocialTestUser.await("second user's task") { stored(second, "Share") == 1 }
    }
}
