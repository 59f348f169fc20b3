package com.solnevik.lovinlife.page.accountbook.dialog

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.gone
import com.solnevik.core.utils.ext.visible
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogEditBillRecordPhotoBinding
import com.solnevik.lovinlife.hand.image.FileSelectActivity
import com.solnevik.lovinlife.hand.image.ImageMode
import com.solnevik.lovinlife.net.FileUploadManager
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.account.model.UserInfoModel
import com.solnevik.lovinlife.page.accountbook.AddBillRecordActivity
import com.solnevik.lovinlife.page.accountbook.db.BillRecordDBManager
import com.solnevik.lovinlife.page.imprint.dialog.CommonTipsDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.jeremyliao.liveeventbus.LiveEventBus
import app.imagechooser.ImageChooseAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountBookPhotoDialog(context: Context) : BottomPopupView(context) {
    /**
     * Lazy because popupImplView is only inflated by the time onCreate runs.
     */
    private val binding by lazy { DialogEditBillRecordPhotoBinding.bind(popupImplView) }
    private var callback: ((List<String>?) -> Unit)? = null
    private var presetPaths: List<String>? = null
    private val adapter by lazy {
        ImageChooseAdapter(binding.rvPhotos, 3)
    }

    // Non-VIP users may only add photos while fewer than 10 stored records count against the limit
    private fun canAddPhoto(): Boolean {
        return if (AccountManager.isVip) {
            true
        } else {
            BillRecordDBManager.getInstance().countBillsWithImages() < 10
        }
    }

    private fun onVipStateChanged(model: UserInfoModel?) {
        if (AccountManager.isVip) {
            binding.llVip.gone()
        } else {
            binding.llVip.visible()
        }
    }

    private fun onPhotoSelectResult(s: String?) {
        try {
            // Malformed results are ignored entirely, and an image without a path is added as an
            // empty string.
            JSON.parseArray(s, ImageMode::class.java).forEach {
                adapter.addItem(it.path?:"")
            }
        } catch (e: Throwable) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        TDAnalyticsManager.track("添加图片底部弹窗")
        // Evaluated once per creation, so a VIP purchase made while the dialog is open does not
        // unlock adding until it is shown again.
        val enable = canAddPhoto()
        AccountManager.userLiveData.observe(this) { onVipStateChanged(it) }
        // Sets the banner immediately with the same rule the observer applies.
        if (AccountManager.isVip) {
            binding.llVip.gone()
        } else {
            binding.llVip.visible()
        }
        binding.rvPhotos.layoutManager = GridLayoutManager(context, 3)
        binding.rvPhotos.adapter = adapter
        binding.btnNegative.clickWithTrigger {
            dismiss()
        }
        binding.btnPositive.clickWithTrigger {
            val allData = adapter.imagePaths
            // An empty selection reports null rather than an empty list and skips the upload.
            if (allData.isNullOrEmpty()) {
                callback?.invoke(null)
                dismiss()
                return@clickWithTrigger
            }
            try {
                (context as BaseActivity<*>).showLoading()
            } catch (e: Exception) {
            }
            // Uploading runs on the IO dispatcher; the callback, hiding the loader and dismissing
            // go back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                val data =
                    FileUploadManager.uploadFiles(allData)
                withContext(Dispatchers.Main) {
                    callback?.invoke(data)
                    try {
                        (context as BaseActivity<*>).hideLoading()
                    } catch (e: Exception) {
                    }
                    dismiss()
                }
            }
        }
        binding.btnVip.clickWithTrigger {
            TDAnalyticsManager.trackUIClick("添加图片底部弹窗 — 查看会员权益")
            VipCenterActivity.startVipCenter(context, posId = "unloadphoto")
        }
        adapter.listener =
            object : ImageChooseAdapter.OnImageActionListener {
                override fun onImagePreview(view: ImageView, position: Int) {

                }

                // The picker is launched through the host's result launcher, so this dialog must
                // be shown from an AddBillRecordActivity.
                override fun onAddRequested() {
                    // Blocked only when the limit is reached and nothing is selected yet, so
                    // preset photos let a non-VIP user keep adding up to the free slots.
                    if (!enable && adapter.items.size <= 0) {
                        CommonTipsDialog.CommonTipsDialogBuilder(context)
                            .setContent("此为 VIP 专属权益，开通VIP 还可享受多种高达数十项专属权益")
                            .configureNegative(visible = false)
                            .configurePositive("去查看") {
                                VipCenterActivity.startVipCenter(context, posId = "unloadphoto")
                            }
                            .getDialog().showDialog()
                    } else {
                        (context as AddBillRecordActivity).resultLauncher.launch(
                            Intent(
                                context,
                                FileSelectActivity::class.java
                            ).apply {
                                // The picker is capped at the slots the adapter still has free.
                                putExtra(
                                    "max_count",
                                    adapter.getRemainingSlots()
                                )
                            }
                        )
                    }
                }

                override fun remove(position: Int) {
                    adapter.removeAt(position)
                }

            }
        LiveEventBus.get("photo_select_result").observe(this@AccountBookPhotoDialog) {
            onPhotoSelectResult(it)
        }
        // Added after the listener and the result observer are in place.
        adapter.addItemList(presetPaths)
    }
    /**
     * Paths and callback are stored before showing, because onCreate reads presetPaths.
     */
    fun showWithCallback(paths:List<String>?,callback: ((List<String>?) -> Unit)?) {
        this.callback = callback
        this.presetPaths = paths
        XPopup.Builder(context).maxHeight(-1)
            .asCustom(this).show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_bill_record_photo
    }
}
