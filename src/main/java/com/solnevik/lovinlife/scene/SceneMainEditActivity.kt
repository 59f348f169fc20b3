/*
 * Runs the room scene editor. It reads a date string from the launching intent, loads the scenes
 * saved for that date from the local database on an IO thread, and hands them to the scene view.
 * In initView the scene view, scale view, drag layout and selection panel are given references to
 * one another. The scene view and the selection panel both report back through one shared
 * callback, which forwards scene queries to the scene view and finishes the page on cancel or
 * save. The menu can save the current layout as a user template: after limit and membership checks
 * the scenes go to the server as JSON and are stored locally once an id comes back.
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.circle.OtherRoomHelper
import com.solnevik.lovinlife.databinding.SceneMainEditPageLayoutBinding
import com.solnevik.lovinlife.guide.SceneEditPageGuide
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.dialog.SceneEditMenu
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SceneMainEditActivity : BaseActivity<SceneMainEditPageLayoutBinding>() {

    companion object {

        /**
         * dataTime may be null; the loader later replaces a null or empty value with a fixed
         * default date.
         */
        fun start(activity: Context, dataTime: String?) {
            val intent = Intent(activity, SceneMainEditActivity::class.java)
            intent.putExtra("data_time", dataTime)
            activity.startActivity(intent)
        }
    }

    /**
     * initView gives this one object to both the scene view and the selection panel, so both
     * report to the same scene view. Each override reads binding when it is called, not when the
     * object is created.
     */
    private val sceneCallback = object : SceneCallBack() {
        override fun getScenesAll(): ArrayList<SceneModel> {
            return binding.sceneView.getScenesAll()
        }

        // Despite its name this adds nothing; it only reports whether the scene view already holds
        // the given id.
        override fun addRole(role: Int?): Boolean {
            return binding.sceneView.containsSceneId(role)
        }

        override fun addArticle(article: Article) {
            binding.sceneView.addArticle(article)
        }

        override fun recoverTemplate(scenes: ArrayList<SceneModel>) {
            binding.sceneView.loadScenes(scenes)
        }

        override fun startEditing() {
            this@SceneMainEditActivity.startEditing()
        }

        override fun closePage() {
            closeSceneSelect()
            binding.sceneView.cancelEditMode()
            finish()

        }

        override fun refreshSelectView() {
            binding.sceneSelectView.onRefresh()
        }

        // The save path hides the panels, records analytics, then lets the scene view finish
        // editing before the activity closes.
        override fun complete() {
            closeSceneSelect()
            TDAnalyticsManager.setOnceUserProperties()
            TDAnalyticsManager.roomSaveSuccessAmt(getPageName())
            binding.sceneView.finishEdit()
            finish()
        }

        override fun refreshFloatingStatus(title: String?) {
            binding.sceneView.loadScenesFromJson(title)
        }


    }

    private fun closeSceneSelect(anim: Boolean = true) {
        binding.sceneSelectView.hideAllPanels()
    }


    var dataTime: String? = null

    override fun createBinding(): SceneMainEditPageLayoutBinding {
        return SceneMainEditPageLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Back first dismisses a shown template; otherwise it taps the panel's cancel button, so back
     * follows the same path as cancel. super.onBackPressed is not called, so the activity is not
     * finished here directly.
     */
    override fun onBackPressed() {
        if (!binding.sceneSelectView.cancelTemplateIfShown()) binding.sceneSelectView.binding.cancel.performClick()
    }

    override fun onResume() {
        super.onResume()
        // Any exception from refreshing the pay dialog summary or the scene view is caught and
        // dropped, so onResume never fails on these calls.
        runCatching {
            val scenePayDialog = binding.sceneSelectView.scenePayDialog
            scenePayDialog?.updateSummary()
            binding.sceneView.refreshIfNotEditing()
        }
    }

    override fun initData() {
        super.initData()
        initDataCatalog()
    }

    override fun initView() {
        dataTime = intent?.getStringExtra("data_time")
        binding.scaleView.sceneView = binding.sceneView
        binding.scaleView.sceneDragLayout = binding.dragLayout
        binding.sceneView.scaleView = binding.scaleView
        binding.sceneView.clickScene = false
        binding.sceneView.animationView = binding.animationView
        binding.sceneView.roomBgView = binding.roomBg
        binding.sceneView.clickScene = true
        binding.sceneView.dragLayout = binding.dragLayout
        binding.sceneView.sceneCallBack = sceneCallback
        binding.dragLayout.sceneView = binding.sceneView
        binding.sceneSelectView.sceneCallBack = sceneCallback
        binding.menuView.click {
            SceneEditMenu(this@SceneMainEditActivity).showAt(binding.menuView) {
                initTemplate()
            }
        }
        binding.saveButton.click {
            binding.sceneSelectView.saveScene()
        }

        binding.ivBack.click {
            if (!binding.sceneSelectView.cancelTemplateIfShown()) binding.sceneSelectView.binding.cancel.performClick()
        }

        // The guide points at the tab group, the content group, the menu and the save button.
        SceneEditPageGuide.show(
            this,
            binding.sceneSelectView.binding.sceneTabLayoutGroup,
            binding.sceneSelectView.binding.contentGroup,
            binding.menuView,
            binding.saveButton
        )

    }


    /**
     * 初始化最新数据
     */
    private fun initDataCatalog() {
        //读取数据库,初始化场景
        lifecycleScope.launch(Dispatchers.Main) {
            // A null or empty dataTime becomes "1900-01-01". That same string is passed to the
            // database and to setData, e.g. "" loads and labels scenes for "1900-01-01".
            val dataTime = dataTime.takeIf { !it.isNullOrEmpty() } ?: "1900-01-01"
            // A failed database read becomes null instead of throwing, so setData may get a null
            // list.
            val sceneList: List<SceneModel>? = withContext(Dispatchers.IO) {
                runCatching {
                    SceneDataManager.instance.loadScenes(dataTime)
                }.getOrNull()
            }
            binding.sceneView.setData(dataTime, sceneList)
            // The backup is taken right after loading, before any pending room JSON below is
            // applied.
            binding.sceneView.backupScenes()
            // 检查是否将之前加入房间库的数据过来
            val otherRoomData = OtherRoomHelper.instance.roomId
            if (!otherRoomData.isNullOrEmpty()) {
                val sceneJson = OtherRoomHelper.instance.roomId
                // roomId is cleared before use so the pending room data is applied only once.
                // Loading it is posted to the view's queue, so it runs after this block has set
                // the data.
                OtherRoomHelper.instance.roomId = null
                binding.sceneView.post {
                    binding.sceneView.loadScenesFromJson(sceneJson)
                }
            }
        }

    }

    /**
     * 开始编辑
     */
    private fun startEditing() {
        Report.reportEvent("Room_Edit_AMT")
        TDAnalyticsManager.roomEditAMT(getPageName())
        binding.sceneSelectView.showBottomPanels()
    }


    /**
     * 保存为模板
     */
    private fun initTemplate() {
        val storeHelper = SceneDataHelper.instance
        val size = storeHelper.userItems.size
        // At most 100 user templates, e.g. size 100 shows the toast and returns before any dialog
        // or request.
        if (size >= 100) {
            ToastUtils.show(this, "最大保存100个自定义模板")
            return
        }
        // Non-members get one slot. With one stored template the upgrade dialog appears; with
        // none, saving goes on.
        if (storeHelper.userItems.isNotEmpty() && !AccountManager.isVip) {
            CommonTipsDialog.CommonTipsDialogBuilder(this).setTitle("保存为模板")
                .setContent("免费模版位已用完，成为会员立即解锁无限模版位！")
                .configureNegative("先想想") {
                }
                .configurePositive("成为会员") {
                    VipCenterActivity.startVipCenter(this, true,"Template")
                }
                .dialog
                .show()
            return
        }
        // Guards the BaseActivity casts used for loading and the coroutine scope below.
        if (binding.root.context !is BaseActivity<*>) return
        val sceneArrList = sceneCallback.getScenesAll()
        if (sceneArrList.isEmpty()) {
            return
        }
        // The name is built from the current count, e.g. 3 stored templates gives "模板4".
        val tempName = "模板" + (size + 1)
        // 序列化前暂时移除背景内容
        val backGroundModel = sceneArrList.find {
            it.type == 5
        }
        val content = backGroundModel?.content
        backGroundModel?.content = null
        val data = JSON.toJSONString(sceneArrList)
        //还原背景内容
        if (!content.isNullOrEmpty() && backGroundModel != null) {
            backGroundModel.content = content

        }

        (binding.root.context as BaseActivity<*>).showLoading()
        (binding.root.context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
            // Any exception during the request becomes null, which falls through to the "保存失败"
            // toast.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val params = JSONObject()
                    params.put("Title", tempName)
                    params.put("Contents", data)
                    apiService.insertUserRoomTemplet(params)
                }.getOrNull()
            }
            (binding.root.context as BaseActivity<*>).hideLoading()
            if (result?.isSuccess == true) {
                val id = result.data
                // A success without an id is also treated as a failure, and nothing is stored.
                if (id == null) {
                    ToastUtils.show(binding.root.context, "保存失败")
                    return@launch
                }
                TDAnalyticsManager.track("template_save_success")
                //上传成功则存入数据库
                SceneDataHelper.instance.addItem(id, tempName, data)
            } else {
                ToastUtils.show(binding.root.context, "保存失败")
            }
        }
    }


}
