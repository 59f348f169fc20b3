/*
 * Shows a saved room scene template in a full-screen popup, renders its contents as a preview, and
 * lets the user apply, rename or delete it. Callers go through show, which stores the template,
 * the deletable flag and the callback before the popup is built, so onCreate can read them when it
 * binds the views. Rename and delete call the scene API on the IO dispatcher inside the host
 * BaseActivity's lifecycle scope. They update SceneDataHelper and notify the callback only when
 * the response reports success.
 */
package com.solnevik.lovinlife.scene.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.onClick
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneTemplateDetailLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.dialog.EditDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateDetailPage(context: Context) : FullScreenPopupView(context) {
    /**
     * Bound lazily because popupImplView exists only after the popup has inflated the layout from
     * getImplLayoutId, so binding must not be touched before onCreate.
     */
    private val binding by lazy { SceneTemplateDetailLayoutBinding.bind(popupImplView) }
    var templateData: JSONObject? = null
    /**
     * Receives 0 when the template is used, 1 after a successful delete and 2 after a successful
     * rename.
     */
    private var callback: ((Int) -> Unit)? = null
    var canDelete = false

    override fun onCreate() {
        super.onCreate()
        binding.editTitle.setText(templateData?.getString("title"))

        // The scale view, scene view, drag layout and animation layers hold references to each
        // other, and they are all wired before load is called.
        binding.scaleView.sceneView = binding.sceneView
        binding.scaleView.sceneDragLayout = binding.dragLayout
        binding.sceneView.scaleView = binding.scaleView
        binding.sceneView.clickScene = false
        binding.sceneView.animationView = binding.animationView
        binding.sceneView.roomBgView = binding.roomBg
        // The template's contents string is parsed into scene data; with no template,
        // parseContents receives null.
        binding.sceneView.load("1900-01-01", SceneDataManager.instance.parseContents(templateData?.getString("contents")))
        binding.closeDialog.onClick {
            dismiss()
        }
        binding.root.onClick {
            dismiss()
        }

        binding.editTagGroup.onClick {
            Report.reportEvent("Template_List_CK", "type" to "重命名")
            TDAnalyticsManager.trackUIClick("模板列表 — 【重命名】按钮")
            EditDialog(binding.root.context).show(templateData?.getString("title")) {
                callEditTemplate(it)
            }
        }
        binding.cancel.onClick {
            TDAnalyticsManager.trackUIClick("模板列表 — 【删除选中】按钮")
            CommonTipsDialog.Builder(binding.root.context)
                .setContent("是否删除该模板？")
                .setCancelButton("取消") {

                }
                .setConfirmButton("删除") {
                    Report.reportEvent("Template_List_CK", "type" to "删除选中")
                    deleteTemplate()
                }.build().show()
        }
        binding.use.onClick {
            callback?.invoke(0)
            // The usage event is tracked only for templates that cannot be deleted. A missing
            // title is sent as the text "null", because toString runs on the nullable result.
            if(canDelete.not())TDAnalyticsManager.track("room_template_amt"){
                this.put("name",templateData?.getString("title").toString())
            }
            dismiss()
        }
        // Templates that cannot be deleted show the hot tag and no edit controls
        if(!canDelete){
            binding.cancel.hide()
            binding.editTagGroup.isClickable=false
            binding.editTag.hide()
            binding.typeGroup.setBackgroundResource(R.drawable.ic_scene_template_right_tag_hot)
            binding.typeHot.visibility = View.VISIBLE
            binding.typeOwn.visibility = View.GONE
            binding.topLineView.setBackgroundResource(R.drawable.ic_scene_template_top_line)
        }else{
            binding.typeGroup.setBackgroundResource(R.drawable.ic_scene_template_right_tag_default)
            binding.typeHot.visibility = View.GONE
            binding.typeOwn.visibility = View.VISIBLE
            binding.topLineView.setBackgroundResource(R.drawable.ic_scene_template_top_own_line)
        }
    }

    /**
     * Use this method rather than building the popup directly, since onCreate reads the three
     * fields assigned here. dismissOnTouchOutside lets a tap outside the content close the popup.
     */
    fun show(template: JSONObject?, canDelete: Boolean = false, callback: ((Int) -> Unit)? = null) {
        this.canDelete = canDelete
        this.callback = callback
        this.templateData = template
        XPopup.Builder(context).dismissOnTouchOutside(true).asCustom(this).show()
    }

    override fun getImplLayoutId(): Int = R.layout.scene_template_detail_layout

    private fun deleteTemplate() {
        // Returns silently unless the popup is hosted by a BaseActivity, because both the loading
        // indicator and the coroutine scope come from that activity.
        if (binding.root.context !is BaseActivity<*>) return
        val data = templateData ?: return
        // getLongValue yields 0 when the template has no id.
        val id = data.getLongValue("id")
        val activity = binding.root.context as BaseActivity<*>
        activity.showLoading()
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Any thrown error becomes null, so a network failure and an unsuccessful response
            // both end in the same failure toast.
            val result = withContext(Dispatchers.IO) {
                try {
                    val v = JSONObject()
                    v.put("Id", id)
                    apiService().deleteScene(v)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            // The loading indicator is hidden on the main dispatcher before the result is checked,
            // so it clears on both the success and failure paths.
            activity.hideLoading()
            if (result != null && result.isSuccess()) {
                SceneDataHelper.instance.deleteScene(id)
                callback?.invoke(1)
                dismiss()
            } else {
                ToastUtils.show(binding.root.context, "删除失败")
            }
        }
    }

    private fun callEditTemplate(title: String) {
        // An empty title is ignored, with no request and no message.
        if (title.isEmpty()) return
        if (binding.root.context !is BaseActivity<*>) return
        val data = templateData ?: return
        val id = data.getLongValue("id")
        // The stored contents are sent back unchanged, alongside the new title.
        val contents = data.getString("contents")
        val activity = binding.root.context as BaseActivity<*>
        activity.showLoading()
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val v = JSONObject()
                    v.put("Id", id)
                    v.put("Title", title)
                    v.put("Contents", contents)
                    apiService().updateScene(v)
                }.getOrNull()
            }
            activity.hideLoading()
            if (result != null && result.isSuccess()) {
                SceneDataHelper.instance.updateTitle(id, title)
                // Updating the in-memory template makes a later rename dialog open with the new
                // title.
                templateData?.put("title", title)
                binding.editTitle.setText(title)
                callback?.invoke(2)
            } else {
                ToastUtils.show(binding.root.context, "保存失败")
            }
        }
    }
}
