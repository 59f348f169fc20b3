/*
 * Renders a journal canvas in which each HandModel in handData is shown by a pooled
 * HandViewRenderer, chosen by model type and sized by scaling design units to the real width.
 * Tapping a child in edit mode removes its model from the item list and hands its renderer to
 * handDrag. saveCurrentEdit later takes the renderer back through releaseEditHolder and
 * restoreHolder, re-adding both model and view. Most add and select entry points call
 * saveCurrentEdit first, so the item being edited returns before another one is added. Canvas
 * height grows by half a page per extra page.
 */
package com.solnevik.lovinlife.hand

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.alibaba.fastjson.JSON
import com.solnevik.base.Report
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.hand.data.Hand
import com.solnevik.lovinlife.hand.data.HandBackground
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.hand.dialog.HandPreviewDialog
import com.solnevik.lovinlife.hand.image.ImageMode
import com.solnevik.lovinlife.hand.select.HandDragView
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.thinkingdata.TDAnalyticsManager
import com.solnevik.util.ToastUtils
import hand.view.HandViewRenderer
import hand.view.ImageHandView
import hand.view.SceneImageHandView
import hand.view.TextHandView

/**
 * Children are placed in design units from SceneHelper.canvasWidth and scaled to the real width
 * when measured and laid out.
 */
class HandView(ctx: Context, set: AttributeSet?) : ViewGroup(ctx, set), View.OnClickListener {
    var scrollView: ScrollView? = null
    val viewWidth = SceneHelper.canvasWidth
    /**
     * Base page height in design units; onMeasure enlarges it for each extra page.
     */
    val viewHeight = viewWidth * 1.8
    var handData = Hand()

    //相同类型复用View
    var viewMap = HashMap<Int, ArrayList<HandViewRenderer>>()
    /**
     * When false, a tap on a child never starts an edit; a tap on a type 101 item opens the
     * full-screen preview instead.
     */
    var editMode = true

    var handDrag: HandDragView? = null

    init {
        // A tap on empty canvas returns the item being edited to the list and the canvas.
        setOnClickListener {
            saveCurrentEdit()
        }
    }

    /**
     * 添加 模型Model
     */
    private fun addModelView(model: HandModel) {
        val holder = obtainHolder(model)
        holder.bind(model)
        val child = holder.getView()
        child.setOnClickListener(this)
        addView(child)
    }

    /**
     * 恢复VIEW
     */
    fun restoreHolder(holder: HandViewRenderer?) {
        // Only a renderer that carries a model is restored; otherwise nothing is added.
        if (null == holder?.model) return
        // This puts back the model that onClick removed from the list when editing began.
        getItemList().add(holder!!.model!!)
        holder.applyRotation()
        addView(holder.getView())
    }

    /**
     * Reuses a pooled renderer of the same type whose view is detached, or else creates one and
     * pools it. Type 100 gives text, 101 gives an image, and every other type, 1 included, gives a
     * scene image.
     */
    private fun obtainHolder(model: SceneModel): HandViewRenderer {
        val set = viewMap.getOrPut(model.type) { ArrayList() }
        for (v in set) {
            if (v.getView().parent == null) {
                return v
            }
        }
        val v = when (model.type) {
            100 -> {
                TextHandView(context)
            }
            101 -> {
                ImageHandView(context)
            }
            1 ->  SceneImageHandView(context)
            else -> {
                SceneImageHandView(context)
            }
        }
        set.add(v)
        return v
    }

    private fun scaleChild(child: View?) {
        val nc = child ?: return
        // For example, a width of 1080 px with canvasWidth 360 gives a scale of 3.
        val scale = width * 1f / SceneHelper.canvasWidth
        // Every child's tag must be its HandViewRenderer, or this cast throws.
        val holder = nc.tag as HandViewRenderer
        holder.layoutView(nc, scale)
    }

    private fun measureChildView(child: View, widthSize: Int, heightSize: Int) {
        val scale = widthSize * 1f / viewWidth
        val holder = child.tag as HandViewRenderer
        holder.measureView(child, scale, widthSize)
    }


    /**
     * 正常加载视图
     */
    private fun reloadViews() {
        // Rebuilds from the list only, so a model removed for editing gets no view here.
        removeAllViews()
        if (handData.items == null || handData.items?.isEmpty() == true) {
            return
        }
        handData.items?.forEach { model ->
            addModelView(model)
        }
    }

    private fun placeAtCenter(model: HandModel) {
        val y = scrollView
        var centerX = width / 2f
        var centerY = height / 2f
        if (y != null) {
            // Centres on the visible scroll window. For example, height 1600 with scrollY 800
            // gives centerY 1600 px, which at width 1080 and viewWidth 360 becomes y ≈ 533.3.
            centerY = y.height / 2f + y.scrollY
        }
        // This is the inverse of the layout scale, turning pixels into design units.
        val scale = viewWidth * 1f / this.width
        model.x = centerX * scale
        model.y = centerY * scale
    }

    private fun openFullPreview(model: SceneModel) {
        val items = handData.items ?: return
        if (items.isEmpty()) return
        TDAnalyticsManager.track("手帐查看界面 — 【全屏查看】按钮")
        Report.reportEvent("Journal_View_CK", "type" to "全屏查看")
        val images = ArrayList<String>()
        // The preview gets every type 101 item that has a file, and it starts at the tapped item's
        // file.
        handData.items!!.forEach { item ->
            if (item.type == 101 && !item.selectFile.isNullOrEmpty()) {
                images.add(item.selectFile!!)
            }
        }
        HandPreviewDialog(context).show(images, model.selectFile)
    }

