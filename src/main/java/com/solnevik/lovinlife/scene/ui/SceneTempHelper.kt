/*
 * Drives a scene-template picker with two horizontal lists: hot templates from SceneDataHelper and
 * the user's own templates, plus buttons to use, save, rename and delete. Clicking an item sets
 * the shared mode and selectedIndex, refreshes both adapters and then calls updateButtons, which
 * chooses the visible buttons from mode, selection and the chosen template. Save, rename and
 * delete each show loading on the hosting BaseActivity and call apiService on Dispatchers.IO. On
 * success they update SceneDataHelper's cache and reload the mine list from
 * SceneDataHelper.instance.userItems; on failure they show a toast. sceneHost supplies the current
 * scenes and receives a clicked template's contents.
 */
package com.solnevik.lovinlife.scene.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneWidgetSelectLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectMineTemplateLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectTopTemplateLayoutBinding
import com.solnevik.lovinlife.net.apiService
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.SceneCallback
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.dialog.DeleteDialog
import com.solnevik.lovinlife.scene.dialog.EditDialog
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All UI work runs through the passed binding; its root context must be a BaseActivity for save,
 * rename and delete to do anything.
 */
class SceneTempHelper(val binding: SceneWidgetSelectLayoutBinding) {
    /**
     * Source of the scenes used by saveTemplate and reload, and the receiver of a clicked
     * template's contents; while null, saving does nothing.
     */
    var sceneHost: SceneCallback? = null
    /**
     * Built with holder mode 1, so hot items use the shared selectedIndex rather than
     * topSelectedIndex.
     */
    private val topAdapter = TopTemplateAdapter(1)
    private val mineAdapter = MineTemplateAdapter()
    /**
     * Filled only by reload, from sceneHost's scenes.
     */
    val models = ArrayList<SceneModel>()

    /**
     * Shared by both lists: a hot item sets it while mode is 0, and a mine or empty slot sets it
     * while mode is 1. Each list shows its select tag only in its own mode, so one index never
     * highlights both lists. -1 means nothing is selected.
     */
    var selectedIndex = -1
    /**
     * Read and written only by TemplateItemHolder when that holder's own mode is 0.
     */
    var topSelectedIndex = -1

    /**
     * 0: 使用模板,
     * 1: 编辑状态，
     */
    var mode = 0

    /**
     * Template that the delete and rename buttons act on; set only through updateButtons and null
     * when an empty slot or a hot item is chosen.
     */
    var template: JSONObject? = null

    init {
        binding.topTemplateView2.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.topTemplateView2.adapter = topAdapter
        binding.mineTemplate.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.mineTemplate.adapter = mineAdapter
        // Shows the cached user templates at once, then replaces them when loadOwnerTemplate calls
        // back with fresh data.
        mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
        SceneDataHelper.instance.loadOwnerTemplate {
            mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
        }
        // Hot templates come only from the cache here; refreshAll reloads them the same way.
        topAdapter.replaceItems(SceneDataHelper.instance.hotTemplates)
        binding.saveTemplate.click {
            Report.reportEvent("Template_List_CK", "type" to "保存为模板")
            TDAnalyticsManager.trackUIClick("模板列表 — 【保存为模板】按钮")
            saveTemplate()
        }
        binding.deleteTemplate.click {
            TDAnalyticsManager.trackUIClick("模板列表 — 【删除选中】按钮")
            // The delete request runs only from the dialog's confirm callback, never straight from
            // the button click.
            DeleteDialog(binding.root.context).show {
                Report.reportEvent("Template_List_CK", "type" to "删除选中")
                deleteTemplate()
            }
        }
        binding.modifyTemplate.click {
            Report.reportEvent("Template_List_CK", "type" to "重命名")
            TDAnalyticsManager.trackUIClick("模板列表 — 【重命名】按钮")
            // The dialog opens prefilled with the current title; it shows no title when no
            // template is selected.
            EditDialog(binding.root.context).show(template?.getString("title")) {
                editTemplate(it)
            }
        }
    }

