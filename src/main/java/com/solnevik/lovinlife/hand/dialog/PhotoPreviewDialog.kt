/*
 * Shows a full-screen popup that pages through ImageMode items in a ViewPager. showPhotos stores
 * the list and the selected item before showing, and onCreate then attaches the adapter and moves
 * to the selected item's position. Each page loads its item's path into a PhotoView with Glide,
 * and tapping the image dismisses the popup.
 */
package com.solnevik.lovinlife.hand.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.solnevik.core.utils.ext.click
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogPhotoPreviewLayoutBinding
import com.solnevik.lovinlife.hand.image.ImageMode

class PhotoPreviewDialog(context: Context) : FullScreenPopupView(context) {

    val binding by lazy { DialogPhotoPreviewLayoutBinding.bind(popupImplView) }
    /**
     * showPhotos keeps the list that is passed in, so the pager reads that same list.
     */
    var photoList = ArrayList<ImageMode>()
    var cur: ImageMode? = null
    val adapter = ViewPagerAdapter()

    override fun onCreate() {
        super.onCreate()
        binding.viewPager.adapter = adapter
        cur?.run {
            // Matching uses equals; for example, if cur equals the third entry the pager opens at
            // index 2, and if cur is absent or null it stays on the first page.
            if (photoList.contains(this)) {
                val i = photoList.indexOf(this)
                binding.viewPager.currentItem = i
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_photo_preview_layout
    }

    /**
     * Both fields are set before show() so that they are already in place when onCreate runs.
     */
    fun showPhotos(photoList: ArrayList<ImageMode>, mode: ImageMode?) {
        this.photoList = photoList
        this@PhotoPreviewDialog.cur = mode
        XPopup.Builder(context).asCustom(this).show()
    }

    inner class ViewPagerAdapter : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (`object` as View?)?.run {
                container.removeView(this)
            }
        }

        override fun getCount(): Int {
            return photoList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent and then added to the container by hand; the returned view
            // is the key that isViewFromObject compares by identity.
            val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_photo_preview_pic_item_layout, null)
            val holder = ViewHolder(inflate)
            holder.bindImage(photoList[position])
            container.addView(inflate)
            return inflate
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

    }

    inner class ViewHolder(view: View) {
        var photoView: PhotoView

        init {
            // The !! throws if the item layout has no view with this id.
            photoView = view.findViewById<PhotoView>(R.id.zoom_image_view)!!
            photoView.click {
                this@PhotoPreviewDialog.dismiss()
            }
        }

        fun bindImage(mode: ImageMode?) {
            // A null mode makes Glide load a null path.
            Glide.with(photoView.context).load(mode?.path).into(photoView)
        }

    }
}
