/*
 * Hosts the scene-editing bottom panels: a tab strip and pager of article categories, a template
 * panel, a top button row, and the save, cancel and clear actions. Category data comes from
 * SceneDataHelper.instance.sceneData through applyData, which feeds both SceneAdapter page count
 * and the tab strip through the shared cate list. Each pager page is a SceneCateHolder whose list
 * reports clicks back to sceneCallBack. Saving walks sceneCallBack.scenes, asks ScenePayDialog to
 * settle any unpaid articles, and calls complete() only once nothing is left to pay for. The
 * expanded flag is shared by the expand, collapse and toggle paths and decides which of them does
 * any work.
 */
package com.solnevik.lovinlife.scene.ui

import android.animation.ObjectAnimator
import com.zackratos.ultimatebarx.ultimatebarx.addNavigationBarBottomPadding
import com.zackratos.ultimatebarx.ultimatebarx.addStatusBarTopPadding
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneWidgetSelectItemNewLayoutBinding
import com.solnevik.lovinlife.databinding.SceneWidgetSelectLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.SceneCallback
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.Cate
import com.solnevik.lovinlife.scene.data.SceneData
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.dialog.GifTipsDialog
import com.solnevik.lovinlife.scene.dialog.ScenePayDialog
import com.solnevik.lovinlife.scene.list.SceneListCallback
import com.solnevik.lovinlife.task.TaskHelper
import com.solnevik.lovinlife.widget.ChildListController
import com.solnevik.lovinlife.widget.RecyclePagerAdapter
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils

