/*
 * Turns each string in the adapter's data into a row holding one image view built in code. Binding
 * reads the string at the row's position and hands it to Glide, which loads the picture into that
 * row's view.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solnevik.core.BaseRecyclerAdapter

/**
 * A manga's pages, one full-width image a row, in order.
 */
class MangaImageAdapter : BaseRecyclerAdapter<String>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply {
            // Together with the wrap-content height, the row takes the loaded picture's aspect
            // ratio instead of a fixed height.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val image = holder.itemView as ImageView
        Glide.with(image).load(getData(position)).into(image)
    }
}
