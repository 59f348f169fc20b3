/*
 * Shows another user's room in read-only form. From this screen the viewer can like the room,
 * follow or unfollow its owner, report the owner, open the guest book, copy the room layout and
 * step through a list held by SceneLookDataHelper. The room is chosen either by a user_id extra,
 * which hides the step buttons, or by a data_index extra that the helper turns into a user id.
 * loadData fetches the room into circleMode, mirrors it into RoomHelper.instance and calls
 * refreshUI, which fills the header and feeds the parsed scene items to the scene view. Each
 * request runs on Dispatchers.IO inside lifecycleScope, turns any thrown error into a null
 * response and updates views on the main thread.
 */
package com.solnevik.lovinlife.circle

import android.view.View
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.circle.helper.RoomHelper
import com.solnevik.lovinlife.circle.helper.SceneLookDataHelper
import com.solnevik.lovinlife.circle.mode.CircleMode
import com.solnevik.lovinlife.databinding.ActivityMainSceneViewLookBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.scene.startSceneMain
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import format.CountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * binding is not declared here, so it is inherited from BaseActivity, and every view access in
 * this class goes through it.
 */
class SceneLookActivity : BaseActivity<ActivityMainSceneViewLookBinding>() {
    /**
     * 当前用户id
     */
    var userId: String? = null

    /**
     * 当前看的房间数据
     */
    var circleMode: CircleMode? = null

    /**
     * 当前下标
     */
    var index = -1