class SceneSelectView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    /**
     * Inflated without a parent and attached in the second init block, so layout params come from
     * the root's own attributes.
     */
    val binding = SceneWidgetSelectLayoutBinding.inflate(LayoutInflater.from(ctx))

    // 动画资源
    private val slideInBottomAnim: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_in_from_bottom)
    private val slideOutBottomAnim: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_out_to_bottom)
    private val slideInTopAnim: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_in_from_top)
    private val slideOutTopAnim: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_out_to_top)
    private val adapter = SceneAdapter()
    var cate: List<Cate>? = null

    var sceneCallBack: SceneCallback? = null

    /**
     * Shares this view's binding, which is why the template panel views can be reached through
     * sceneTempHelper.binding.
     */
    val sceneTempHelper: SceneTempHelper = SceneTempHelper(binding)

    // 添加TabLayout
    init {
        binding.sceneTabLayout.itemLayout = R.layout.scene_tab_item_list_layout
        // The tab strip asks this controller for its tab count and titles from cate, so
        // rebuildTabs must run after cate is set. A call to addChildAt expands the content area,
        // and a call to removeChildAt moves the pager to that index with a smooth scroll and
        // tracks the tab's title.
        binding.sceneTabLayout.callBack = object : ChildListController {
            override fun getChildCount(): Int {
                return cate?.size ?: 0
            }

            override fun addChildAt(index: Int) {
                expandContent() // 展开内容区域
            }

            override fun removeChildAt(index: Int) {
                binding.sceneViewPager.setCurrentItem(index, true)
                TDAnalyticsManager.track("template_tab_click") {
                    put("template_type", getChildName(index))
                    put("from_ui_path", (context as BaseActivity<*>).getTopPageName())
                }
            }

            override fun getChildName(index: Int): String {
                // Returns an empty title when cate is null; an index past the end of a non-null
                // list still throws.
                return cate?.get(index)?.title ?: ""
            }

        }
    }

    /**
     * Kept only while the pay dialog is open; the dialog's close result (-1) clears it.
     */
    var scenePayDialog: ScenePayDialog? = null

    // 是否显示全部商品
    var showAll: Boolean = true

    /**
     * Main-looper handler used only for the delayed hiding of the left and right tags, so the
     * pending hide can be cancelled by reference.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    // 记录会员状态
    var memberState = AccountManager.isVip

    init {
        addView(binding.root)
        binding.cancel.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("取消保存装扮按钮")
            // When the callback reports hasMore() the cancel goes ahead at once; otherwise the
            // user must confirm in a dialog before showLoading runs.
            if (sceneCallBack?.hasMore()==true) {
                sceneCallBack?.showLoading()
                Report.reportEvent("Room_Edit_Cancel_CK")
                return@clickWithTrigger
            }
            TipsDialog(context).content("取消后，本次修改的装扮不会生效，并恢复编辑前装扮，是否取消？").okay("继续取消") {
                sceneCallBack?.showLoading()
                Report.reportEvent("Room_Edit_Cancel_CK")
            }.cancel("再想想").show()
        }

        binding.save.click {
            saveScene()
        }
        binding.bottomGroupPadding.addNavigationBarBottomPadding()
        binding.buttonGroup.addStatusBarTopPadding()
        binding.bottomTemplateGroupPadding.addNavigationBarBottomPadding()

        binding.goTemplate.click {
            Report.reportEvent("Room_Template_CK")
            TDAnalyticsManager.trackUIClick("装扮模板")
            // Shows the template panel, refreshes its contents, then hides the article panel and
            // top buttons so only one bottom panel is on screen.
            showTemplatePanel()
            sceneTempHelper.refreshAll()
            hideAllPanels()
        }

        binding.clearAll.click {
            TDAnalyticsManager.trackUIClick("清除装扮")
            TipsDialog(context).content("是否清除当前所有装扮？").okay("清除") {
                // 重置为默认装扮
                sceneCallBack?.showError("[{\"direction\":0,\"h\":957,\"selectFile\":\"ic_scene_default_bg\",\"type\":6,\"w\":1127,\"x\":0,\"y\":0},{\"direction\":1,\"h\":143,\"selectFile\":\"ic_scene_date_bg\",\"type\":0,\"w\":427,\"x\":18,\"y\":247},{\"direction\":0,\"h\":233,\"selectFile\":\"ic_scene_shouzhang\",\"type\":7,\"w\":228,\"x\":22,\"y\":314},{\"direction\":1,\"h\":167,\"selectFile\":\"ic_scene_date_bg\",\"type\":8,\"w\":167,\"x\":267,\"y\":295},{\"direction\":0,\"h\":160,\"type\":5,\"w\":129,\"x\":179,\"y\":463},{\"direction\":0,\"h\":160,\"type\":2,\"w\":129,\"x\":38,\"y\":520}]")
            }.cancel("再想想")
                .show()
        }

        binding.cancelTemplate.click {
            Report.reportEvent("Template_List_CK", "type" to "退出")
            TDAnalyticsManager.trackUIClick("模板列表 — 【退出】按钮")
            // 取消操作也需要调用回调
            sceneCallBack?.appendScenes(sceneTempHelper.models)
            sceneTempHelper.models.clear()

            hideTemplatePanel()
            showBottomPanels()
        }

        binding.useTemplate.click {
            Report.reportEvent("Template_List_CK", "type" to "使用模板")
            TDAnalyticsManager.trackUIClick("模板列表 — 【使用模板】按钮")
            sceneTempHelper.models.clear()
            hideTemplatePanel()
            showBottomPanels()
        }

        binding.hideShow.click {
            toggleBottomGroup()
        }
        // 初始化仅看我状态
        showAll = binding.sceneOnlyMineImage.isVisible.not()
        // 仅看我按钮点击事件
        binding.sceneOnlyMine.click {
            showAll = !showAll
            Report.reportEvent("Room_Viewown_AMT", "type" to if (showAll) "全部商品" else "已拥有商品")
            if (!showAll) {
                TDAnalyticsManager.trackUIClick("仅看已拥有")
            }

            // 更新UI状态
            binding.sceneOnlyMineImage.isVisible = showAll.not()
            // 刷新当前ViewPager页面
            refreshCurrentPage()
            expandContent()
        }
    }

    private fun showBottomGroup(){
        binding.bottomGroup.isVisible = true
        binding.bottomGroup.startAnimation(slideInBottomAnim)
    }

    /**
     * Starts true, matching the layout's default open state; expandContent and collapseContent
     * return early when it already has the wanted value.
     */
    private var expanded = true
    // 展开内容区域的方法
    private fun expandContent(reset:Boolean = true) {
        // Collapsed content sits below the view through negative bottom padding equal to
        // contentGroupView's height. With reset false the padding snaps to 0; otherwise it moves
        // over 300 ms from -height toward 0. For example, with a height of 600 and an animated
        // value of 150, the padding is -450.
        if (expanded) return

        expanded = true
        binding.hideShow.setImageResource(com.solnevik.lovinlife.R.mipmap.ic_scene_select_close)

        if(!reset){
            binding.contentGroup.setPadding(0,0,0,0)
            return
        }

        val contentHeight = binding.contentGroupView.height
        val animator = ObjectAnimator.ofInt(contentHeight)
        animator.addUpdateListener { animation ->

            binding.contentGroup.setPadding(0,0,0,(-contentHeight+(animation.animatedValue as Int)))
        }
        animator.duration = 300
        animator.start()

    }


    /**
     * Points the guide at the top template row of the template panel, with the same true/false
     * flags as every other guide call here.
     */
    private fun showTemplateTip() {
        GuideStep.showGuide(
            GuideStep.STEP_MINUS_THREE,
            sceneTempHelper.binding.topTemplateView2Group,
            "我们会挑选部分优秀作品，供大家进行使用~",
            true,
            false
        )
    }

    private fun showMineItemTip(item: View) {
        GuideStep.showGuide(
            GuideStep.STEP_MINUS_FIVE,
            item,
            "点击空模板位，即可保存当前装扮为模板，以供随时进行使用",
            true,
            false
        )
    }

    private fun toggleBottomGroup() {
        // The tracking call runs after collapsing but before expanding; both events fire only on
        // the toggle button, not when tabs expand the panel.
        if (expanded) {
            collapseContent()
            TDAnalyticsManager.trackUIClick("收起商品列表按钮")
        } else {
            TDAnalyticsManager.trackUIClick("展开商品列表按钮")
            expandContent()
        }
    }

    private fun applyData(data: SceneData?) {
        // Replaces the category list and rebuilds adapter and tabs from it. A null SceneData gives
        // null cate, zero pages, no tabs, and the empty view.
        cate = data?.cate
        // 设置适配器到ViewPager
        binding.sceneViewPager.adapter = adapter
        // 设置TabLayout
        binding.sceneTabLayout.rebuildTabs()

        // 数据为空时显示空状态
        if (cate.isNullOrEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    fun saveScene() {
        Report.reportEvent("Room_Edit_Save_CK")
        TDAnalyticsManager.trackUIClick("保存装扮按钮")
        // 检查当前装扮中是否有需要购买的物品
        val scenes = sceneCallBack?.scenes
        // Completes at once when there is nothing in the scene or when ConfigManager.isInitialized
        // is true; only the remaining case checks for payment.
        if (scenes.isNullOrEmpty() || ConfigManager.isInitialized) {
            sceneCallBack?.complete()
            return
        }

        // 收集所有需要购买的物品
        val unlockedArticles = ArrayList<Article>()
        // Ids already collected are skipped so each unpaid article shows once in the dialog. For
        // example, with scene ids [3, 3, 5] and only article 3 unpaid, the list holds one article.
        // A null article or one where havedAndMember() is true is left out, since only an exact
        // false matches.
        val processedIds = mutableListOf<Int>()

        for (scene in scenes) {
            // 跳过无效项和已处理的ID
            if (scene.id == null || processedIds.contains(scene.id)) continue

            val article = SceneDataHelper.instance.getArticleById(scene.id)
            // 只处理需要支付的项目
            if (article?.havedAndMember() == false) {
                unlockedArticles.add(article)
                processedIds.add(scene.id!!)
            }
        }

        if (unlockedArticles.isEmpty()) {
            sceneCallBack?.complete()
            TaskHelper.getInstance().completeTask("toArticle")
            return
        }

        // 显示支付对话框
        ScenePayDialog(binding.root.context).also { scenePayDialog = it }
            .show(unlockedArticles, 0) { result ->
                when (result) {
                    1 -> {
                        // 刷新后重新检查
                        refreshCurrentPage()
                        checkUnlockedArticles()
                    }

                    -1 -> {  // 关闭对话框
                        scenePayDialog = null
                    }
                }
            }
    }

    /**
     * Rescans without de-duplication and only acts when nothing is left to pay for: it then
     * completes and marks the toArticle task done. If any article is still unpaid, it does
     * nothing.
     */
    private fun checkUnlockedArticles() {
        val scenes = sceneCallBack?.scenes
        if (scenes.isNullOrEmpty()) {
            sceneCallBack?.complete()
            return
        }

        val unlockedArticles = ArrayList<Article>()

        // 收集仍需购买的物品
        for (scene in scenes) {
            if (scene.id == null) continue

            val article = SceneDataHelper.instance.getArticleById(scene.id)
            if (article?.havedAndMember() == false) {
                unlockedArticles.add(article)
            }
        }

        if (unlockedArticles.isEmpty()) {
            // 没有需要购买的物品，直接执行保存
            sceneCallBack?.complete()
            TaskHelper.getInstance().completeTask("toArticle")
        }
    }

    private fun hideBottomGroup(){
        // The slide-out starts on the view before it is hidden.
        binding.bottomGroup.startAnimation(slideOutBottomAnim)
        binding.bottomGroup.isVisible = false
    }
    // 收纳内容区域的方法
    private fun collapseContent( reset:Boolean =true) {
        // Mirror of expandContent: the padding moves from 0 toward -height so the content slides
        // below the view. The height is read before the reset check because the instant path needs
        // it too.
        if (!expanded) return

        expanded = false
        binding.hideShow.setImageResource(com.solnevik.lovinlife.R.mipmap.ic_scene_select_show)

        val contentHeight = binding.contentGroupView.height
        if(!reset){
            binding.contentGroup.setPadding(0,0,0,-contentHeight)
            return
        }

        val animator = ObjectAnimator.ofInt(contentHeight)
        animator.addUpdateListener { animation ->
            binding.contentGroup.setPadding(0, 0, 0, -(animation.animatedValue as Int))
        }
        animator.duration = 300
        animator.start()
    }

    /**
     * Held as one instance so removeCallbacks can cancel exactly the hide that was posted.
     */
    val leftRightTips = Runnable {
        hideLeftRightTags()
    }

    private fun hideLeftRightTags() {
        binding.leftTag.isVisible = false
        binding.rightTag.isVisible = false
    }

    fun showBottomPanels(expand: Boolean = false) {
        // Opening with expand=true snaps the content open without animation before the group
        // slides in.
        if(expand && !expanded){
            expandContent(reset = false)
        }

        if(expand && !AccountManager.isVip){
            // The tip dialog shows once for non-VIP users: the config flag defaults to true and is
            // set to false right after the first show.
            if (ConfigManager.getBoolean("show_gif_tips_for_member", true)) {
                GifTipsDialog(context).show(0)
                // 更新标记，确保下次不再显示
                ConfigManager.put("show_gif_tips_for_member", false)
            }
        }

        showBottomGroup()
        // Records the VIP state at the moment the panel opens, which refreshOnMemberChange later
        // compares against, then reloads categories from the shared data holder.
        memberState = AccountManager.isVip
        applyData(SceneDataHelper.instance.sceneData)
        binding.buttonGroup.visibility = VISIBLE
        // 延迟显示分类列表提示
        postDelayed({
            showTabTip()
        }, 500)
    }

    private fun showTabTip() {
        GuideStep.showGuide(
            GuideStep.SCENE_SELECT_ALL,
            binding.sceneTabLayoutGroup,
            "分类列表可左右滑动查看，点击即可选择对应分类",
            true,
            false)
    }

    fun showTemplatePanel() {
        binding.bottomTemplateGroup.visibility = View.VISIBLE
        binding.bottomTemplateGroup.startAnimation(slideInBottomAnim)
        // The template list reloads each time the panel opens; the guide waits 500 ms so the panel
        // has time to slide in first.
        sceneTempHelper.reload()
        // 延迟显示模板提示
        postDelayed({
            showTemplateTip()
        }, 500)
    }

    fun refreshData() {
        applyData(SceneDataHelper.instance.sceneData)
        sceneTempHelper.refreshAll()
    }

    fun refreshOnMemberChange() {
        // Does nothing while the article panel is hidden; showBottomPanels records the new state
        // when it opens again.
        if (binding.bottomGroup.isVisible.not()) return
        // 会员状态变化时刷新当前列表
        val memberState = AccountManager.isVip
        // 判断是否是会员状态改变
        if (this.memberState == memberState) return
        this.memberState = memberState
        // 刷新当前ViewPager页面
        refreshCurrentPage()
    }

    fun refreshCurrentPage() {
        // 刷新当前ViewPager页面的列表
        try {
            val currentPosition = binding.sceneViewPager.currentItem
            // Only holders the adapter still caches can be refreshed; a missing holder is skipped
            // through the null-safe call, and any exception is swallowed.
            val viewHolder = adapter.getViewHolder(currentPosition)
            viewHolder?.refresh()
        } catch (e: Throwable) {
        }
    }

    fun showLeftRightTips() {
        // 先移除之前可能存在的回调
        uiHandler.removeCallbacks(leftRightTips)
        // 然后显示提示
        binding.leftTag.visibility = VISIBLE
        binding.rightTag.visibility = VISIBLE
        // 重新设置2秒后隐藏
        uiHandler.postDelayed(leftRightTips, 2000)
    }

    fun onRefresh() {
        refreshCurrentPage()
    }

    fun showSaveTip() {
        GuideStep.showGuide(
            GuideStep.SCENE_SELECT_HIDE,
            binding.save,
            "搭配好理想装扮后，点击【保存】按钮即可",
            true,
            false)
    }

    fun showMineTemplateTip() {
        // Needs at least one item in the mine-template container; the guide targets the first one
        // after 500 ms.
        if (sceneTempHelper.binding.mineTemplate.childCount <= 0) return
        val child = sceneTempHelper.binding.mineTemplate.getChildAt(0) ?: return
        postDelayed(
            {
                showMineItemTip(child)
            }, 500
        )
    }

    fun hideAllPanels() {
        hideBottomGroup()
        binding.buttonGroup.isVisible = false
    }

    fun hideTemplatePanel() {
        binding.bottomTemplateGroup.startAnimation(slideOutBottomAnim)
        binding.bottomTemplateGroup.visibility = View.GONE
    }

    fun hideTags() {
        // 移除待执行的hideLeftRightTags回调
        uiHandler.removeCallbacks(leftRightTips)
        binding.leftTag.visibility = GONE
        binding.rightTag.visibility = GONE
    }

    fun cancelTemplateIfShown(): Boolean {
        // Reports true only when the template panel was visible and has been closed through the
        // same path as the cancel button, including handing models back.
        if (binding.bottomTemplateGroup.isVisible) {
            binding.cancelTemplate.performClick()
            return true
        }
        return false
    }
    // 基础ViewHolder类
    abstract inner class BaseSceneHolder(
        container: ViewGroup,
        layoutRes: Int
    ) : RecyclePagerAdapter.PagerViewHolder(
        LayoutInflater.from(container.context).inflate(layoutRes, container, false)
    ) {
        abstract fun bind(cateId: Int?, title: String?, position: Int)
        abstract fun refresh()
        abstract fun release()
    }
    // 分类ViewHolder
    inner class SceneCateHolder(container: ViewGroup) :
        BaseSceneHolder(container, R.layout.scene_widget_select_item_new_layout) {

        /**
         * Each page keeps the last bound category so refresh can reload it without going back to
         * the adapter.
         */
        val binding = SceneWidgetSelectItemNewLayoutBinding.bind(itemView)
        var cateId: Int? = null
        var title: String? = null
        var position: Int = 0

        init {
            binding.recyclerView.sceneListCallBack = object : SceneListCallback {
                override fun checkSceneId(id: Int?): Boolean {
                    // Falls back to false when no scene callback is set.
                    return sceneCallBack?.onPageSelected(id) ?: false
                }

                override fun onArticleClick(article: Article?) {
                    // Only articles whose canAdd() is true are forwarded to the scene; anything
                    // else, including null, shows a toast.
                    if (article?.canAdd() == true) {
                        sceneCallBack?.showArticle(article)
                    } else {
                        ToastUtils.show(this@SceneSelectView.context, "此类型不支持添加")
                    }
                }
            }
        }

        override fun bind(cateId: Int?, title: String?, position: Int) {
            this@SceneCateHolder.cateId = cateId
            this@SceneCateHolder.title = title
            this@SceneCateHolder.position = position
            binding.recyclerView.setShowAllValue(showAll)
            binding.recyclerView.refreshArticles(cateId, title, position)
        }

        override fun refresh() {
            binding.recyclerView.setShowAllValue(showAll)
            binding.recyclerView.refreshArticles(cateId, title, position)
        }

        override fun release() {
            // Releasing only scrolls the list back to its first page; the bound category stays.
            binding.recyclerView.scrollToFirstPage()
        }


    }

    // 场景适配器
    inner class SceneAdapter : RecyclePagerAdapter<BaseSceneHolder>() {
        /**
         * Prevents setPrimaryItem, which the pager may call many times for the same page, from
         * refreshing and releasing again.
         */
        var lastPosition = -1
        var holder: BaseSceneHolder? = null

        /**
         * The tab selection is synced on every call, but the page swap runs only when the position
         * changes: the previous primary holder is released, the new one is stored and refreshed.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            super.setPrimaryItem(container, position, item)
            // 选中某个Tab
            binding.sceneTabLayout.setCurSelect(position)
            // 已经被显示的状态
            if (lastPosition == position) return
            lastPosition = position
            try {
                val viewHolder = adapter.getViewHolder(position) ?: return
                // 需要清理
                if (holder != null && holder != viewHolder) {
                    holder?.release()
                }
                holder = viewHolder
                viewHolder.refresh()
            } catch (e: Throwable) {
            }

        }

        override fun getCount(): Int {
            return cate?.size ?: 0
        }

        override fun onCreateViewHolder(container: ViewGroup): BaseSceneHolder {
            return SceneCateHolder(container)
        }

        override fun onBindViewHolder(holder: BaseSceneHolder, position: Int) {
            holder.bind(cate?.get(position)?.id, cate?.get(position)?.title, position)
            // Page 0 is recorded as the current holder when none exists yet, so that moving to
            // another page later releases it.
            if (position == 0 && this.holder == null) {
                this.holder = holder
            }
        }
    }
}
