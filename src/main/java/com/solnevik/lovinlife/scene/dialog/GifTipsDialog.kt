/*
 * Popup offering a membership gift: onCreate logs analytics, wires the two buttons and fills a
 * three-column grid with grouped articles from SceneDataHelper. GifAdapter treats an article whose
 * jumpCode equals Int.MAX_VALUE as a section title spanning the whole row, and every other article
 * as a one-cell image loaded with Glide. The from value set by show chooses which source label
 * goes with each button click event.
 */
package com.solnevik.lovinlife.scene.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogSceneGifTipsLayoutBinding
import com.solnevik.lovinlife.databinding.SceneGifItemLayoutBinding
import com.solnevik.lovinlife.databinding.SceneGifTitleLayoutBinding
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.thinkingdata.TDAnalyticsManager

class GifTipsDialog(val ctx: Context) : CenterPopupView(ctx) {

    /**
     * 0 selects the first source label in click tracking; any other value selects the second.
     */
    var from = 0


    val binding: DialogSceneGifTipsLayoutBinding by lazy {
        DialogSceneGifTipsLayoutBinding.bind(popupImplView)
    }
    val adapter = GifAdapter()

    override fun onCreate() {
        super.onCreate()
        binding.cancel.click {
            TDAnalyticsManager.trackUIClick("免费大礼包弹窗 — 放弃会员福利", if (from==0)"主房间" else "手帐本")
            dismiss()
        }

        binding.okay.click {
            // Opens the VIP center with a fixed source tag before tracking and dismissing.
            VipCenterActivity.startVipCenter(context, true, "Freegift_member")
            TDAnalyticsManager.trackUIClick("免费大礼包弹窗 — 立即领取", if (from==0)"主房间" else "手帐本")
            dismiss()
        }

        // Logged each time the popup view is created.
        TDAnalyticsManager.trackUILaunch("免费大礼包弹窗")

        val gl = GridLayoutManager(context, 3)
        // Title rows take all 3 spans so each heading sits on its own line; for example a title
        // followed by four items lays out as the heading, a row of three, then one item alone on
        // the next row.
        gl?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // title rows span the whole line
                return if (adapter.getItemViewType(position) == 1) {
                    3
                } else {
                    1
                }
            }
        }
        binding.gifList.layoutManager = gl
        binding.gifList.adapter = adapter
        // A null list from the helper leaves the grid empty.
        adapter.replaceArticles(SceneDataHelper.instance.getGroupedArticles())
    }

    fun show(from: Int = 0) {
        this.from = from
        XPopup.Builder(context)
            .maxWidth(dpToPxInt(365))
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_scene_gif_tips_layout
    }

    inner class GifAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        val articles = arrayListOf<Article>()

        /**
         * Type 1 is a title row and 0 an image cell; a null jumpCode counts as an image cell.
         */
        override fun getItemViewType(position: Int): Int {
            val jumpCode = articles[position].jumpCode
            return if (jumpCode != null && jumpCode == Int.MAX_VALUE) {
                1
            } else {
                0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return if (viewType == 0) {
                GifViewHolder(parent)
            } else {
                TitleViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.bind(articles[position])
        }

        override fun getItemCount(): Int {
            return articles.size
        }

        /**
         * Copies the elements into the adapter's own list, then redraws everything because
         * positions and view types may all change.
         */
        fun replaceArticles(list: ArrayList<Article>?) {
            articles.clear()
            if (list != null) {
                articles.addAll(list)
            }
            notifyDataSetChanged()
        }
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(article: Article?) {}
    }

    inner class TitleViewHolder(container: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(container.context).inflate(R.layout.scene_gif_title_layout,
            container,
            false)) {

        val binding: SceneGifTitleLayoutBinding = SceneGifTitleLayoutBinding.bind(itemView)

        override fun bind(article: Article?) {
            super.bind(article)
            // A null article sets the title to empty text.
            binding.itemTitle.text = article?.title
        }
    }

    inner class GifViewHolder(container: ViewGroup) : BaseViewHolder(
        LayoutInflater.from(container.context).inflate(R.layout.scene_gif_item_layout,
            container,
            false)) {

        var article: Article? = null

        val binding: SceneGifItemLayoutBinding = SceneGifItemLayoutBinding.bind(itemView)

        /**
         * The image path is the helper's base path with the article's listShowFile appended as
         * plain text.
         */
        override fun bind(article: Article?) {
            this.article = article
            Glide.with(itemView.context)
                .load(SceneHelper.imagePath + article?.listShowFile)
                .into(binding.itemImage)
        }

    }
}
