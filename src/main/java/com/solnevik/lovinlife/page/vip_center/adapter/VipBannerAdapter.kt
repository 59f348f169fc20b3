/*
 * Feeds BannerFunctionModel items to a youth banner view, showing each one through the
 * item_vip_banner layout. The BannerAdapter base starts with an empty ArrayList, so the models
 * arrive later through the base class. onCreateHolder inflates the layout, and onBindView passes
 * each model to BannerViewHolder.bind, which fills the icon, title, HTML description, badge and
 * text block.
 */
package com.solnevik.lovinlife.page.vip_center.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.core.utils.ext.getActivity
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.vip_center.model.BannerFunctionModel
import com.youth.banner.adapter.BannerAdapter

import com.bumptech.glide.Glide

/**
 *    desc   : 自定义adapter
 */
class VipBannerAdapter : BannerAdapter<BannerFunctionModel, VipBannerAdapter.BannerViewHolder>(ArrayList()) {

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, on first access. The !! turns a missing id in
         * the layout into a crash at the first bind.
         */
        private val ivCover: ImageView by lazy { view.findViewById<ImageView>(R.id.iv_cover)!! }
        private val tvTitle: TextView by lazy { view.findViewById<TextView>(R.id.tv_name)!! }
        private val tvDesc: TextView by lazy { view.findViewById<TextView>(R.id.tv_desc)!! }
        private val ivBadge: View by lazy { view.findViewById<View>(R.id.iv_badge)!! }
        private val llText: View by lazy { view.findViewById<View>(R.id.ll_text)!! }
        fun bind(data: BannerFunctionModel) {
            // Binding is skipped when the hosting activity is already destroyed, because Glide
            // rejects loads for a destroyed activity. When getActivity yields null the check still
            // passes and the item binds.
            if (ivCover.context != null && ivCover.context.getActivity()?.isDestroyed != true) {
                Glide.with(ivCover).load(data.icon).into(ivCover)
                tvTitle.text = data.title
                tvDesc.text = Html.fromHtml(data.desc)
                // INVISIBLE keeps the badge's layout space, so the other views do not shift
                // between items with and without a badge.
                ivBadge.visibility = if (data.showBadge) View.VISIBLE else View.INVISIBLE
                llText.run {
                    // The text block is removed only when both title and desc are null or empty;
                    // either one alone is enough to keep it visible.
                    if (data.title.isNullOrEmpty() && data.desc.isNullOrEmpty()) {
                        gone()
                    } else {
                        visible()
                    }
                }

            }
        }
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerFunctionModel, position: Int, size: Int) {
        holder.bind(data)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.item_vip_banner, parent, false)
        return BannerViewHolder(view)
    }

}
