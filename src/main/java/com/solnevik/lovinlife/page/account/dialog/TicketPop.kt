/*
 * Shows a full-screen receipt-style popup with the day's income, expenditure, balance and one row
 * per bill summary. The receipt slides down from above and can be turned into an image to save or
 * share. Callers use showTicket, which stores the data in fields before showing the popup, so
 * onCreate can read them when it builds the views. After the rows are added, setupScrollLayout
 * measures the content, places it above the screen and animates it down. The share panel slides up
 * from the bottom. Each share button draws the receipt onto a bitmap with a background and logo,
 * then saves it to the gallery or hands it to ShareDispatcher.
 */
package com.solnevik.lovinlife.page.account.dialog

import formatter.format
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.core.BaseActivity
import com.solnevik.core.BaseApp
import com.solnevik.core.utils.ext.click
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.core.utils.ext.getActivity
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.databinding.DialogTicketDetailItemLayoutBinding
import com.solnevik.lovinlife.databinding.DialogTicketDetailLayoutBinding
import com.solnevik.lovinlife.page.accountbook.BillDetailsHomeActivity
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.ImageUtils
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ScreenUtils
import com.solnevik.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import share.ShareDispatcher
import java.util.Calendar

/**
 * Saving and sharing only run when ctx is a BaseActivity, because shareWith needs its
 * lifecycleScope.
 */
class TicketPop(val ctx: Context) : FullScreenPopupView(ctx) {
    /**
     * When this is null or empty the detail group gets no rows.
     */
    var tickDetailData: ArrayList<BillSummary>? = null

    var income: Double = 0.0

    var expenditure: Double = 0.0

    var calendar: Calendar? = null

    /**
     * Bound lazily to popupImplView, so it can only be used once the layout exists, from onCreate
     * onward.
     */
    val binding by lazy { DialogTicketDetailLayoutBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_ticket_detail_layout;

    override fun onCreate() {
        super.onCreate()
        binding.income.text = income.format().toString()
        binding.expenditure.text = expenditure.format().toString()
        // The balance can be negative; for example income 50.0 and expenditure 80.0 give a
        // formatted -30.
        binding.residue.text = "今日结余：${(income - expenditure).format()}"

        binding.shareContent.click {
            hideSharePanel()
        }

        // The share overlay starts non-clickable, so taps pass through it until showSharePanel
        // enables it.
        binding.shareContent.isClickable = false

        binding.share.click {
            showSharePanel()
            TDAnalyticsManager.trackUIClick("小票分享")
        }

        binding.root.click {
            dismiss()
        }
        binding.content1.click {
            dismiss()
        }
        binding.edit.click {
            ctx.startActivity(Intent(ctx, BillDetailsHomeActivity::class.java))
            TDAnalyticsManager.trackUIClick("小票编辑")
            dismiss()
        }

        binding.btnShareQq.click {
            shareWith(SHARE_MEDIA.QQ)
        }

        binding.btnShareSave.click {
            shareWith(null)
        }
        binding.btnShareWechat.click {
            shareWith(SHARE_MEDIA.WEIXIN)
        }

        binding.btnShareWechatCircle.click {
            shareWith(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        // showTicket always sets calendar, defaulting to the current time; with a null calendar
        // the template would print "null".
        binding.time.text = "打印日期：${calendar?.let { DateUtils.formatDate(it, "yyyy-M-d") } }"

        // Rows must be added before setupScrollLayout, so the measured height includes them.
        populateTicketDetails()
        setupScrollLayout()
    }

    /**
     * Fields are assigned before show() because onCreate reads them when the popup is first
     * created.
     */
    fun showTicket(
        list: ArrayList<BillSummary>?, income: Double, expenditure: Double,
        calendar: Calendar = Calendar.getInstance()
    ) {
        this.calendar = calendar
        this.tickDetailData = list
        this.income = income
        this.expenditure = expenditure
        XPopup.Builder(context)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .asCustom(this)
            .show()

    }

    private fun populateTicketDetails() {
        if (tickDetailData.isNullOrEmpty()) return
        tickDetailData?.forEach {
            val itemBinding = DialogTicketDetailItemLayoutBinding.inflate(LayoutInflater.from(ctx))
            itemBinding.type.text = it.category?.name
            // The count is the number of records in the summary, and the price column shows its
            // maxAmount.
            itemBinding.count.text = it.records.size.toString()
            itemBinding.price.text = it.maxAmount.format()
            itemBinding.total.text = it.total.format()
            binding.ticketDetailGroup.addView(itemBinding.root)
        }
    }

    /**
     * Both animations are loaded from ctx when the popup is constructed.
     */
    private val slideInAnimation: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_in_from_bottom)

    private val slideOutAnimation: Animation =
        AnimationUtils.loadAnimation(ctx, R.anim.slide_out_to_bottom)

    private fun hideSharePanel() {
        binding.shareContent.isClickable = false
        binding.llSahre.startAnimation(slideOutAnimation)
        // The panel is set to GONE right after its slide-out animation starts, and the overlay is
        // made non-clickable again.
        binding.llSahre.visibility = View.GONE
    }

    /**
     * The bitmap is the content size plus 34dp on each side and a 280dp tail. At density 3,
     * content of 1080x1500 px gives 1284x2340. It draws live views, so it runs on the main
     * dispatcher that shareWith launches.
     */
    private suspend fun drawShareBitmap(): Bitmap {
        val contentWidth = binding.scrollContent.width
        val contentHeight = binding.scrollContent.height
        val bitmapWidth = contentWidth + dpToPxInt(34 * 2)
        val tailHeight = dpToPxInt(280)
        val bitmapHeight = contentHeight + tailHeight
        val bm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bm)
        canvas.drawColor(Color.parseColor("#FDE9EB"))
        val bgDrawable = ctx.resources.getDrawable(R.mipmap.ic_share_account_book_bg)
        // Scales the background to the full bitmap width and keeps its aspect ratio, using integer
        // math. A 750x1000 drawable at width 1284 becomes 1712 px tall.
        val bgHeight = bgDrawable.intrinsicHeight * bitmapWidth / bgDrawable.intrinsicWidth
        bgDrawable.setBounds(0, 0, bitmapWidth, bgHeight)
        bgDrawable.draw(canvas)

        canvas.save()
        // Shifting by 34dp centres the content in the extra 68dp of width, and 140dp leaves room
        // at the top for the background.
        canvas.translate(dpToPxInt(34).toFloat(), dpToPxInt(140).toFloat())
        binding.scrollContent.draw(canvas)
        canvas.restore()
        //logo图标
        val logoBitmap =
            BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_logo)
        val logoSrcRt = Rect(0, 0, logoBitmap.width, logoBitmap.height)
        // The logo is drawn at its own pixel size, with its bottom-right corner 10dp from the
        // right edge and 40dp from the bottom.
        val dstRight = bitmapWidth - dpToPxInt(10)
        val dstBottom = bitmapHeight - dpToPxInt(40)
        val dstDstRt =
            Rect(
                dstRight - logoBitmap.width,
                dstBottom - logoBitmap.height,
                dstRight,
                dstBottom
            )
        canvas.drawBitmap(logoBitmap, logoSrcRt, dstDstRt, null)

        return bm
    }