    fun loadHand(data: Hand) {
        // The new data is applied before the views are rebuilt, and the background is then
        // forwarded to handDrag.
        handData.refreshData(data)
        reloadViews()
        handDrag?.updateBackground(handData.background)
    }

    fun setHandBackground(handBackground: HandBackground) {
        handData.background=handBackground
        handDrag?.updateBackground(handBackground)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val cc = childCount
        for (i in 0 until cc) {
            val child = getChildAt(i)
            scaleChild(child)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // 每多一页高度增加一半
        val tmp = (viewHeight * (1 + handData.otherPage * 0.5f))
        // Example: otherPage 2 with viewWidth 360 gives viewHeight 648 and tmp 1296, so widthSize
        // 1080 gives 3888 px.
        val heightSize = (widthSize * tmp * 1f / viewWidth).toInt()
        val cc = childCount
        for (i in 0 until cc) {
            val child = getChildAt(i)
            measureChildView(child,widthSize,heightSize)
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    /**
     * 添加一个card
     */
    fun addArticle(article: Article) {
        //自动保存当前的状态
        saveCurrentEdit()
        val model = HandModel()
        model.id = article.id
        // A null jumpCode becomes 0, which the type check below rejects.
        model.type = article.jumpCode ?: 0
        //手帐目前只支持 card 模式
        if (model.type != 1) {
            ToastUtils.show(context, "该组件不支持添加")
            return
        }
        if (!model.canAdd()) {
            return
        }
        // Missing sizes default to 100 design units.
        model.w = article.width?.toFloat() ?: 100f
        model.h = article.height?.toFloat() ?: 100f
        placeAtCenter(model)
        model.selectFile = article.listShowFile
        getItemList().add(model)
        addModelView(model)
        println("测试数据一下    "+ JSON.toJSONString(handData))
    }

    /**
     * 添加一个 HandModel 并重新加载视图
     */
    fun addItem(item: HandModel) {
        getItemList().add(item)
        reloadViews()
    }

    /**
     * 添加多张图片
     */
    fun addImages(images:List<ImageMode>?){
        images ?: return
        if(images.isEmpty())return
        saveCurrentEdit()
        var offset = 0f
        for (img: ImageMode in images) {
            val model = HandModel()
            model.type = 101
            model.selectFile = img.path
            model.w = viewWidth / 2f
            // Keeps the aspect ratio at half the canvas width. For example, viewWidth 360 gives w
            // 180, so a 1000×500 image gets h 90.
            model.h = img.height * model.w / img.width
            placeAtCenter(model)
            // Each further image is shifted 20 design units on both axes.
            model.x += offset
            model.y += offset
            offset += 20
            getItemList().add(model)
            addModelView(model)
        }
    }

    fun getImageCount():Int{
        if (handData.items == null || handData.items?.isEmpty() == true) {
            return 0
        }
        var count = 0
        // Only listed type 101 items are counted, so an image removed for editing is not counted
        // until it is restored.
        getItemList().forEach { model ->
            if(model.type == 101){
                count ++
            }
        }
        return count
    }

    /**
     * 获取当前编辑的文字 Hand，没有则新建一个
     */
    fun getSelectHandMode(): HandModel {
        val editHolder = handDrag?.editHolder
        var model: HandModel? = editHolder?.model
        // A new text model is only centred here; it is neither added to the list nor given a view.
        if (model == null || model.type != 100) {
            //自动保存当前的状态
            saveCurrentEdit()
            model = HandModel()
            model.type = 100
            model.w = -1f
            model.h = -1f
            placeAtCenter(model)
        }
        return model
    }

    /**
     * 选中一个 Model 进行编辑
     */
    fun selectModel(model: HandModel?) {
        if (model == null) return
        val editModel = handDrag?.editHolder?.model
        // Selecting the model already being edited just rebinds it. Any other model saves the
        // current edit first, then is appended and shown.
        if (model == editModel) {
            handDrag?.bindModel(model)
            return
        }
        saveCurrentEdit()
        getItemList().add(model)
        addModelView(model)
    }

    fun getItemList():ArrayList<HandModel> {
        // Creates the list lazily so callers can always add to it.
        if(handData.items == null){
            handData.items = ArrayList()
        }
        return handData.items!!
    }

    fun saveCurrentEdit() {
        // If no renderer is being edited, restoreHolder receives null and returns at once.
        val handle = handDrag?.releaseEditHolder()
        restoreHolder(handle)
    }

    fun checkHolder(handle: HandViewRenderer?) {
        handle?.model
    }

    fun setDate(date:String){
        handData.date = date
    }

    fun flipPage(isNext:Boolean){
        if(isNext){
            // otherPage stays within 0 to 3, so the canvas height ranges from 1 to 2.5 base pages.
            if(handData.otherPage >= 3){
                return
            }
            handData.otherPage ++
        }else{
            if(handData.otherPage <= 0){
                return
            }
            handData.otherPage --
        }
        // The relayout and scroll run only when a scrollView is attached.
        if (scrollView == null) return
        requestLayout()
        // After the delay, the view scrolls so that the canvas bottom plus 65 dp lines up with the
        // scroll view's bottom edge.
        postDelayed({
            scrollView!!.smoothScrollTo(0, height + 65.dpToPxInt() - scrollView!!.height)
        }, 300)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        val holder = v.tag as HandViewRenderer
        if (!editMode) {
            if (holder.model?.type == 101) {
                openFullPreview(holder.model!!)
            }
            return
        }
        saveCurrentEdit()
        val items = getItemList()
        val model = holder.model
        if (model != null) {
            // The model leaves the list while handDrag edits it; saveCurrentEdit re-adds it.
            items.remove(model)
        }
        handDrag?.bindEditHolder(holder)
    }
}
