/*
 * Bottom sheet that lists addable articles by category, using a tab strip over a pager, and passes
 * the picked article to selectCallBack. showBottomGroup slides the sheet in, reloads categories
 * from SceneDataHelper and reattaches the adapter so tabs and pages rebuild. hideBottomGroup
 * slides it out. cate backs both the tabs and the pages. showAll and memberState decide when the
 * current page's holder is refreshed. HandAdapter follows the primary page, releasing the old
 * holder and refreshing the new one.
 */
package com.solnevik.lovinlife.hand.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.HandWidgetSelectLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectItemNewLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.Cate
import com.solnevik.lovinlife.scene.data.SceneData
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.list.SceneListCallback
import com.solnevik.lovinlife.widget.ChildListController
import com.solnevik.lovinlife.widget.RecyclePagerAdapter
import com.solnevik.util.ToastUtils

class HandSelectView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {
    private val binding: HandWidgetSelectLayoutBinding
    /**
     * True lists every item, false only owned ones; each holder reads it at bind or refresh time.
     */
    var showAll = true
    var selectCallBack: SelectCallBack? = null
    /**
     * Null until the first non-empty load; the tab callbacks and the adapter treat null as zero
     * entries.
     */
    var cate: ArrayList<Cate>? = null
    private val slideInAnimation: Animation
    private val slideOutAnimation: Animation

    /**
     * VIP snapshot taken at init and at each show; refreshMemberState compares against it to
     * detect a change.
     */
    var memberState = false;

    private val adapter: HandAdapter = HandAdapter()

