/*
 * A guide overlay that is shown once for the mark page. show() adds a full-screen MarkPageGuide to
 * the activity's decor view and saves a flag so it never shows again. Each tap on the overlay
 * moves it one step forward. Step 0 shows the intro layout. Step 1 shows the tag layout near
 * tagView1, and dispatchDraw cuts a rounded hole over that view. Any later step removes the
 * overlay.
 */
package com.solnevik.lovinlife.guide

import android.content.Context
import com.zackratos.ultimatebarx.ultimatebarx.navigationBarHeight
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.solnevik.core.BaseActivity
import com.solnevik.core.utils.ConfigManager
import com.solnevik.lovinlife.databinding.GuideMarkPage0LayoutBinding
import com.solnevik.lovinlife.databinding.GuideMarkPage1LayoutBinding

import com.solnevik.lovinlife.guide.ViewRects

class MarkPageGuide(ctx: Context,set: AttributeSet?):FrameLayout(ctx,set){
    companion object Launcher {
        fun show(ctx:Context,tagView1:View){
            // Only BaseActivity contexts get the guide; any other context returns without doing
            // anything.
            if(ctx !is BaseActivity<*>){
                return
            }
            //标记页高亮
            if(ConfigManager.getBoolean("mark_page_guide_showed",false)){//显示过不显示了
                return
            }
            val group =  ctx.window.decorView as ViewGroup
            // The flag is saved before the guide is added, so it counts as shown even if the user
            // leaves early.
            ConfigManager.put("mark_page_guide_showed",true)
            val guide = MarkPageGuide(ctx, null).apply {
                this.tagView1=tagView1
            }
            group.addView(guide,ViewGroup.LayoutParams(-1,-1))
            guide.showCurrentStep()
        }
    }
    /**
     * The current step: 0 is the intro, 1 highlights the tag, and any higher value detaches the
     * overlay.
     */
    var step:Int=0

    var tagView1:View?=null

    val guide00 by lazy {
        GuideMarkPage0LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    val guide01 by lazy {
        GuideMarkPage1LayoutBinding.inflate(LayoutInflater.from(ctx))
    }
    val bgPaint by lazy {
        Paint().apply {
            color =Color.parseColor("#99000000")
            // SRC_OUT keeps the dim only where the layer is still empty, which is outside the
            // shape drawn first.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }
    val bgPaint2 by lazy {
        Paint().apply {
            color =Color.parseColor("#99000000")
        }
    }
    val paint = Paint()
    init {
        // The bottom padding keeps the guide content above the navigation bar.
        setPadding(0,0,0,navigationBarHeight)
        // From step 1, a tap moves to step 2, which removes the guide.
        this.setOnClickListener {
            step++
            showCurrentStep()
        }
    }

    private fun showIntroStep(){
        removeAllViews()
        addView(guide00.root)
        guide00.person.setAnimation("lottie/guide_person.json")
        guide00.person.playAnimation()
        guide00.skip.setOnClickListener {
            if(parent!=null){
                (parent as ViewGroup).removeView(this)
            }
        }
    }

    private fun showTagStep(){
        // Without a target view, nothing changes and the intro layout stays on screen.
        val view = tagView1 ?: return
        removeAllViews()
        addView(guide01.root)
        guide01.person.setAnimation("lottie/guide_person2.json")
        guide01.person.playAnimation()
        //设置center line的topMargin
        val f = ViewRects.getViewRect(view)
        val params = guide01.centerLine.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = (f.top - ViewRects.dp2px(70)).toInt()
        guide01.centerLine.layoutParams = params

        guide01.look.setOnClickListener {
            // The look button goes back to step 0, so the intro shows again.
            step=0
            showCurrentStep()
        }
        // A redraw is needed so dispatchDraw cuts the hole for step 1.
        postInvalidate()
    }

    private fun showCurrentStep(){
        when(step){
            0 ->{
                showIntroStep()
            }
            1 ->{
                showTagStep()
            }
            else ->{
                if(parent!=null){
                    (parent as ViewGroup).removeView(this)
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if(step==1){
            val view = tagView1
            if(view!=null){
                val f = ViewRects.getViewRect(view)
                // An offscreen layer lets SRC_OUT combine only with the rounded rect and not with
                // the window behind it.
                canvas?.saveLayer(null, paint, Canvas.ALL_SAVE_FLAG)
                // The rect grows 10dp on each side and 5dp at top and bottom. A corner radius of
                // half its height makes it a pill shape.
                f.left-=ViewRects.dp2px(10).toFloat()
                f.right+=ViewRects.dp2px(10).toFloat()
                f.top-=ViewRects.dp2px(5).toFloat()
                f.bottom+=ViewRects.dp2px(5).toFloat()
                canvas?.drawRoundRect(f,f.height()/2,f.height()/2,paint)
                canvas?.drawRect(0f,0f,width.toFloat(),height.toFloat(),bgPaint)
                canvas?.restore()
            }
        }else{
            canvas?.drawRect(0f,0f,width.toFloat(),height.toFloat(),bgPaint2)
        }
        // Children are drawn last, so the guide content sits above the dim.
        super.dispatchDraw(canvas)
    }
}