    private fun showSharePanel() {
        binding.shareContent.isClickable = true
        binding.llSahre.visibility = View.VISIBLE
        binding.llSahre.startAnimation(slideInAnimation)
    }


    private fun shareWith(shareMedia: SHARE_MEDIA?) {
        if (ctx !is BaseActivity<*>) return
        ctx.lifecycleScope.launch(Dispatchers.Main) {
            val bitmap = drawShareBitmap()
            // A null platform means save to the gallery instead of sharing.
            if (shareMedia == null) {
                ImageUtils.saveImage(ctx, bitmap) {
                    // A null or empty path from saveImage leaves the popup open and shows no
                    // toast.
                    if (!it.isNullOrEmpty()) {
                        ImageUtils.scanMediaFile(ctx, it)
                        ToastUtils.show(ctx, "保存成功")
                        dismiss()
                    }
                }
            } else {
                ShareDispatcher.Builder(ctx.getActivity())
                    .withImage(bitmap) {
                    }
                    .withPlatform(shareMedia)
                    .build()
                    .share()
                // The popup dismisses right after share() is called, not after sharing completes.
                dismiss()
            }

        }
    }

    /**
     * Measures the content at exactly the screen width with unspecified height, to get its full
     * natural height. The scroll view is then set to that height and pushed up by it, so it starts
     * fully above its resting place.
     */
    private fun setupScrollLayout() {
        binding.scrollContent.measure(
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(BaseApp.instance), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val measuredHeight = binding.scrollContent.measuredHeight
        val layoutParams = binding.scrollView.layoutParams
        layoutParams.height = measuredHeight

        // touchLayout receives the content height, the scroll view and a dismiss callback, so it
        // can drive closing by touch.
        binding.touchLayout.contentHeight = measuredHeight

        binding.scrollView.layoutParams = layoutParams
        binding.scrollView.translationY = -measuredHeight.toFloat()
        binding.touchLayout.scrollView = binding.scrollView
        binding.touchLayout.callBack = {
            dismiss()
        }

        // Runs after layout, when the income and expenditure widths are known, and widens the
        // narrower one to match. The slide-down takes 0.8 ms per pixel, so 1500 px takes 1200 ms.
        binding.scrollView.doOnPreDraw {
            val left = binding.income.width
            val right = binding.expenditure.width

            if (left > right) {
                val diffParam = binding.expenditure.layoutParams
                diffParam.width = left
                binding.expenditure.layoutParams = diffParam
            } else if (right > left) {
                val diffParam = binding.income.layoutParams
                diffParam.width = right
                binding.income.layoutParams = diffParam
            }

            binding.scrollView.animate()
                .translationY(0f)
                .setDuration((measuredHeight * 0.8).toLong())
                .setListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {}

                    // After the slide, the scroll view becomes MATCH_PARENT (-1) and touch is
                    // enabled. The bottom margin is the touchLayout height minus the content
                    // height, at least 182dp. For example, 2200 − 1500 gives 700 px, while 2200 −
                    // 2100 = 100 is raised to 182dp.
                    override fun onAnimationEnd(animation: Animator) {
                        layoutParams.height = -1
                        binding.scrollView.layoutParams = layoutParams
                        binding.touchLayout.canTouch = true
                        var diff = binding.touchLayout.height - measuredHeight
                        if (diff < dpToPxInt(182)) {
                            diff = dpToPxInt(182)
                        }
                        val params = binding.scrollContent.layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = diff
                        binding.scrollContent.layoutParams = params
                    }

                    // A cancelled slide gets the same final layout, so touch is still enabled and
                    // the margin is still set.
                    override fun onAnimationCancel(animation: Animator) {
                        layoutParams.height = -1
                        binding.scrollView.layoutParams = layoutParams
                        binding.touchLayout.canTouch = true
                        var diff = binding.touchLayout.height - measuredHeight
                        if (diff < dpToPxInt(182)) {
                            diff = dpToPxInt(182)
                        }
                        val params = binding.scrollContent.layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = diff
                        binding.scrollContent.layoutParams = params
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
        }
        // The view is made visible after it has already been moved off-screen, so it first appears
        // at the start of its slide.
        binding.scrollView.visibility = View.VISIBLE
    }

}
