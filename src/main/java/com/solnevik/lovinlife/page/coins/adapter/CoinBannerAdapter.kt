/*
 * Feeds banner pages, each a JSONObject, into the youth BannerAdapter, which starts with an empty
 * list. onCreateHolder inflates one image item layout per page. onBindView hands the item to
 * BannerViewHolder, which loads the URL under the "icon" key into its ImageView with Glide.
 */
package com.solnevik.lovinlife.page.coins.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.solnevik.lovinlife.R
import com.youth.banner.adapter.BannerAdapter
import com.bumptech.glide.Glide

class CoinBannerAdapter :
    BannerAdapter<JSONObject, CoinBannerAdapter.BannerViewHolder>(mutableListOf()) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent!!.context)
                .inflate(R.layout.item_recharge_banner_image, parent, false)
        )
    }

    override fun onBindView(holder: BannerViewHolder, data: JSONObject, position: Int, size: Int) {
        holder.bind(data)
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The ImageView is looked up on first use and reused for every later bind of this recycled
         * holder.
         */
        private val ivCover by lazy {
            view.findViewById<ImageView>(R.id.iv_cover)!!
        }

        fun bind(data: JSONObject) {
            Glide.with(ivCover.context).load(data.getString("icon")).into(ivCover)
        }
    }
}
