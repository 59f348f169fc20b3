package com.solnevik.lovinlife.scene.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneListItemViewLayoutBinding
import com.solnevik.lovinlife.databinding.SceneListViewLayoutBinding
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.widget.RecyclePagerAdapter

/**
 * Hosts a pager of articles, eight per page, and an optional gift entry that leads the first page.
 */
class SceneListView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    val binding = SceneListViewLayoutBinding.inflate(LayoutInflater.from(context))
    val articles = arrayListOf<Article>()

    /**
     * 是否显示全部数据
     */
    private var showAllValue: Boolean = true

    fun setShowAllValue(showAll: Boolean) {
        if (showAllValue == showAll) {
            return
        }
        showAllValue = showAll
        // Only moves back to the first page. The list keeps its contents until refreshArticles
        // runs again.
        scrollToFirstPage()
    }

    val pageAdapter = SceneAdapter()
    var isScene: Boolean = true
    var gifModel = Article().apply {
        this.title = "免费大礼包"
        this.frontName = "bg_date_picker_button"
        this.jumpCode = Int.MAX_VALUE
    }

    var sceneListCallBack: SceneListCallback? = null

    init {
        addView(binding.root)
        binding.viewPager.adapter = pageAdapter
    }

    var tabTitle: String? = null
    fun refreshArticles(typeId: Int?, tabTitle: String?, index: Int) {
        this.tabTitle = tabTitle
        val data =
            SceneDataHelper.instance.getArticlesByCate(typeId, isScene)
        articles.clear()
        //是否需要额外加入大礼包
        if (index == 0 && !AccountManager.isVip) {
            // The gift entry goes in only on the first tab and only for non-VIP users, so it
            // always sits at position zero.
            articles.add(gifModel)
        }
        data?.let {
            //是否显示所有的
            if (showAllValue) {
                articles.addAll(it)
            } else {
                //筛选出满足条件的
                it.forEach { article ->
                    if (article.havedAndMember()) {
                        articles.add(article)
                    }
                }
            }
        }
        // Pages hold subList views of articles, so the pager must be notified after every change.
        pageAdapter.notifyDataSetChanged()
    }

    inner class SceneAdapter : RecyclePagerAdapter<SceneItemHolder>() {
        override fun getCount(): Int {
            val ps = articles.size / 8
            // Rounds up, so a partial last page still counts, e.g. 17 articles give 2 + 1 = 3
            // pages.
            return ps + if (articles.size % 8 > 0) 1 else 0
        }

        override fun onBindViewHolder(holder: SceneItemHolder, viewType: Int) {
            holder.bindPage(viewType)
        }

        override fun onCreateViewHolder(container: ViewGroup): SceneItemHolder {
            return SceneItemHolder(container)
        }
    }

    //每一页
    inner class SceneItemHolder(container: ViewGroup) : RecyclePagerAdapter.PagerViewHolder(
        LayoutInflater.from(container.context)
            .inflate(R.layout.scene_list_item_view_layout, container, false)
    ) {
        val binding: SceneListItemViewLayoutBinding =
            SceneListItemViewLayoutBinding.bind(itemView)

        init {
            // The callback is read once, when the holder is created. Assigning sceneListCallBack
            // later does not reach existing holders.
            binding.sceneListView.sceneListCallBack = sceneListCallBack
        }

        fun bindPage(position: Int) {
            // The end is clamped to the list size, e.g. page 2 of 17 articles covers index 16
            // only.
            binding.sceneListView.bindArticles(
                articles.subList(
                    position * 8,
                    (position * 8 + 8).coerceAtMost(articles.size)
                ),
                tabTitle
            )
        }
    }

    /**
     * 定位到第一页
     */
    fun scrollToFirstPage() {
        // Failures from setCurrentItem are swallowed.
        runCatching {
            binding.viewPager.setCurrentItem(0);
        }
    }
}
