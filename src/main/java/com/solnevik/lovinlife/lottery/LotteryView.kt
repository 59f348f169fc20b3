/*
 * Shows a strip of article cards that scrolls left without end. An infinite animator slides the
 * container left by up to one item width. Each time the animator wraps, startPosition advances and
 * every holder's slotIndex rotates left, and the card that falls off the front is rebound with the
 * next article for the back. Cards are created when the size changes, then bound to articles in a
 * posted pass. The animation runs only while the view is attached.
 */
package com.solnevik.lovinlife.lottery

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.SceneWidgetLotteryWidgetItemLayoutBinding
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper

class LotteryView constructor(
    ctx: Context, set: AttributeSet?
) : FrameLayout(ctx, set) {

    /**
     * 用于记录文章的start
     */
    var startPosition = 0

    /**
     * 上次渐变的位置
     */
    var lastValue = 0

    /**
     * Holds the card views; its itemWidth sets both the scroll distance per cycle and how many
     * cards are created.
     */
    var container = LotteryContainer(ctx)

    private val articles = ArrayList<Article>()

    /**
     * Each one-second cycle moves the strip exactly one card width.
     */
    var animator = ValueAnimator.ofInt(0, container.itemWidth).apply {
        repeatCount = ValueAnimator.INFINITE
        duration = 1000
        interpolator = LinearInterpolator()
        addUpdateListener(::onAnimatorUpdate)
    }

    init {
        addView(container)
        loadArticles()
    }

    private fun onAnimatorUpdate(it: ValueAnimator) {
        val value = it.animatedValue as Int
        // A value lower than the last one means the animator has restarted, so one full card has
        // scrolled past.
        if (value < lastValue && container.childCount > 0) {
            startPosition++
            recycleItems()
            container.layoutItems()
        }
        lastValue = value
        // After a wrap the value is near 0, so the rotated cards snap back into place without a
        // visible jump.
        container.translationX = -value.toFloat()
    }

    private fun recycleItems() {
        for (index in 0 until container.childCount) {
            val holder = container.getChildAt(index).tag as SceneLotteryItemHolder
            // Example: with 5 cards and startPosition now 3, the card leaving slot 0 goes to slot
            // 4 and gets article index 3+5-1=7; with 4 articles that is articles[3].
            holder.slotIndex--
            if (holder.slotIndex < 0) {
                //说明需要循环了
                holder.slotIndex = container.childCount - 1
                //然后计算出现在的数据
                val articleIndex = startPosition + container.childCount - 1
                if (articles.isNotEmpty()) {
                    holder.bind(articles[articleIndex % articles.size])
                }
            }
        }
    }

    private fun layoutItems() {
        // Width is 0 before the first measure pass.
        if (width <= 0) return
        container.removeAllViews()
        var right = 0
        var position = 0
        // Adds cards until their total width passes the view width plus three cards; for width
        // 1000 and itemWidth 300 the loop stops at 2100, after 7 cards.
        do {
            val holder = SceneLotteryItemHolder(container)
            holder.itemView.tag = holder
            holder.slotIndex = position++
            container.addView(holder.itemView)
            right += container.itemWidth
        } while (right <= (width + 3 * container.itemWidth))
    }

    private fun loadArticles() {
        articles.clear()
        SceneDataHelper.instance.getLotteryArticles()
            ?.let { articles.addAll(it) }
        // During init the container has no children yet, so this returns early and the real
        // binding happens in refreshItems.
        bindArticles()
    }

    private fun refreshItems() {
        bindArticles()
        container.layoutItems()
    }

    private fun bindArticles() {
        if (articles.isEmpty()) return
        val childCount = container.childCount
        if (childCount <= 0) return
        val start = startPosition
        val end = start + childCount
        // The child at offset i gets article (startPosition + i) mod size, so the strip carries on
        // from wherever scrolling has reached.
        for (index in start until end) {
            val holder =
                container.getChildAt(index - startPosition).tag as SceneLotteryItemHolder
            if (articles.isNotEmpty()) {
                holder.bind(articles[index % articles.size])
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The container is measured with an unbounded width so it can be wider than this view;
        // this view takes its size straight from the specs.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            heightMeasureSpec
        )
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutItems()
        // Runs after the current layout pass, once the newly added cards exist.
        post {
            refreshItems()
        }
    }

    inner class SceneLotteryItemHolder(container: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(container.context).inflate(
            R.layout.scene_widget_lottery_widget_item_layout,
            container,
            false
        )
    ) {
        val binding: SceneWidgetLotteryWidgetItemLayoutBinding =
            SceneWidgetLotteryWidgetItemLayoutBinding.bind(itemView)
        /**
         * The card's position from left to right inside the container, rotated by recycleItems.
         */
        var slotIndex = 0
        var article: Article? = null

        fun bind(article: Article?) {
            this.article = article
            binding.itemTitle.text = article?.title
            // The member tag is shown only when isMember equals 1.
            binding.memberTag.isVisible = (article?.isMember == 1)
            Glide.with(itemView.context).load(SceneHelper.imagePath + article?.listShowFile)
                .into(binding.itemImage)
        }
    }
}