    init {
        // Inflated with no parent, so addView below supplies the root's layout params.
        this.binding =
            HandWidgetSelectLayoutBinding.inflate(LayoutInflater.from(ctx))
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom)
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom)
        addView(binding.getRoot())
        memberState = AccountManager.isVip
        with(binding) {
            sceneTabLayout.itemLayout = R.layout.scene_tab_item_list_layout
            sceneTabLayout.callBack = (object : ChildListController {
                override fun getChildName(index: Int): String {
                    return cate?.get(index)?.title ?: ""
                }

                override fun addChildAt(index: Int) {

                }

                // Moves the pager to the given tab index with a smooth scroll; nothing is removed.
                override fun removeChildAt(index: Int) {
                    sceneViewPager.setCurrentItem(index, true)
                }

                override fun getChildCount(): Int {
                    return cate?.size ?: 0
                }
            })
            sceneTabLayout.tabsContainer.setPadding(dpToPxInt(10), 0, 0, 0);
            root.click {
                hideBottomGroup()
            }
            save.click {
                hideBottomGroup()
            }
            // A visible indicator image means only-mine mode, so showAll starts as its inverse.
            showAll = sceneOnlyMineImage.visibility != VISIBLE
            // Only the current page refreshes here; other pages pick up the new showAll when they
            // are next bound or refreshed.
            sceneOnlyMine.click {
                showAll = !showAll
                Report.reportEvent(
                    "Room_Viewown_AMT",
                    "type" to (if (showAll) {
                        "全部商品"
                    } else {
                        "已拥有商品"
                    })
                )
                sceneOnlyMineImage.visibility = if (showAll) GONE else VISIBLE
                refreshCurrentHolder()
            }
        }
        // The root stays non-clickable while the sheet is hidden; show and hide toggle it with the
        // sheet.
        binding.root.isClickable = false
    }

    /**
     * Null or empty scene data clears the list, leaving a null cate null. Otherwise only
     * categories with stickerShow == 1 are kept, so stickerShow values 1, 0, 1 give two tabs.
     */
    private fun updateCates(sceneData: SceneData?) {
        if (sceneData?.cate.isNullOrEmpty()) {
            cate?.clear()
        } else {
            if (cate == null) {
                cate = ArrayList()
            } else {
                cate?.clear()
            }
            sceneData?.cate?.forEach {
                if (it.stickerShow == 1) {
                    cate!!.add(it)
                }
            }
        }
        // The adapter is reassigned even when it is the same object, so the pager rebuilds its
        // pages; rebuildTabs then reads the new cate size.
        binding.sceneViewPager.adapter = adapter
        binding.sceneTabLayout.rebuildTabs();
    }

    fun hideBottomGroup() {
        binding.bottomGroup.startAnimation(slideOutAnimation)
        binding.bottomGroup.visibility = GONE
        binding.root.isClickable = false
    }

    /**
     * Returns true only when the sheet was visible and has now started hiding.
     */
    fun hideIfShown(): Boolean {
        if (binding.bottomGroup.visibility == VISIBLE) {
            hideBottomGroup()
            return true
        }
        return false
    }

    fun showBottomGroup() {
        binding.root.isClickable = true
        binding.bottomGroup.visibility = VISIBLE
        binding.bottomGroup.startAnimation(slideInAnimation)
        // Refreshed before updateCates so the new pages bind with the current VIP state.
        memberState = AccountManager.isVip
        val sceneData = SceneDataHelper.instance.sceneData
        updateCates(sceneData)
        Report.reportEvent("Journal_Sticker_IM")
    }

    fun refreshMemberState(){
        // When the sheet is hidden nothing happens, because showBottomGroup takes a fresh snapshot
        // anyway.
        if (binding.bottomGroup.isVisible){
            if (memberState != AccountManager.isVip){
                memberState = AccountManager.isVip
                refreshCurrentHolder()
            }
        }
    }

    fun refreshCurrentHolder() {
        // Swallows the NPE from a page that has no holder yet, as well as any failure inside
        // refresh.
        runCatching {
            val viewHolder =
                adapter.getViewHolder(binding.sceneViewPager.currentItem)
            viewHolder!!.refresh()
        }
    }

    /**
     * bind receives a category's id, title and position; refresh repeats that query with the
     * stored values; release runs when the page stops being primary.
     */
    abstract inner class HandHolder(container: ViewGroup, layoutRes: Int) :
        RecyclePagerAdapter.PagerViewHolder(
            LayoutInflater.from(container.context).inflate(
                layoutRes, container, false
            )
        ) {
        abstract fun bind(id: Int?, name: String?, position: Int)
        abstract fun refresh()
        abstract fun release()
    }

    inner class SceneItemHolder(container: ViewGroup) :
        HandHolder(container, R.layout.scene_widget_select_item_new_layout) {
        val binding = SceneWidgetSelectItemNewLayoutBinding.bind(itemView);
        var itemId: Int? = null
        var itemName: String? = null
        var itemPosition = 0

        init {
            binding.recyclerView.isScene = false;
            // Article clicks from this page's list go to ArticleCallback, which checks them before
            // forwarding.
            binding.recyclerView.sceneListCallBack = ArticleCallback(this@HandSelectView)
        }

        override fun bind(id: Int?, name: String?, position: Int) {
            this.itemId = id
            this.itemName = name
            this.itemPosition = position
            binding.recyclerView.setShowAllValue(showAll)
            binding.recyclerView.refreshArticles(itemId, itemName, itemPosition);
        }

        override fun refresh() {
            binding.recyclerView.setShowAllValue(showAll);
            binding.recyclerView.refreshArticles(itemId, itemName, itemPosition);
        }

        override fun release() {
            binding.recyclerView.release();
        }

    }

    inner class HandAdapter : RecyclePagerAdapter<HandHolder>() {
        override fun onBindViewHolder(holder: HandHolder, position: Int) {
            // Both values are null when cate is null.
            val id = cate?.get(position)?.id
            val name = cate?.get(position)?.title
            holder.bind(id, name, position)
            // Records the first page's holder so the release logic in setPrimaryItem has a
            // previous holder to compare against.
            if (position == 0 && this.holder == null) {
                this.holder = holder
            }
        }

        override fun getCount(): Int {
            return cate?.size ?: 0
        }

        override fun onCreateViewHolder(container: ViewGroup): HandHolder {
            return SceneItemHolder(container)
        }

        var holder: HandHolder? = null
        /**
         * Starts at -1 so the first setPrimaryItem call for page 0 is not skipped.
         */
        var lastPosition = -1;

        /**
         * The tab highlight updates on every call, while the release-and-refresh step runs only
         * when the primary position changes.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            super.setPrimaryItem(container, position, obj)
            binding.sceneTabLayout.setCurSelect(position)
            if (lastPosition == position) {
                return
            }
            lastPosition = position
            runCatching {
                val viewHolder =
                    adapter.getViewHolder(position) ?: return
                // Release the previously shown page before refreshing the new one
                if (null != holder && holder != viewHolder) {
                    holder?.release()
                }
                holder = viewHolder
                viewHolder.refresh()

            }
        }
    }

    class ArticleCallback(private val view: HandSelectView) : SceneListCallback {
        override fun onArticleClick(article: Article?) {
            // A null article or one failing canAdd shows a toast, and nothing is reported or
            // selected.
            if (article == null || !article.canAdd()) {
                ToastUtils.show(view.context, "此类型不支持添加")
                return
            }
            Report.reportEvent("Journal_Sticker_AMT", "type" to (article.title ?: ""))
            view.selectCallBack?.onSelected(article)
        }

        override fun checkSceneId(id: Int?): Boolean {
            // Always false for every id.
            return false
        }

    }
}
