/*
 * Builds the grid's cells in code, each a vertical layout with a cover image above a one-line
 * title. Binding reads the model at the row's position, prefixes VIP titles and loads the cover
 * through Glide into the held image view. SpaceItemDecoration gives every item the same offset on
 * all four sides.
 */
package adapters

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.core.BaseRecyclerAdapter
import com.solnevik.lovinlife.page.manga_house.model.MangaHouseModel

/**
 * The manga house grid: each item shows its cover with its title below; VIP titles are marked.
 */
class MangaListAdapter : BaseRecyclerAdapter<MangaHouseModel>() {

    /**
     * Keeps the cover and title views so that binding does not have to look them up again.
     */
    private class Holder(val root: LinearLayout, val cover: ImageView, val title: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        /**
         * The cover is as wide as its cell, and its height comes from a third of the list's width
         * at 3:4. For example, a list 1080 pixels wide gives width 360 and a cover 480 high.
         */
        val width = parent.width / 3
        val cover = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(0xFFEDE3D6.toInt())
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 4 / 3)
        }
        val title = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            setTextColor(0xFF333333.toInt())
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(cover)
            addView(title)
        }
        return Holder(root, cover, title)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getData(position)
        (holder as Holder).title.text = if (item.isVip) "[VIP] ${item.title}" else item.title
        Glide.with(holder.cover).load(item.cover).into(holder.cover)
    }

    /**
     * Even gaps around the grid's items.
     */
    class SpaceItemDecoration(private val space: Int = 12) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every side of every item gets the offset, so two neighbours end up 2 × space apart
            // while the list's edges get it once. With the default 12, that is 24 between items
            // and 12 at the edges.
            outRect.set(space, space, space, space)
        }
    }
}