    /**
     * 举报
     */
    private fun accusation() {
        // An empty or missing id means there is no one to report, so nothing is sent and no toast
        // is shown.
        val uId = userId
        if (uId.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                // The try turns any exception, including a network failure, into a null response,
                // so the main-thread code below only has to handle null.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ToUid", userId)
                    // Types is always 0 and Contents always empty, so every report carries only
                    // the target id.
                    jsonObject.put("Types", 0)
                    jsonObject.put("Contents", "")
                    apiService.reportAccusation(jsonObject)
                } catch (_: Throwable) {
                    null
                }
            }
            val data = response?.data
            // Only a successful response with data true shows the submitted toast. A false result,
            // a failed status, null data or a null response all show the same network toast.
            if (response != null && response.isSuccess && data != null) {
                if (data) {
                    ToastUtils.show(this@SceneLookActivity, "已提交举报")
                } else {
                    ToastUtils.show(this@SceneLookActivity, "当前网络质量差，请检查网络")
                }
            } else {
                ToastUtils.show(this@SceneLookActivity, "当前网络质量差，请检查网络")
            }
        }
    }

    /**
     * 关注取消
     */
    private fun care() {
        val uId = userId
        // Unlike zan and accusation, a missing id or room here closes the activity instead of
        // returning quietly.
        if (uId.isNullOrEmpty()) {
            finish()
            return
        }
        val cm = circleMode
        if (cm == null) {
            finish()
            return
        }
        // A null followState counts as 0. States 0 and 3 send IsFollow 1 and states 1 and 2 send
        // IsFollow 0. The state is read before the request, so the switch below acts on the value
        // at click time.
        val followState = cm.followState ?: 0
        val careAction = followState == 0 || followState == 3
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ToUid", userId)
                    jsonObject.put("IsFollow", if (careAction) 1 else 0)
                    apiService.followCircle(jsonObject)
                } catch (_: Throwable) {
                    null
                }
            }
            val data = response?.data

            if (response != null && response.isSuccess && data != null) {
                if (data) {
                    if (careAction) {
                        // The "friends" task is completed only after a successful follow, never
                        // after an unfollow.
                        TaskHelper.getInstance().completeTask("friends")
                    }
                    val circle = circleMode
                    // Success moves the state 0→2 or 3→1 after a follow, and 2→0 or 1→3 after an
                    // unfollow. Each branch sets the same label and background that refreshUI uses
                    // for the new state. Example: state 3 with the follow-back label becomes 1
                    // with the mutual label.
                    when (followState) {
                        0 -> {
                            circle?.followState = 2
                            binding.care.text = "已关注"
                            binding.care.setBackgroundResource(R.drawable.ic_circle_care_2)
                        }

                        1 -> {
                            circle?.followState = 3
                            binding.care.text = "回关"
                            binding.care.setBackgroundResource(R.drawable.ic_circle_care_1)
                        }

                        2 -> {
                            circle?.followState = 0
                            binding.care.text = "+关注"
                            binding.care.setBackgroundResource(R.drawable.ic_circle_care_1)
                        }

                        3 -> {
                            circle?.followState = 1
                            binding.care.text = "互相关注"
                            binding.care.setBackgroundResource(R.drawable.ic_circle_care_2)
                        }
                    }
                    // Returning here skips the toast below, which covers every other outcome,
                    // including a false result.
                    return@launch
                }
            }
            ToastUtils.show(this@SceneLookActivity, "当前网络质量差，请检查网络")
        }
    }

    /**
     * On success the data is stored even when null, and refreshUI then ignores it.
     * RoomHelper.instance gets the same object, so code outside this screen can read the room
     * being viewed. On failure the server message is shown.
     */
    private fun loadData() {
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ToUid", userId)
                    apiService.getRoomDate(jsonObject)
                } catch (_: Throwable) {
                    null
                }
            }
            if (response != null && response.isSuccess) {
                circleMode = response.data
                RoomHelper.instance.circleMode = circleMode
                refreshUI()
            } else {
                // Without ?. the let still runs for a null message, and isNullOrEmpty turns both
                // null and empty into the network text.
                ToastUtils.show(this@SceneLookActivity, response?.message.let {
                    if (it.isNullOrEmpty()) "当前网络质量差，请检查网络" else it
                })
            }
        }
    }


    private fun refreshUI() {
        // Views are left untouched while no room is loaded.
        val cm = circleMode ?: return
        val room = cm.room?.contents
        binding.userName.text = cm.user?.nickName
        // A null like count shows as 0, and a null isZan leaves the like button unselected.
        binding.zanValue.text = CountFormatter.format(cm.user?.zanCount ?: 0L)
        binding.zan.isSelected = cm.user?.isZan ?: false
        // The default avatar is shown while the image loads and again if the load fails.
        Glide.with(this)
            .load(cm.user?.icon ?: "")
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.itemHead)

        // Only the four known follow states change the button; any other value leaves its label
        // and background as they were.
        when (cm.followState ?: 0) {
            0 -> {
                binding.care.text = "+关注"
                binding.care.setBackgroundResource(R.drawable.ic_circle_care_1)
            }

            1 -> {
                binding.care.text = "互相关注"
                binding.care.setBackgroundResource(R.drawable.ic_circle_care_2)
            }

            2 -> {
                binding.care.text = "已关注"
                binding.care.setBackgroundResource(R.drawable.ic_circle_care_2)
            }

            3 -> {
                binding.care.text = "回关"
                binding.care.setBackgroundResource(R.drawable.ic_circle_care_1)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                // Parsing runs off the main thread. runCatching turns malformed JSON into null,
                // and each parsed item goes through handVerForData before use.
                runCatching { JSON.parseArray(room, SceneModel::class.java) }.getOrNull()?.also { list ->
                    list.forEach {
                        it.handVerForData()
                    }
                }
            }
            // A null room string, bad JSON and an empty array all fall back to the embedded
            // default scene.
            if (data.isNullOrEmpty()) {
                // 房间内容为空或无法解析时展示默认场景
                val mockData =  withContext(Dispatchers.IO){
                    // The embedded array is parsed and prepared the same way. The parse-failure
                    // toast appears only if this also yields nothing.
                    runCatching {
                        JSON.parseArray(
                            """[{"direction":0,"effectDirection":0,"h":957,"id":5,"selectFile":"yanyumengmeng_0.png","showCircle":false,"style":"","type":6,"ver":1,"w":1127,"x":563.5,"y":957},{"direction":1,"effectDirection":0,"h":143,"selectFile":"ic_scene_date_bg","showCircle":false,"type":0,"ver":1,"w":427,"x":581.5,"y":1204},{"direction":0,"effectDirection":0,"h":233,"selectFile":"ic_scene_shouzhang","showCircle":false,"type":7,"ver":1,"w":228,"x":585.5,"y":1271},{"direction":1,"effectDirection":0,"h":167,"selectFile":"ic_scene_date_bg","showCircle":false,"type":8,"ver":1,"w":167,"x":830.5,"y":1252},{"direction":0,"effectDirection":0,"h":160,"showCircle":false,"type":5,"ver":1,"w":129,"x":742.5,"y":1420},{"direction":0,"effectDirection":0,"h":160,"showCircle":false,"type":2,"ver":1,"w":129,"x":601.5,"y":1477},{"direction":0,"effectDirection":0,"h":146,"id":313,"selectFile":"juziqishuixiaoyinxiang_2.png","showCircle":true,"type":11,"ver":1,"w":123,"x":1511.697,"y":1535.5375},{"content":"http:\/\/app.example\/comic-app-main\/#\/?nonavbar=1&posid=qmxw","direction":0,"effectDirection":0,"h":207,"id":24,"selectFile":"zhuifan_2.png","showCircle":true,"type":12,"ver":1,"w":138,"x":1490.0239,"y":1233.198},{"direction":2,"effectDirection":0,"h":236,"id":201,"selectFile":"daoshuri_0.png","showCircle":true,"style":"","type":3,"ver":1,"w":323,"x":1127,"y":960.11725},{"direction":0,"effectDirection":0,"h":283,"id":494,"selectFile":"chaodamaomaotan_0.png","showCircle":true,"type":1,"ver":1,"w":589,"x":820.3259,"y":1473.7692},{"direction":0,"effectDirection":0,"h":242,"id":353,"selectFile":"misebuyishafa_1.png","showCircle":true,"type":1,"ver":1,"w":328,"x":825.7442,"y":1404.4153},{"direction":0,"effectDirection":0,"h":341,"id":349,"selectFile":"nagezhiwugui_2.png","showCircle":true,"type":1,"ver":1,"w":260,"x":1183.8971,"y":1267.0543},{"direction":0,"effectDirection":0,"h":957,"id":657,"selectFile":"wenxindegelou_0.png","showCircle":true,"type":1,"ver":1,"w":1127,"x":1118.3307,"y":234.06923},{"direction":0,"effectDirection":0,"h":713,"id":468,"selectFile":"loukongxuanzhuanti_1.png","showCircle":true,"type":1,"ver":1,"w":308,"x":1622.2297,"y":992.6269},{"direction":0,"effectDirection":0,"h":435,"id":616,"selectFile":"weimanchuang_2.png","showCircle":true,"type":1,"ver":1,"w":404,"x":1470.5182,"y":482.22595},{"direction":0,"effectDirection":0,"h":348,"id":356,"selectFile":"qiangbianshounagui_2.png","showCircle":true,"type":1,"ver":1,"w":284,"x":1955.9951,"y":632.8538},{"direction":0,"effectDirection":0,"h":296,"id":561,"selectFile":"tutujing_1.png","showCircle":true,"type":1,"ver":1,"w":95,"x":1199.6047,"y":656.6942},{"direction":0,"effectDirection":0,"h":404,"id":327,"selectFile":"yuanmuyijia_1.png","showCircle":true,"type":1,"ver":1,"w":99,"x":1344.8143,"y":528.82306},{"direction":1,"effectDirection":0,"h":148,"id":202,"selectFile":"dayima_0.png","showCircle":true,"style":"","type":4,"ver":1,"w":235,"x":1150.8403,"y":495.2298},{"direction":0,"effectDirection":0,"h":150,"id":824,"selectFile":"xiaopiaodayin_1.png","showCircle":true,"style":"0","type":13,"ver":1,"w":180,"x":672.94904,"y":1553.9596}]""",
                            SceneModel::class.java
                        )
                    }.getOrNull()?.also { list ->
                        list.forEach {
                            it.handVerForData()
                        }
                    }
                }
                if (mockData.isNullOrEmpty()) {
                    ToastUtils.show(this@SceneLookActivity, "解析数据失败")
                } else {
                    // Both branches pass the same fixed date string, so the default scene and a
                    // real room are drawn with identical date input.
                    binding.sceneView.setData("1900-01-01", mockData)
                }
            } else {
                binding.sceneView.setData("1900-01-01", data)
            }
        }
    }

    /**
     * target is index + addIndex, so index 3 with next gives 4. index and userId change only when
     * the helper returns a non-empty id for the target. Stepping past either end therefore keeps
     * the current room and index.
     */
    private fun switchData(addIndex: Int) {
        val target = index + addIndex
        lifecycleScope.launch(Dispatchers.IO) {
            val data = SceneLookDataHelper.getDataByIndex(this@SceneLookActivity, target)
            withContext(Dispatchers.Main) {
                if (!data.isNullOrEmpty()) {
                    userId = data
                    index = target
                    loadData()
                }
            }
        }
    }

    /**
     * 点赞
     */
    private fun zan() {
        val uId = userId
        // Same guard as accusation. The like button's click handler also skips this once isZan is
        // true.
        if (uId.isNullOrEmpty()) {
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ToUid", userId)
                    apiService.zan(jsonObject)
                } catch (_: Throwable) {
                    null
                }
            }
            val data = response?.data
            if (response != null && response.isSuccess && data != null) {
                if (data) {
                    // The like is applied locally instead of refetching the room. isZan is set,
                    // the count goes up by one (null becomes 1), the label and selection are
                    // updated and an analytics event is sent.
                    TaskHelper.getInstance().addCircleZan()
                    circleMode?.user?.isZan = true
                    circleMode?.user?.apply {
                        zanCount = (zanCount ?: 0L) + 1
                    }
                    binding.zanValue.text = CountFormatter.format(circleMode?.user?.zanCount ?: 0L)
                    binding.zan.isSelected = true
                    TDAnalyticsManager.track("like_amt") {
                        put("from", "他人房间")
                    }
                    return@launch
                }
            }
            ToastUtils.show(this@SceneLookActivity, "当前网络质量差，请检查网络")
        }
    }

    override fun createBinding(): ActivityMainSceneViewLookBinding {
        return ActivityMainSceneViewLookBinding.inflate(layoutInflater)
    }
    /**
     * Clearing both the helper cache and the shared room keeps neither from outliving this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        SceneLookDataHelper.clearCache()
        RoomHelper.instance.circleMode = null
    }

    override fun initData() {
        super.initData()
        // index stays -1 when the intent or the data_index extra is missing. userId can be
        // non-empty here only if initView already stored the user_id extra.
        index = intent?.getIntExtra("data_index", -1) ?: -1
        // The visit task is completed on every entry, even when the activity then finishes at
        // once.
        TaskHelper.getInstance().completeTask("tovisit")
        if (userId.isNullOrEmpty()) {
            // With neither a user id nor a usable index there is nothing to show, so the screen
            // closes.
            if (index < 0) {
                finish()
                return
            } else {
                // The index is resolved to a user id off the main thread, and an index the helper
                // cannot resolve closes the activity.
                lifecycleScope.launch(Dispatchers.IO) {
                    val info = SceneLookDataHelper.getDataByIndex(this@SceneLookActivity, index)
                    withContext(Dispatchers.Main) {
                        if (info.isNullOrEmpty()) {
                            finish()
                        } else {
                            userId = info
                            loadData()
                        }
                    }
                }
            }
        } else {
            // A direct user id has no list position, so the previous and next buttons are hidden
            // and only that room loads.
            binding.pre.visibility=View.GONE
            binding.next.visibility=View.GONE
            loadData()
        }
    }

    override fun initView() {
        super.initView()
        TDAnalyticsManager.trackUILaunch("房间展示 — 他人房间")
        // This extra decides which path initData takes.
        userId = intent?.getStringExtra("user_id")
        // The scene view is given its animation view, background view and otherRoom flag before
        // any data reaches it.
        binding.sceneView.animationView = binding.animtionView
        binding.sceneView.roomBgView = binding.roomBg
        binding.sceneView.otherRoom = true
        binding.care.click {
            // Follow is only sent once an id is known and a room has loaded, because care needs
            // the room's followState.
            if (!userId.isNullOrEmpty() && circleMode != null) {
                care()
            }
        }
        binding.message.click {
           GuestBookActivity.start(this@SceneLookActivity, userId)
        }
        binding.zan.click {
            val cm = circleMode?.user
            // isZan != true also treats a null flag or a missing user as not liked, so the like
            // can still be sent.
            if (cm?.isZan != true && !userId.isNullOrEmpty()) {
                zan()
            }
        }

        binding.jubao.click {
            accusation()
        }
        binding.pre.click {
            switchData(-1)
        }
        binding.next.click {
            switchData(1)
        }
        binding.copy.click {
            // Copy works only when the room has contents. That contents string is stored in
            // OtherRoomHelper.instance.roomId before startSceneMain is called with 1.
            if (!circleMode?.room?.contents.isNullOrEmpty()) {

                OtherRoomHelper.instance.roomId = circleMode?.room?.contents
                TDAnalyticsManager.trackUIClick("一键复制装扮按钮")
                startSceneMain(this@SceneLookActivity,1)
            }
        }
        binding.scaleView.sceneView = binding.sceneView
        // The bottom controls are padded by the navigation bar height so they stay clear of it.
        binding.bottomGroup.setPadding(0, 0, 0, navigationBarHeight)
    }
}
