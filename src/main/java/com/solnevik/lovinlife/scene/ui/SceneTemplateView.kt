/*
 * Shows a four-column grid of scene templates and reports the one the user picks. The view fills
 * its adapter from SceneDataHelper at construction and rebuilds it whenever the helper's change
 * callback or its template LiveData fires. updateData flattens the user's own templates, followed
 * by the others, into one JSONArray and tags each entry with the view type that onCreateViewHolder
 * maps to a holder class. Each holder keeps its bound item and position. A click either selects
 * the item directly or goes through TemplateDetailPage, and a selection stores the index in
 * selectPosition, passes the item's contents string to sceneCallBack and redraws every cell so
 * only that index shows its select tag.
 */
package com.solnevik.lovinlife.scene.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneWidgetSelectMineTemplateLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectTemplateItemLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectWidgetTemplateItemLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.SceneCallBack
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.util.ToastUtils

class SceneTemplateView(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {


    /**
     * Inflated without a parent, so the root gets its layout params from addView in init.
     */
    val binding by lazy {
        SceneWidgetSelectTemplateItemLayoutBinding.inflate(LayoutInflater.from(ctx))
    }


    val adapter by lazy {
        TemplateAdapter()
    }

    init {
        // -1 is MATCH_PARENT, so the inflated layout fills this frame in both directions.
        addView(binding.root, LayoutParams(-1, -1))
        // Four cells per row, filled left to right: with two own templates and three others, row
        // one holds both own templates and the first two others.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)

        binding.recyclerView.adapter = adapter
        // Runs after the adapter is attached, so the first updateData call goes straight to the
        // RecyclerView.
        initData()

    }

    /**
     * Adapter index of the highlighted cell, -1 when none is highlighted. It is an index, not an
     * item: updateData does not reset it, so after a rebuild the highlight stays on whatever entry
     * now sits at that index.
     */
    var selectPosition = -1

    /**
     * Optional listener; when it is null, a pick still moves the highlight but nothing receives
     * the contents.
     */
    var sceneCallBack: SceneCallBack? = null

    /**
     * Wires three sources to the same rebuild: the helper's change callback, an immediate fill and
     * the LiveData observer. Each call rereads both lists from SceneDataHelper and ignores the
     * value the LiveData emitted.
     */
    private fun initData() {
        SceneDataHelper.instance.setOnTemplatesChanged {
            adapter.updateData(
                SceneDataHelper.instance.getMineTemplates(),
                SceneDataHelper.instance.getTemplates()
            )
        }
        adapter.updateData(SceneDataHelper.instance.getMineTemplates(), SceneDataHelper.instance.getTemplates())
        // The cast requires the view to be created with a LifecycleOwner context such as an
        // activity, otherwise it throws ClassCastException; LiveData drops the observer once that
        // owner is destroyed.
        SceneDataHelper.instance.getTemplateLiveData()
            .observe(context as LifecycleOwner) {
                adapter.updateData(
                    SceneDataHelper.instance.getMineTemplates(),
                    SceneDataHelper.instance.getTemplates()
                )
            }
    }


    /**
     * Holder for view type 0: a fixed empty-template cell with no image.
     */
    inner class DefaultTemplateHolder(parent: ViewGroup) :
        ItemHolder(parent, R.layout.scene_widget_select_mine_template_layout) {
        private val binding = SceneWidgetSelectMineTemplateLayoutBinding.bind(itemView)
        private var position = 0
        private var item: JSONObject? = null

        init {
            binding.root.clickWithTrigger {
                // An item flagged need_vip blocks selection for non-VIP accounts: the toast shows
                // first, and the VIP center opens 2000 ms later through a post on the item view.
                if (item?.getBooleanValue("need_vip") == true && !AccountManager.isVip) {
                    ToastUtils.show(binding.root.context, "请开通会员解锁全部模板位")
                    itemView.postDelayed({
                        VipCenterActivity.startVipCenter(binding.root.context, true, "Template")
                    }, 2000)
                    return@clickWithTrigger
                }
                // Selection updates the shared index, passes the contents string, then redraws
                // every cell so the old highlight clears.
                selectPosition = position
                sceneCallBack?.onSelectTemplate(item!!.getString("contents"))
                adapter.notifyDataSetChanged()
            }
        }

        override fun bind(item: JSONObject?, position: Int) {
            this.position = position
            this.item = item
            // The title is fixed and does not come from the item.
            binding.itemTitle.text = "空模板"
            // The member tag is hidden only at adapter position 0 and shown at every other
            // position; bind does not read the need_vip flag.
            binding.memberTag.isGone = position == 0
            binding.itemIcon.isVisible = false
            // Both branches set the tag because holders are recycled, so a reused cell must clear
            // a highlight left from its previous position.
            if (position == selectPosition) {
                binding.itemSelectTag.isVisible = true
            } else {
                binding.itemSelectTag.isVisible = false
            }
        }

        /**
         * Getters return the values from the last bind or setter call.
         */
        fun getItem(): JSONObject? {
            return item
        }

        fun getItemPosition(): Int {
            return position
        }

        fun getBinding(): SceneWidgetSelectMineTemplateLayoutBinding {
            return binding
        }

        /**
         * Setters change only the stored fields and redraw nothing until the next bind.
         */
        fun setItem(item: JSONObject?) {
            this.item = item
        }

        fun setItemPosition(position: Int) {
            this.position = position
        }


    }

    /**
     * Holder for every view type other than 0 and 1, which covers type 2, the value updateData
     * gives to templates not owned by the user.
     */
    inner class TemplateItemHolder(parent: ViewGroup) :
        ItemHolder(parent, R.layout.scene_widget_select_widget_template_item_layout) {
        private val binding: SceneWidgetSelectWidgetTemplateItemLayoutBinding =
            SceneWidgetSelectWidgetTemplateItemLayoutBinding.bind(itemView)
        private var position = 0
        private var item: JSONObject? = null

        init {
            binding.root.clickWithTrigger {
                if (item != null) {
                    // Clicks on a cell not yet bound to an item do nothing. The detail page
                    // reports a result code: 0 selects this template the same way the empty cell
                    // does, while 1 and 2 both rebuild the list from SceneDataHelper without
                    // touching selectPosition.
                    TemplateDetailPage(context).show(item!!) {
                        when (it) {
                            0 -> {
                                selectPosition = position
                                sceneCallBack?.onSelectTemplate(item!!.getString("contents"))
                                adapter.notifyDataSetChanged()
                            }
                            1 -> {
                                adapter.updateData(
                                    SceneDataHelper.instance.getMineTemplates(),
                                    SceneDataHelper.instance.getTemplates()
                                )
                            }
                            2 -> {
                                adapter.updateData(
                                    SceneDataHelper.instance.getMineTemplates(),
                                    SceneDataHelper.instance.getTemplates()
                                )
                            }
                        }

                    }
                }
            }
            // Set once at creation and not touched in bind, so every cell of this type keeps the
            // hot tag whatever item it shows.
            binding.hotTag.isVisible=true
        }

        override fun bind(item: JSONObject?, position: Int) {
            this.position = position
            this.item = item
            binding.itemTitle.text = item?.getString("title")
            if (position == selectPosition) {
                binding.itemSelectTag.isVisible = true
            } else {
                binding.itemSelectTag.isVisible = false
            }
            // The thumbnail comes from the item's images value; Glide.with on the view's context
            // ties the request to that context's lifecycle.
            Glide.with(binding.root.context).load(item?.getString("images"))
                .into(binding.itemImage)

        }

        fun getItem(): JSONObject? {
            return item
        }

        fun getItemPosition(): Int {
            return position
        }

        fun getBinding(): SceneWidgetSelectWidgetTemplateItemLayoutBinding {
            return binding
        }

        fun setItem(item: JSONObject?) {
            this.item = item
        }

        fun setItemPosition(position: Int) {
            this.position = position
        }

    }

    /**
     * Holder for view type 1, the user's own templates.
     */
    inner class TemplateMineItemHolder(parent: ViewGroup) :
        ItemHolder(parent, R.layout.scene_widget_select_widget_template_item_layout) {

        private val binding: SceneWidgetSelectWidgetTemplateItemLayoutBinding =
            SceneWidgetSelectWidgetTemplateItemLayoutBinding.bind(itemView)
        private var item: JSONObject? = null
        private var position = 0;

        init {
            binding.root.clickWithTrigger {
                if (item != null) {
                    // Same flow as TemplateItemHolder, except the detail page is opened with true
                    // as its second argument; result codes are handled identically.
                    TemplateDetailPage(context).show(item!!, true) {
                        when (it) {
                            0 -> {
                                selectPosition = position
                                sceneCallBack?.onSelectTemplate(item!!.getString("contents"))
                                adapter.notifyDataSetChanged()
                            }
                            1 -> {
                                adapter.updateData(
                                    SceneDataHelper.instance.getMineTemplates(),
                                    SceneDataHelper.instance.getTemplates()
                                )
                            }
                            2 -> {
                                adapter.updateData(
                                    SceneDataHelper.instance.getMineTemplates(),
                                    SceneDataHelper.instance.getTemplates()
                                )
                            }
                        }


                    }
                }
            }
            // Own-template cells never show the hot tag.
            binding.hotTag.isVisible = false

        }

        override fun bind(item: JSONObject?, position: Int) {
            this.item = item
            this.position = position
            binding.itemTitle.text = item?.getString("title")
            if (position == selectPosition) {
                binding.itemSelectTag.isVisible = true
            } else {
                binding.itemSelectTag.isVisible = false
            }
            Glide.with(binding.root.context).load("template://${item?.getString("contents")}")
                .into(binding.itemImage)

        }

        fun getItem(): JSONObject? {
            return item
        }

        fun getItemPosition(): Int {
            return position
        }

        fun getBinding(): SceneWidgetSelectWidgetTemplateItemLayoutBinding {
            return binding
        }

        fun setItem(item: JSONObject?) {
            this.item = item
        }

        fun setItemPosition(position: Int) {
            this.position = position
        }


    }

    /**
     * Base for all three holders: inflates the given layout against the parent without attaching
     * it, because RecyclerView attaches holder views itself.
     */
    abstract inner class ItemHolder(parent: ViewGroup, layout: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

        /**
         * The default does nothing; each subclass overrides it to fill its views.
         */
        open fun bind(item: JSONObject?, position: Int) {

        }

    }


    inner class TemplateAdapter : RecyclerView.Adapter<ItemHolder>() {
        /**
         * Single flat list backing the grid; entries are the JSONObjects read from
         * SceneDataHelper, with item_type written into them.
         */
        val items = JSONArray()
        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            holder.bind(items.getJSONObject(position), position)
        }

        override fun getItemViewType(position: Int): Int {
            // item_type drives the holder choice; getIntValue yields 0 when the key is absent.
            return items.getJSONObject(position).getIntValue("item_type")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            // 0 maps to the empty-template holder, 1 to the own-template holder, and any other
            // value, including 2, to the general template holder.
            return when (viewType) {
                0 -> {
                    DefaultTemplateHolder(parent)
                }
                1 -> {
                    TemplateMineItemHolder(parent)
                }
                else -> {
                    TemplateItemHolder(parent)
                }
            }
        }

        // Tags each entry with its view type: 1 for the user's own templates, 2 for the others
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(mine: JSONArray?, items: JSONArray?) {
            // Clearing first means every call replaces the list outright, so a null or empty pair
            // leaves the grid empty.
            this.items.clear()
            if (!mine.isNullOrEmpty()) {

                // Own templates go first: with two own and three others, positions 0 to 1 are type
                // 1 and positions 2 to 4 are type 2, giving five items.
                for (i in 0 until mine.size) {
                    val item: JSONObject = mine.getJSONObject(i)
                    item.put("item_type", 1)
                    this.items.add(item)
                }

            }

            if (!items.isNullOrEmpty()) {

                for (i in 0 until items.size) {
                    val item: JSONObject = items.getJSONObject(i)
                    item.put("item_type", 2)
                    this.items.add(item)
                }

            }
            // A full refresh is used because the list is rebuilt wholesale and any position may
            // have shifted.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The count comes straight from the flattened list, so it equals own templates plus
            // other templates.
            return items.size
        }
    }

}
