/*
 * Shows a three-column grid of device images read from MediaStore, led by a camera tile, lets the
 * user pick up to maxCount of them, and returns the picks as JSON. loadPhoto queries on the IO
 * dispatcher and refills allImages on Main, and a camera result puts the saved image at the front
 * of that list. The adapter and holders read allImages and selectedImages directly, so adapter
 * position is always list index plus one. The order of selectedImages sets the number badge on
 * each tile, and isCompleted tells onDestroy whether the user finished or backed out.
 */
package com.solnevik.lovinlife.hand.image

import android.Manifest
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.requestPermissions
import com.solnevik.core.utils.ext.requestPermissionsWithFlag
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.ActivityHandFileSelectLayoutBinding
import com.solnevik.lovinlife.databinding.PhotoDetailItemLayoutBinding
import com.solnevik.lovinlife.hand.dialog.PhotoPreviewDialog
import com.solnevik.lovinlife.utils.ImageFileUtils
import com.solnevik.util.ToastUtils
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileSelectActivity : BaseActivity<ActivityHandFileSelectLayoutBinding>() {
    /**
     * Set true only by the complete button, just before finish, so onDestroy can report which way
     * the screen was closed.
     */
    var isCompleted = false
    /**
     * Insertion order is selection order: index 0 shows badge "1". Lookups use contains and
     * indexOf, so they rely on ImageMode equality. onSelectClick keeps the size at or below
     * maxCount.
     */
    val selectedImages = arrayListOf<ImageMode>()
    val allImages = arrayListOf<ImageMode>()
    val adapter: ImageAdapter = ImageAdapter()
    /**
     * Replaced in initView by the "max_count" extra, and falls back to 5 when the extra or intent
     * is missing.
     */
    var maxCount = 5

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the result API requires.
     */
    val cameraLauncher: ActivityResultLauncher<Unit?> =
        registerForActivityResult(CaptureImageContract()) { imageUri ->
            lifecycleScope.launch(Dispatchers.IO) {
                // runCatching turns any failure while saving into null, so a failed capture leaves
                // the grid unchanged.
                val image = runCatching {
                    ImageFileUtils.saveTakenImage(imageUri, 100)
                }.getOrNull()
                withContext(Dispatchers.Main){
                    if (image != null) {
                        // Inserting at 0 puts the new photo at adapter position 1, right after the
                        // camera tile.
                        if (allImages.isEmpty()) allImages.add(image) else allImages.add(0, image)
                        adapter.notifyDataSetChanged()
                    }
                    // The URI handed back by the contract is deleted whether or not the save
                    // worked. Errors from the delete are swallowed.
                    if (imageUri != null) {
                        runCatching {
                            BaseApp.instance.contentResolver.delete(imageUri, null, null)
                        }
                    }
                }
            }
        }

    private fun loadPhoto() {
        lifecycleScope.launch(Dispatchers.Main) {
            val images = withContext(Dispatchers.IO) {
                val images = arrayListOf<ImageMode>()
                runCatching {
                    val projection = arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT
                    )

                    // Rows come back by descending _ID.
                    val orderBy = "${MediaStore.Images.Media._ID} desc"
                    val cursor = getContext().contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        orderBy
                    )

                    // If the query returns null, the !! throws inside runCatching and the result
                    // is an empty list. Columns are read by index 2, 3 and 4, which match DATA,
                    // WIDTH and HEIGHT in the projection, so reordering the projection means
                    // updating these indices.
                    cursor!!.use {
                    while (cursor.moveToNext()) {
                        val item = ImageMode()
                        item.path = cursor.getString(2)
                        item.width = cursor.getInt(3)
                        item.height = cursor.getInt(4)
                        // 过滤掉宽高为 0 的图片
                        if (item.width != 0 && item.height != 0) {
                            images.add(item)
                        }
                    }
                    }
                }
                images
            }
            // Runs on Main after the IO work. The list is always cleared first, so a failed query
            // leaves only the camera tile, since getItemCount is 1.
            allImages.clear()
            if (images.isNotEmpty()) {
                allImages.addAll(images)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun createBinding(): ActivityHandFileSelectLayoutBinding {
        return ActivityHandFileSelectLayoutBinding.inflate(layoutInflater)
    }

    fun startCamera() {
        // The camera opens only when all three permissions are granted. Any denial does nothing.
        this.requestPermissions(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) { _, denied, _ ->
            if (denied.isNullOrEmpty()) {
                cameraLauncher.launch(null)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Report.reportEvent("Journal_Edit_PicSelect_CK", "type" to if(isCompleted) "完成" else "退出")
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Journal_Edit_PicSelect_IM")
        // Read before updateCompleteButton below, so the label shows the real limit.
        maxCount = intent?.getIntExtra("max_count",5) ?: 5
        binding.photoRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.photoRecycler.adapter = adapter
        binding.complete.click {
            if (selectedImages.isEmpty()) {
                ToastUtils.show(this@FileSelectActivity, "请选择图片")
                return@click
            }
            isCompleted = true
            val intent = Intent()
            // Serialised with fastjson in selection order, which is the order of the badges.
            intent.putExtra("data", JSON.toJSONString(selectedImages))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        binding.actionBack.click {
            finish()
        }
        updateCompleteButton()
        binding.completeGroup.layoutParams?.apply {
            // Bottom bar is 50dp converted to pixels plus the navigation bar height, and the list
            // gets the same bottom padding so its last row is not covered.
            height = dpToPxInt(50) + navigationBarHeight
        }
        binding.listGroup.setPadding(0,0,0,navigationBarHeight)
        // Photos load only if neither storage permission is denied. Otherwise the grid keeps just
        // the camera tile.
        this.requestPermissionsWithFlag(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), true) { _, denied, _ ->
            if (denied.isNullOrEmpty()) {
                loadPhoto()
            }
        }
    }

    inner class ImageViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.photo_detail_item_layout, parent, false)
    ) {
        val binding = PhotoDetailItemLayoutBinding.bind(itemView)
        /**
         * Null means this holder shows the camera tile, so both click handlers start the camera
         * instead.
         */
        var image: ImageMode? = null

        init {
            binding.itemSelect.setOnClickListener { onSelectClick(it) }
            binding.itemImage.setOnClickListener { onImageClick(it) }
        }

        private fun onSelectClick(v: View) {
            val image = image
            if (image == null) {
                startCamera()
                return
            }
            // Deselecting shifts later picks down one slot, so every remaining pick is rebound at
            // its list index plus one to renumber its badge. For example, with A, B and C picked,
            // removing A makes B show 1 and C show 2.
            val isSelected = selectedImages.contains(image)
            if (isSelected) {
                binding.itemSelect.isSelected = false
                selectedImages.remove(image)
                updateCompleteButton()
                binding.itemSelect.text = ""
                selectedImages.forEach {
                    adapter.notifyItemChanged(allImages.indexOf(it) + 1)
                }
            } else {
                // At the limit the tap only shows a toast. With maxCount 5, a sixth pick is
                // refused.
                if (selectedImages.size >= maxCount) {
                    ToastUtils.show(binding.root.context,"最多只能选择${maxCount}张")
                    return
                }
                binding.itemSelect.isSelected = true
                selectedImages.add(image)
                updateCompleteButton()
                binding.itemSelect.visibility = View.VISIBLE
                // Right after add, indexOf is size minus one, so the third pick shows "3".
                val indexOf = selectedImages.indexOf(image)
                binding.itemSelect.isSelected = indexOf >= 0
                binding.itemSelect.text = if (indexOf >= 0) (indexOf + 1).toString() else ""
            }
        }

        private fun onImageClick(v: View) {
            val image = image
            if (image == null) {
                startCamera()
                return
            }
            val dialog = PhotoPreviewDialog(binding.itemSelect.context)
            // The preview gets the whole list plus the tapped image, not only the selection.
            dialog.showPhotos(allImages, image)
        }

        fun bind(item: ImageMode?) {
            this.image = item
            if (item == null) {
                Glide.with(itemView).load("").into(binding.itemImage)
                binding.emptyView.visibility = View.VISIBLE
                binding.itemSelect.visibility = View.GONE
                return
            }
            binding.emptyView.visibility = View.GONE
            binding.itemSelect.visibility = View.VISIBLE
            Glide.with(itemView).load(item.path).centerCrop().into(binding.itemImage)
            // Rebinding recomputes the badge from selectedImages, so recycled views never keep a
            // stale number.
            val indexOf = selectedImages.indexOf(item)
            binding.itemSelect.isSelected = indexOf >= 0
            binding.itemSelect.text = if (indexOf >= 0) (indexOf + 1).toString() else ""
        }

    }

    inner class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {


        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(getImageAt(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(parent)
        }

        override fun getItemCount(): Int {
            // One extra slot for the camera tile at position 0.
            return allImages.size + 1
        }

        // 第 0 项为拍照入口
        fun getImageAt(position: Int): ImageMode? {
            // Position 0 gives -1 and returns null for the camera tile. Position 3 gives
            // allImages[2]. Anything out of range also returns null.
            val realPos = position - 1
            return if (realPos in 0 until allImages.size) {
                allImages[realPos]
            } else {
                null
            }
        }
    }

    /**
     * Shows the count against the limit, for example "完成 (2/5)". The button is disabled while
     * nothing is selected, and the click handler also checks for an empty selection.
     */
    private fun updateCompleteButton() {
        binding.complete.text = "完成 (${selectedImages.size}/${maxCount})"
        binding.complete.isEnabled = selectedImages.isNotEmpty()
    }
}