    /**
     * Deletes the template held in `template` by its id. Returns quietly without a BaseActivity or
     * a selected template.
     */
    private fun deleteTemplate() {
        if (binding.root.context !is BaseActivity<*>) {
            return
        }
        val t = template ?: return
        val tId = t.getLongValue("id")
        (binding.root.context as BaseActivity<*>).showLoading()
        (binding.root.context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
            // Any exception becomes null, so a network error and a failed response both lead to
            // the same toast.
            val r = withContext(Dispatchers.IO) {
                try {
                    val params = JSONObject()
                    params["Id"] = tId
                    apiService.deleteUserRoomTemplet(params)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            (binding.root.context as BaseActivity<*>).hideLoading()
            if (r?.isSuccess == true) {
                // The local cache changes only after the server confirms the deletion.
                SceneDataHelper.instance.removeItem(tId)
                if (mode == 1) {
                    // In edit mode the deleted slot must not stay highlighted; with selectedIndex
                    // at -1, updateButtons(null) hides every button.
                    selectedIndex = -1
                }
                mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
                updateButtons(null)
            } else {
                binding.root.context?.let {
                    ToastUtils.show(it, "删除失败")
                }
            }
        }
    }

    /**
     * Renames the selected template. A null or empty name is ignored and makes no request.
     */
    private fun editTemplate(s: String?) {
        if (s.isNullOrEmpty()) {
            return
        }
        if (binding.root.context !is BaseActivity<*>) {
            return
        }
        val t = template ?: return
        val tId = t.getLongValue("id")
        // The existing contents are sent unchanged, so only the title changes on the server.
        val contents = t.getString("contents")
        (binding.root.context as BaseActivity<*>).showLoading()
        (binding.root.context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.IO) {
                runCatching {
                    val params = JSONObject()
                    params["Id"] = tId
                    params["Title"] = s
                    params["Contents"] = contents
                    apiService.updateUserRoomTemplet(params)
                }.getOrNull()
            }
            (binding.root.context as BaseActivity<*>).hideLoading()
            if (res?.isSuccess == true) {
                SceneDataHelper.instance.updateItemTitle(tId, s)
                mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
            } else {
                binding.root.context?.let {
                    ToastUtils.show(it, "保存失败")
                }
            }
        }
    }

    /**
     * Uploads the host's current scenes as a new user template. Does nothing if the host has no
     * scenes.
     */
    private fun saveTemplate() {
        if (binding.root.context !is BaseActivity<*>) {
            return
        }
        val scenes = sceneHost?.scenes
        if (scenes.isNullOrEmpty()) {
            return
        }

        // The name comes from the count of loaded user templates, e.g. 2 existing templates give
        // "模板3".
        val templateName = "模板${mineAdapter.items.size + 1}"
        // The sound model's content is left out of the saved template and restored afterwards
        val soundModel = scenes.firstOrNull {
            it.type == 5
        }
        val sound = soundModel?.content
        soundModel?.content = null
        // The JSON string is built while that content is null and then sent as Contents.
        val gson = JSON.toJSONString(scenes)
        // An empty string is not put back, so such a scene keeps a null content after saving.
        if (!sound.isNullOrEmpty()) {
            soundModel?.content = sound
        }
        (binding.root.context as BaseActivity<*>).showLoading()
        (binding.root.context as BaseActivity<*>).lifecycleScope.launch(Dispatchers.Main) {
            val res = withContext(Dispatchers.IO) {
                runCatching {
                    val params = JSONObject()
                    params["Title"] = templateName
                    params["Contents"] = gson
                    apiService.insertUserRoomTemplet(params)
                }.getOrNull()
            }
            (binding.root.context as BaseActivity<*>).hideLoading()
            if (res?.isSuccess == true) {
                val id = res.data
                // A success response with no id counts as a failure, and nothing is added to the
                // cache.
                if (id == null) {
                    binding.root.context?.let {
                        ToastUtils.show(it, "保存失败")
                    }
                    return@launch
                }
                val helper = SceneDataHelper.instance

                helper.addItem(id, templateName, gson)
                if (mode == 1) {
                    // In edit mode the selection moves to the last index of userItems, e.g. 4
                    // items give index 3. The buttons are then refreshed from the object at
                    // selectedIndex.
                    selectedIndex = helper.userItems.size - 1
                }
                mineAdapter.replaceItems(helper.userItems)
                updateButtons(helper.userItems.getJSONObject(selectedIndex))
            } else {
                binding.root.context?.let {
                    ToastUtils.show(it, "保存失败")
                }
            }
        }
    }

    /**
     * Stores the template for delete and rename, then sets button visibility. Mode 0 shows only
     * "use". In any other mode, no selection hides every button. An empty slot shows only "save",
     * and a real user template shows delete, use and rename.
     */
    fun updateButtons(template: JSONObject?) {
        this.template = template
        if (mode == 0) {
            binding.deleteTemplate.visibility = View.GONE
            binding.useTemplate.visibility = View.VISIBLE
            binding.modifyTemplate.visibility = View.GONE
            binding.saveTemplate.visibility = View.GONE
        } else {
            // Also covers mode -1 set by reload, because every mode other than 0 reaches this
            // branch.
            if (selectedIndex < 0) {
                binding.deleteTemplate.visibility = View.GONE
                binding.useTemplate.visibility = View.GONE
                binding.modifyTemplate.visibility = View.GONE
                binding.saveTemplate.visibility = View.GONE
            } else if (template == null) {
                binding.deleteTemplate.visibility = View.GONE
                binding.useTemplate.visibility = View.GONE
                binding.modifyTemplate.visibility = View.GONE
                if (mode == 0) {
                    binding.saveTemplate.visibility = View.GONE
                } else {
                    binding.saveTemplate.visibility = View.VISIBLE
                }
            } else {
                binding.deleteTemplate.visibility = View.VISIBLE
                binding.useTemplate.visibility = View.VISIBLE
                binding.modifyTemplate.visibility = View.VISIBLE
                binding.saveTemplate.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the picker to have no selection: it copies the host's scenes into models, sets mode
     * to -1 (neither 0 nor 1), and redraws both lists without any highlight. It also hides every
     * button.
     */
    fun reload() {
        models.clear()
        val list = sceneHost?.scenes
        if (!list.isNullOrEmpty()) {
            models.addAll(list)
        }
        selectedIndex = -1
        mode = -1
        mineAdapter.notifyDataSetChanged()
        topAdapter.notifyDataSetChanged()
        updateButtons(null)
    }

    /**
     * Same loading sequence as in init: cached user templates first, then a server reload, and hot
     * templates from the cache.
     */
    fun refreshAll() {
        mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
        SceneDataHelper.instance.loadOwnerTemplate {
            mineAdapter.replaceItems(SceneDataHelper.instance.userItems)
        }
        topAdapter.replaceItems(SceneDataHelper.instance.hotTemplates)
    }

    /**
     * Adapter for the user list, holding a fixed row of slots. Filled positions show saved
     * templates, and the rest show empty slots.
     */
    inner class MineTemplateAdapter : RecyclerView.Adapter<TemplateViewHolder>() {
        val items = JSONArray()

        override fun getItemViewType(position: Int): Int {
            // Positions past the loaded templates are empty slots, e.g. with 3 templates,
            // positions 0 to 2 are type 0 and 3 to 99 are type 1.
            return if (position >= items.size) {
                1
            } else {
                0
            }
        }

        /**
         * Bounds-checked, so empty-slot positions bind with a null template.
         */
        fun getItemAt(position: Int): JSONObject? {
            return if (position >= 0 && position < items.size) {
                items.getJSONObject(position)
            } else {
                null
            }
        }

        override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
            holder.bind(getItemAt(position), position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TemplateViewHolder {
            return if (viewType == 0) {
                TemplateMineItemHolder(parent)
            } else {
                DefaultTemplateHolder(parent)
            }
        }

        fun replaceItems(item: JSONArray?) {
            items.clear()
            if (item != null) {
                items.addAll(item)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // Always 100 slots, however many templates are loaded.
            return 100
        }
    }

    /**
     * The mode given here is the holder's display mode, not SceneTempHelper.mode.
     */
    inner class TopTemplateAdapter(val mode: Int) :
        RecyclerView.Adapter<TemplateItemHolder>() {
        val items = JSONArray()
        override fun onBindViewHolder(holder: TemplateItemHolder, position: Int) {
            // Reads by position without a bounds check; getItemCount keeps positions within items.
            holder.bind(items.getJSONObject(position), position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TemplateItemHolder {
            return TemplateItemHolder(parent, mode)
        }

        fun replaceItems(item: JSONArray?) {
            items.clear()
            if (item != null) {
                items.addAll(item)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Inflates the given layout into the parent without attaching it. The default bind does
     * nothing.
     */
    abstract inner class TemplateViewHolder(parent: ViewGroup, layout: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
        open fun bind(template: JSONObject?, position: Int) {

        }
    }

    inner class TemplateItemHolder(parent: ViewGroup, val mode: Int) :
        TemplateViewHolder(parent, R.layout.scene_widget_select_top_template_layout) {
        val binding = SceneWidgetSelectTopTemplateLayoutBinding.bind(itemView)
        var template: JSONObject? = null
        var itemPosition = 0
        override fun bind(template: JSONObject?, position: Int) {
            this.itemPosition = position
            this.template = template
            binding.itemTitle.text = template?.getString("title")
            // Holder mode 0 highlights by topSelectedIndex. Otherwise an item is highlighted only
            // while the helper is in mode 0 and the item's position equals selectedIndex.
            if (mode == 0) {
                if (topSelectedIndex == position) {
                    binding.itemSelectTag.visibility = View.VISIBLE
                    binding.itemBg.setBackgroundResource(R.mipmap.ic_template_default_bottom_bg_select)
                } else {
                    binding.itemSelectTag.visibility = View.GONE
                    binding.itemBg.setBackgroundResource(R.mipmap.ic_template_default_bottom_bg)
                }
            } else {
                if (this@SceneTempHelper.mode == 0 && position == selectedIndex) {
                    binding.itemSelectTag.visibility = View.VISIBLE
                    binding.itemBg.setBackgroundResource(R.mipmap.ic_template_default_bottom_bg_select)
                } else {
                    binding.itemSelectTag.visibility = View.GONE
                    binding.itemBg.setBackgroundResource(R.mipmap.ic_template_default_bottom_bg)
                }
            }

            // The hot list loads its picture from the template's "images" field.
            Glide.with(binding.root.context).load(template?.getString("images")).into(binding.itemIcon)
        }

        init {
            binding.root.click {
                template?.let {
                    // The clicked template's contents go to the host before any selection changes.
                    sceneHost?.showError(it.getString("contents"))
                }
                if (mode == 0) {
                    // In holder mode 0 no adapter is refreshed here, so the highlight changes only
                    // on the next bind.
                    topSelectedIndex = itemPosition
                    Report.reportEvent("Room_Hotplan_CK", "type" to (template?.getString("title") ?: ""))
                } else {
                    // Switches to "use" mode and refreshes both lists, which clears any highlight
                    // in the mine list. With a null template, only the use button stays visible.
                    this@SceneTempHelper.mode = 0
                    selectedIndex = itemPosition
                    topAdapter.notifyDataSetChanged()
                    mineAdapter.notifyDataSetChanged()
                    updateButtons(null)
                    Report.reportEvent("Template_Hotplan_CK",
                        "type" to (template?.getString("title") ?: ""))
                }
            }
        }
    }

    /**
     * Filled slot in the user list, bound to one saved template.
     */
    inner class TemplateMineItemHolder(parent: ViewGroup) :
        TemplateViewHolder(parent, R.layout.scene_widget_select_mine_template_layout) {
        val binding = SceneWidgetSelectMineTemplateLayoutBinding.bind(itemView)
        var template: JSONObject? = null
        var itemPosition = 0

        override fun bind(template: JSONObject?, position: Int) {
            this.template = template
            this.itemPosition = position
            binding.itemTitle.text = template?.getString("title")
            // The member tag and icon are reset on every bind because holders are recycled between
            // filled and empty slots.
            binding.memberTag.visibility = View.GONE
            binding.itemIcon.visibility = View.VISIBLE
            // The highlight shows only in edit mode, so a hot-list pick with the same index does
            // not mark this slot.
            if (this@SceneTempHelper.mode == 1) {
                if (position == selectedIndex) {
                    binding.itemSelectTag.visibility = View.VISIBLE
                } else {
                    binding.itemSelectTag.visibility = View.GONE
                }
            } else {
                binding.itemSelectTag.visibility = View.GONE
            }
            Glide.with(binding.root.context).load("template://${template?.getString("contents")}")
                .into(binding.itemIcon)
        }

        init {
            binding.root.click {
                template?.let {
                    sceneHost?.showError(it.getString("contents"))
                }
                // Switches to edit mode, so updateButtons receives this template and shows delete,
                // use and rename.
                this@SceneTempHelper.mode = 1
                selectedIndex = itemPosition
                topAdapter.notifyDataSetChanged()
                mineAdapter.notifyDataSetChanged()
                updateButtons(template)
            }
        }
    }

    /**
     * Empty slot in the user list, shown for each position after the saved templates.
     */
    inner class DefaultTemplateHolder(parent: ViewGroup) :
        TemplateViewHolder(parent, R.layout.scene_widget_select_mine_template_layout) {
        val binding = SceneWidgetSelectMineTemplateLayoutBinding.bind(itemView)
        var itemPosition = 0

        override fun bind(template: JSONObject?, position: Int) {
            this.itemPosition = position
            binding.itemTitle.text = "空模板"
            // Position 0 is an empty slot only when the user has no templates; every other empty
            // slot shows the member tag.
            binding.memberTag.visibility =
                if (position == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            binding.itemIcon.visibility = View.GONE
            if (this@SceneTempHelper.mode == 1) {
                if (position == selectedIndex) {
                    binding.itemSelectTag.visibility = View.VISIBLE
                } else {
                    binding.itemSelectTag.visibility = View.GONE
                }
            } else {
                binding.itemSelectTag.visibility = View.GONE
            }
        }

        init {
            binding.root.click {
                // Only the first slot is free. Any later empty slot needs AccountManager.isVip
                // before it can be selected.
                if (itemPosition > 0) {
                    if (AccountManager.isVip) {
                        this@SceneTempHelper.mode = 1
                        selectedIndex = itemPosition
                        topAdapter.notifyDataSetChanged()
                        mineAdapter.notifyDataSetChanged()
                        updateButtons(null)
                    } else {
                        ToastUtils.show(binding.root.context, "请开通会员解锁全部模板位")
                        // A non-member keeps the current selection, sees the toast, and is sent to
                        // the VIP center after 2000 ms.
                        itemView.postDelayed({
                            VipCenterActivity.startVipCenter(binding.root.context, true, "Template")
                        }, 2000L)
                        return@click
                    }
                } else {
                    // Selecting the free first slot enters edit mode with no template, so only the
                    // save button shows.
                    this@SceneTempHelper.mode = 1
                    selectedIndex = itemPosition
                    topAdapter.notifyDataSetChanged()
                    mineAdapter.notifyDataSetChanged()
                    updateButtons(null)
                }
            }
        }
    }
}
