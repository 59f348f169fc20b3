package com.solnevik.lovinlife.hand.dialog

import android.Manifest
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.photoview.PhotoView
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.requestPermissions
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogPhotoPreviewLayoutBinding
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * desc   :手帐预览
 */
class HandPreviewDialog(val ctx: Context) : FullScreenPopupView(ctx) {

    val binding by lazy { DialogPhotoPreviewLayoutBinding.bind(popupImplView) }
    var photoList: ArrayList<String> = arrayListOf()
    val adapter = ViewPagerAdapter()
    var cur: String? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_photo_preview_layout

    override fun onCreate() {
        super.onCreate()
        // The adapter is set before currentItem, since ViewPager ignores currentItem while it has
        // no adapter.
        binding.viewPager.adapter = adapter

        // With duplicate paths the first match wins; if cur is absent or empty the pager stays at
        // page 0.
        if(!cur.isNullOrEmpty() && photoList.contains(cur)){
            val p = photoList.indexOf(cur)
            binding.viewPager.currentItem = p
        }
    }

    fun show(photoList: ArrayList<String>, cur: String?) {
        // Both fields are set before the popup is built so they are ready when the pager is set
        // up.
        this.photoList = photoList
        this.cur = cur
        XPopup.Builder(ctx)
            .asCustom(this@HandPreviewDialog)
            .show()

    }

    inner class ViewPagerAdapter : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(ctx)
                .inflate(R.layout.dialog_photo_preview_pic_item_layout, null)
            val vh = ViewHolder(view)
            vh.loadImage(photoList[position])
            container.addView(view)
            return view
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself, so identity is the match.
            return view === `object`
        }

        override fun getCount(): Int = photoList.size

    }

    inner class ViewHolder(view: View) {
        var photoView: PhotoView
        var path: String? = null
        init {
            photoView = view.findViewById(R.id.zoom_image_view)
            photoView.click {
                this@HandPreviewDialog.dismiss()
            }

            photoView.setOnLongClickListener {
                HandToolDialog(view.context){
                    Report.reportEvent("Journal_View_SavePic_CK")
                    TDAnalyticsManager.trackUIClick("手帐查看界面 — 【保存图片到相册】按钮")
                    requestPermissions(view.context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE){grantedList, deniedList, allGranted->
                        if (deniedList.isNullOrEmpty()) {
                            saveToPhoto(path)
                        }
                    }
                }.showPopup()
                true
            }
        }

        fun loadImage(path: String) {
            this.path = path
            Glide.with(photoView.context).load(path).into(photoView)
        }
    }

    /**
     * 保存图片
     */
    fun saveToPhoto(path: String?) {
        if (path.isNullOrEmpty()) return
        val ctx = ctx
        // When ctx is not a BaseActivity nothing is saved and no toast is shown.
        if (ctx is BaseActivity<*>) {
            ctx.showLoading("保存中", cancelable = false)
            (this@HandPreviewDialog.ctx as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO) {
                val isSuccess = kotlin.runCatching {
                    val bitmap = Glide.with(this@HandPreviewDialog.ctx as FragmentActivity)
                        .asBitmap()
                        .load(path)
                        .submit()
                        .get()
                    BitmapUtils.saveBitmap(
                        this@HandPreviewDialog.ctx,
                        bitmap,
                        System.currentTimeMillis().toString() + ".png"
                    )
                }.getOrDefault(false)
                // The loading view and the toast are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    ctx.hideLoading(false)
                    Toast.makeText(
                        this@HandPreviewDialog.ctx, if (isSuccess) {
                            "保存成功"
                        } else {
                            "保存失败"
                        }, Toast.LENGTH_LONG
                    ).show()
                }
            }

        }
    }
}
