package com.solnevik.lovinlife.hand

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.clickWithTrigger
import com.solnevik.core.utils.ext.requestPermissions
import com.solnevik.lovinlife.databinding.ActivityHandEditLayoutBinding
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.dialog.HandBackgroundDialog
import com.solnevik.lovinlife.hand.image.ImageMode
import com.solnevik.lovinlife.hand.select.SelectCallBack
import com.solnevik.lovinlife.hand.select.TextInputHelper
import com.solnevik.lovinlife.page.imprint.dialog.DatePickerDialog
import com.solnevik.lovinlife.page.vip_center.VipCenterActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.dialog.ScenePayDialog
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.widget.TipsDialog
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import com.zackratos.ultimatebarx.ultimatebarx.statusBarHeight
import com.zackratos.ultimatebarx.ultimatebarx.statusBarOnly
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HandEditActivity : BaseActivity<ActivityHandEditLayoutBinding>(){

    var payDialog: ScenePayDialog? = null
    var hasDate: Boolean = false
    val calendar = GregorianCalendar.getInstance()
    val textHelper by lazy {
        TextInputHelper(this, binding)
    }
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onImagesPicked(result)
    }
    val vipRunnable = Runnable {
        //跳转会员中心
        VipCenterActivity.startVipCenter(this, true,"NoteFontMember")
    }
    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun createBinding(): ActivityHandEditLayoutBinding {
        return ActivityHandEditLayoutBinding.inflate(layoutInflater)
    }

    override val pageName: String?
        get() = "编辑手账"

    /**
     * Back closes the text input first, then the sticker panel. Only when neither is open does it
     * take the cancel path.
     */
    override fun onBackPressed() {
        if (textHelper.onBackPressed()) {
            return
        }
        if (binding.handSelectView.hideIfShowing()) {
            return
        }
        binding.cancel.performClick()
    }

    override fun onDestroy() {
        // Drops a pending VIP prompt so it cannot start the VIP center after this page is
        // destroyed.
        handler.removeCallbacks(vipRunnable)
        super.onDestroy()
    }

    /**
     * Membership may have changed while away, for example in the VIP center, so member-dependent
     * views are refreshed.
     */
    override fun onResume() {
        super.onResume()
        payDialog?.updateSummary()
        binding.handSelectView.refresh()
        textHelper.refreshMemberState()
    }

    override fun setupStatusBar() {
        statusBarOnly {
            transparent()
            light = isImmersive()
        }
    }

    override fun initView() {
        super.initView()
        Report.reportEvent("Journal_Edit_IM")
        TDAnalyticsManager.trackUILaunch("手帐编辑界面")
        // Assume an existing date. It is cleared only when the "date" extra is null or empty. If
        // parsing throws, runCatching leaves the calendar at the current time.
        hasDate = true
        runCatching {
            val date = intent.getStringExtra("date")
            if (date.isNullOrEmpty()) {
                hasDate = false
                // Formatting today as yyyy-MM-dd and parsing it back keeps only the day, not the
                // time of day.
                calendar.timeInMillis = DateUtils.parseMillis(DateUtils.formatDate(
                    GregorianCalendar.getInstance(),"yyyy-MM-dd"))
            }else{
                calendar.timeInMillis = DateUtils.parseMillis(date)
            }
        }
        binding.scrollView.setEditText(binding.title)
        binding.cancel.clickWithTrigger {
            Report.reportEvent("Journal_Edit_CK", "type" to "取消")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【取消】按钮")
            // Pending edits are flushed and the title copied before items are read, so the check
            // sees the latest content.
            binding.handView.flushEdit()
            binding.handView.handData.title = binding.title.text.toString()
            var items = binding.handView.handData.items
            //内容不为空时提示
            if (!items.isNullOrEmpty()) {
                // Without a passed date the journal is new, so it can be kept as a draft. With a
                // date, leaving only asks for confirmation.
                if (!hasDate) {
                    TipsDialog(this)
                        .content("是否存为草稿？")
                        .okay("存为草稿") {
                            dialog.dismiss()
                            binding.handView.handData.draft = true
                            complete()
                        }.cancel("不保存") {
                            dialog.dismiss()
                            finish()
                        }.show()
                }else{
                    TipsDialog(this)
                        .content("当前未保存，是否退出？")
                        .okay("退出") {
                            dialog.dismiss()
                            finish()
                        }.cancel("取消")
                        .show()
                }

            }else{
                finish()
            }
        }

        binding.save.clickWithTrigger {
            Report.reportEvent("Journal_Edit_CK", "type" to "保存")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【保存】按钮")
            binding.handView.flushEdit()
            binding.handView.handData.title = binding.title.text.toString()
            complete()
        }
        binding.selectText.click {
            Report.reportEvent("Journal_Edit_CK", "type" to "文本")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【文本】按钮")
            TDAnalyticsManager.trackUILaunch("手帐添加文本界面")
            textHelper.bindModel(binding.handView.selectHandMode)
        }
        binding.selectImage.click {
            Report.reportEvent("Journal_Edit_CK", "type" to "图片")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【图片】按钮")
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                ImagePermissionCallback(this@HandEditActivity))
        }
        binding.selectBackground.click {
            Report.reportEvent("Journal_Edit_CK", "type" to "背景")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【背景】按钮")
            // Backgrounds are kept in HandHelper. The first tap with an empty list loads them
            // instead of opening the dialog.
            if (HandHelper.instanceLazy.getBackgrounds().isNotEmpty()) {
                showBackgroundDialog()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                   loadHandBackgrounds()
                }
            }
        }
        binding.selectAdd.click {
            Report.reportEvent("Journal_Edit_CK", "type" to "加一页")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 底部【加一页】按钮")
            binding.handView.changePages(true)
            updatePageButtons()
        }
        binding.selectRemove.click {
            Report.reportEvent("Journal_Edit_CK", "type" to "减一页")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 底部【减一页】按钮")
            binding.handView.changePages(false)
            updatePageButtons()
        }
        binding.selectAdd1.click {
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 页面右下角【加一页】按钮")
            Report.reportEvent("Journal_Edit_CK", "type" to "加一页")
            binding.handView.changePages(true)
            updatePageButtons()
        }
        binding.selectRemove1.click {
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 页面右下角【减一页】按钮")
            Report.reportEvent("Journal_Edit_CK", "type" to "减一页")
            binding.handView.changePages(false)
            updatePageButtons()
        }
        binding.selectScene.clickWithTrigger {
            Report.reportEvent("Journal_Edit_CK", "type" to "贴纸")
            TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【贴纸】按钮")
            TDAnalyticsManager.trackUILaunch("手帐贴纸选择弹窗")
            binding.handSelectView.showPanel()
        }
        binding.handSelectView.setSelectCallBack(object : SelectCallBack {
            override fun onSelected(article: Article) {
                binding.handView.addArticle(article)
            }
        })
        // The top bar is padded by the status bar height so it sits below the status bar.
        binding.topGroup.setPadding(0, statusBarHeight, 0, 0)
        binding.handView.setHandDrag(binding.handDrag)
        binding.handView.setScrollView(binding.scrollView)
        binding.handDrag.setScrollView(binding.scrollView)
        binding.handDrag.setHandView(binding.handView)
        // The date can be picked only for a new journal. A passed date stays fixed.
        if (!hasDate) {
            binding.date.click {
                TDAnalyticsManager.trackUIClick("手帐编辑界面 — 【选择日期】按钮")
                DatePickerDialog(this@HandEditActivity)
                    .setDefaultCalendar(calendar)
                    .setOnSelectListener(DatePickedCallback(this@HandEditActivity))
                    .show()
            }
            binding.handSelectTimeTag.visibility = View.VISIBLE
        } else {
            binding.handSelectTimeTag.visibility = View.GONE
        }
        loadData()
    }

    private fun complete() {
        // A null handData closes the page. Empty content shows a toast and keeps the page open.
        val data = binding.handView.handData ?: return finish()
        if (data.items.isNullOrEmpty()) {
            ToastUtils.show(this,"请输入手帐内容后再保存")
            return
        }
        //新建
        if (!hasDate) {
            lifecycleScope.launch(Dispatchers.Main) {
                val findData = withContext(Dispatchers.IO) {
                    /* 是否已存在相同时间 */
                    findSameDateHand(data)
                }
                if (findData != null) {
                    TipsDialog(this@HandEditActivity)
                        .content("${findData.date}已有其他手帐，\n是否覆盖原手帐？")
                        .okay("覆盖保存") {
                            dialog.dismiss()
                            persistHand(data)
                        }.cancel("取消")
                        .show()
                }  else {
                    persistHand(data)
                }
            }
        } else {
            persistHand(data)
        }
    }

    /**
     * The width is read here on the main thread before switching to IO, and half of it is passed
     * on. The loading dialog cannot be cancelled, so the page cannot be edited while the save
     * runs.
     */
    private fun persistHand(data: Hand){
        showLoading(cancelable = false)
        val width = binding.handView.width / 2
        lifecycleScope.launch(Dispatchers.IO) {
            completeReal(data, width)
        }
    }

    /**
     * Any pending prompt is removed before posting, so repeated calls leave one VIP-center launch,
     * 2000 ms after the last call.
     */
    private fun scheduleVipPrompt() {
        handler.removeCallbacks(vipRunnable)
        handler.postDelayed(vipRunnable, 2000)
    }

    private fun loadData() {
        val date = DateUtils.formatDate(calendar, "yyyy-MM-dd")
        // The "hand_style" extra is read before launching, then applied together with the
        // formatted date.
        val ser = intent.getSerializableExtra("hand_style")
        lifecycleScope.launch(Dispatchers.Main) {
            applyLoadedData(date, ser)
        }
    }

    private fun onImagesPicked(result: ActivityResult) {
        // A cancelled pick or a missing result Intent adds nothing.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return
        }
        val json = result.data!!.getStringExtra("data")
        if (json.isNullOrEmpty()) {
            return
        }
        // Malformed JSON is ignored and no images are added.
        runCatching {
            val result = JSON.parseArray(json, ImageMode::class.java)
            binding.handView.addImages(result)
        }
    }

    private fun updatePageButtons() {
        // Add is dimmed once otherPage reaches 3, and remove at 0. Both stay clickable, since only
        // alpha changes.
        if (binding.handView.handData.otherPage >= 3) {
            binding.selectAdd.alpha = 0.5f
            binding.selectAdd1.alpha = 0.5f
        } else {
            binding.selectAdd.alpha = 1.0f
            binding.selectAdd1.alpha = 1.0f
        }
        if (binding.handView.handData.otherPage <= 0) {
            binding.selectRemove.alpha = 0.5f
            binding.selectRemove1.alpha = 0.5f
        } else {
            binding.selectRemove.alpha = 1.0f
            binding.selectRemove1.alpha = 1.0f
        }
    }

    private fun showBackgroundDialog() {
        TDAnalyticsManager.trackUILaunch("手帐背景选择弹窗")
        // The current background is passed in as the starting selection.
        HandBackgroundDialog(this, binding.handView.handData.background)
            .show {
                binding.handView.setHandBackground(it)
            }
    }

}
