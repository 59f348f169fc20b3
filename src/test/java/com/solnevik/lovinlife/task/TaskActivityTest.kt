package com.solnevik.lovinlife.task

import com.solnevik.lovinlife.social.SocialTestUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The task centre loads the backend's tasks; completing one is stored at the backend and shown as done. */
@RunWith(RobolectricTestRunner::class)
class TaskActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { SocialTestUser.baseUrl }
    }

    @Test
    fun tasksListedAndCompleted() {
        SocialTestUser.login()
        Robolectric.buildActivity(TaskActivity::class.java).setup()
        SocialTestUser.await("tasks") { TaskHelper.getInstance().getTaskResult() != null }
        fun addBill() = TaskHelper.getInstance().getTaskResult()!!.missionsDatas!!.flatMap { it.datas.orEmpty() }.first { it.code == "AddBill" }
        assertEquals(0, addBill().missionState)

        TaskHelper.getInstance().completeTask("AddBill")
        SocialTestUser.await("task done") { addBill().missionState == 1 }
    }
}
