/*
 * Grid adapter that holds picked images as plain objects (paths or URLs). When maxCount is set and
 * not yet reached, it adds a trailing add tile. Callers fill it through the add methods and react
 * through OnImageActionListener to add taps, remove taps and previews. The constructor measures
 * the RecyclerView before any holder exists, because each holder sizes its square tile from that
 * width and the GridLayoutManager span count. With dragEnabled, an ItemTouchHelper using
 * ItemDragCallback is attached.
 */
package app.imagechooser

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.hide
import com.solnevik.core.utils.ext.show
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ItemImageChooseBinding
import com.bumptech.glide.Glide
import java.io.File
import java.util.Collections

/**
 * 图片选择器
 */
class ImageChooseAdapter(
    private val recyclerView: RecyclerView,
    private val maxCount: Int = NO_POSITION,
    private val dragEnabled: Boolean = false
) :
    RecyclerView.Adapter<ImageChooseAdapter.ImageViewHolder>() {
    private var listener: OnImageActionListener? = null

    /**
     * Each entry's toString() is used as its path, but only String entries count in getImageFiles
     * and getImagePaths.
     */
    private val items = mutableListOf<Any>()

    /**
     * remove only reports the tapped position; nothing here deletes the item, so the listener must
     * call removeAt or removeItem.
     */
    interface OnImageActionListener {
        fun onAddRequested()
        fun remove(position: Int)
        fun onImagePreview(iv: ImageView, adapterPosition: Int)
    }

    init {
        // Fills recyclerView.measuredWidth, which every ImageViewHolder reads in its init, so this
        // must run before any holder is created.
        recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (dragEnabled) {
            val callback = ItemDragCallback(this, recyclerView.context)
            ItemTouchHelper(callback).attachToRecyclerView(recyclerView)
        }
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItem(`object`: Any) {
        items.add(`object`)
        notifyDataSetChanged()
    }

    fun addItems(items: Array<Any>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItemList(item: List<String>?) {
        if (item == null) return
        items.addAll(item)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With maxCount 9 and 3 items there are 4 positions, the last being the add tile; with 9
        // items there are 9; with NO_POSITION there is never an add tile.
        return if (maxCount != NO_POSITION && items.size < maxCount)
            items.size + 1
        else
            items.size
    }

    fun imageCount(): Int {
        return items.size
    }

    fun getItems(): List<Any> {
        return items
    }

    /**
     * Non-String and empty entries are skipped, and a list is returned in every case, even when it
     * is empty.
     */
    fun getImageFiles(): ArrayList<File>? {
        val list = ArrayList<File>()
        for (i in 0 until getItems().size) {
            if (getItems()[i] is String && !TextUtils.isEmpty("${getItems()[i]}")) {
                list.add(File("${getItems()[i]}"))
            }
        }
        return list
    }

    fun getImagePaths(): ArrayList<String>? {
        val list = ArrayList<String>()
        for (i in 0 until getItems().size) {
            if (getItems()[i] is String && !TextUtils.isEmpty("${getItems()[i]}")) {
                list.add("${getItems()[i]}")
            }
        }
        return list
    }

    fun getListener(): OnImageActionListener? {
        return listener
    }

    /**
     * With maxCount NO_POSITION (-1) this gives 0; with maxCount 9 and 4 items it gives 5.
     */
    fun getRemainingSlots(): Int {
        return if (maxCount - items.size > 0) maxCount - items.size else 0
    }

    /**
     * Adjacent swaps shift every item in between by one place. For example, moving 0 to 2 turns
     * [a,b,c] into [b,c,a], matching the single move reported to notifyItemMoved.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(recyclerView.context)
                .inflate(R.layout.item_image_choose, parent, false)
        )
    }

    /**
     * A position past the end is ignored, but the list is still redrawn.
     */
    fun removeAt(position: Int) {
        if (items.size > position) {
            items.removeAt(position)
        }
        notifyDataSetChanged()
    }

    fun removeItem(item: Any) {
        items.remove(item)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnImageActionListener?) {
        this.listener = listener
    }


    companion object {
        val NO_POSITION = -1
    }

    inner class ImageViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        var binding = ItemImageChooseBinding.bind(view)

        init {
            // Requires a GridLayoutManager already set on the RecyclerView; any other manager
            // makes this cast throw.
            val spanCount = (recyclerView.layoutManager as GridLayoutManager).spanCount
            val spacing = 16.dpToPxInt()
            // With spanCount 3, each tile is (width − 4×16dp)/3 px wide, and the next lines make
            // it just as tall.
            val itemWidth = (recyclerView.measuredWidth - spacing * (spanCount + 1)) / spanCount
            //设置item的宽
            val params = binding.rlParent.layoutParams
            params.width = itemWidth
            params.height = itemWidth
            binding.rlParent.layoutParams = params
        }

        fun bind() {
            val adapter = this@ImageChooseAdapter
            // Positions at or beyond items.size are the add tile.
            if (adapterPosition < items.size) {
                binding.btnAdd.hide()
                binding.ivImage.show()
                // The remove button is shown only when a maxCount was given.
                if (maxCount == NO_POSITION) {
                    binding.btnRemove.hide()
                } else {
                    binding.btnRemove.show()
                }
                val path = items[adapterPosition].toString()
                // Strings starting with "http" load as URLs; everything else is treated as a local
                // file path.
                if (path.startsWith("http")) {
                    Glide.with(binding.root.context).load(path).into(binding.ivImage)
                } else {
                    Glide.with(binding.root.context).load(File(path)).into(binding.ivImage)
                }
            } else {
                binding.btnAdd.show()
                binding.ivImage.hide()
                binding.btnRemove.hide()
            }

            binding.btnAdd.setOnClickListener {
                adapter.listener?.onAddRequested()
            }

            binding.btnRemove.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects any moves since this row was
                // bound.
                adapter.listener?.remove(adapterPosition)
            }

            binding.ivImage.setOnClickListener {
                // Opens the viewer at this tile over every item; the callback points the viewer at
                // the on-screen tile for whichever image it is showing.
                XPopup.Builder(it.context)
                    .asImageViewer(binding.ivImage, position, adapter.getItems(), { popupView, position ->
                        showPreview(adapter, popupView, position)
                    }, SmartGlideImageLoader())
                    .show()
                adapter.listener?.onImagePreview(binding.ivImage, adapterPosition)
            }
        }

        /**
         * 预览图片
         * @param adapter ImageChooseAdapter
         * @param popupView ImageViewerPopupView
         * @param position Int
         */
        private fun showPreview(adapter: ImageChooseAdapter, popupView: ImageViewerPopupView, position: Int) {
            var child: ImageView? = null
            try {
                // findViewByPosition returns null for tiles that are off screen, which leaves
                // child null; any exception is swallowed with the same result.
                val childView = adapter.recyclerView.layoutManager?.findViewByPosition(position)
                child = childView?.findViewById(com.solnevik.lovinlife.R.id.iv_image)
            } catch (e: Exception) {
            }
            popupView.updateSrcView(child)
        }
    }
}
