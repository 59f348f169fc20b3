/*
 * Lays out a scaled room scene from an ordered list of SceneModel items, with one child view per
 * item, and lets the user rearrange it in an edit mode. Data enters through setData, loadScenes,
 * loadScenesFromJson or addArticle, which update scenes and sceneIds and then call rebuildViews.
 * rebuildViews clears all children, draws pooled SceneHolder views through addSceneView and
 * obtainHolder, and hands animation and room background models to separate views. A long press or
 * an edit-mode tap attaches a holder to the SceneDragLayout given to setDrag, and the touch
 * overrides feed the following moves to it. Editing starts in backupScenes, which snapshots the
 * list, and ends in cancelEditMode (restore) or finishEdit (save, upload, screenshot).
 */
package com.solnevik.lovinlife.scene

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.util.Util
import com.solnevik.core.utils.ConfigManager
import com.solnevik.core.utils.key_tone.KeyToneHelper
import com.solnevik.lovinlife.Configure
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.account.manager.AccountManager
import com.solnevik.lovinlife.page.login.LoginActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.db.SceneDataManager
import com.solnevik.lovinlife.scene.helper.SceneDataUploadHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.holder.AccountBookHolder
import com.solnevik.lovinlife.scene.holder.AccountBookHolder2
import com.solnevik.lovinlife.scene.holder.AlarmHolder
import com.solnevik.lovinlife.scene.holder.AuntHolder
import com.solnevik.lovinlife.scene.holder.AuntHolderStyleOne
import com.solnevik.lovinlife.scene.holder.AuntHolderStyleTwo
import com.solnevik.lovinlife.scene.holder.DateHolder
import com.solnevik.lovinlife.scene.holder.ImageHolder
import com.solnevik.lovinlife.scene.holder.MusicHolder
import com.solnevik.lovinlife.scene.holder.RecHolder
import com.solnevik.lovinlife.scene.holder.RecommendHolder
import com.solnevik.lovinlife.scene.holder.SceneHolder
import com.solnevik.lovinlife.scene.holder.WeatherHolder
import com.solnevik.lovinlife.scene.holder.WebHolder
import com.solnevik.lovinlife.scene.holder.YiHolder
import com.solnevik.lovinlife.scene.model.SceneModel
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.vibrator.VibratorHelper
import com.solnevik.util.ToastUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.GregorianCalendar

class SceneView constructor(ctx: Context, attrs: AttributeSet?) : ViewGroup(ctx, attrs), View.OnClickListener, View.OnLongClickListener {

    /**
     * Ordered list of every model. Its order becomes the child order after rebuildViews, so later
     * items draw over earlier ones. It also holds the animation and background models, which get
     * no child view.
     */
    val scenes = ArrayList<SceneModel>()
    /**
     * Ids of the models in scenes, kept in step by each method that adds or removes a model; null
     * ids are left out. containsSceneId reads it for the duplicate checks in addArticle.
     */
    val sceneIds = ArrayList<Int>()
    /**
     * Snapshot used while editing. backupScenes fills it with copy() of each model, cancelEditMode
     * restores scenes from it, and saveCurrentScenes saves it instead of the live list while
     * editMode is on. setData fills it with the same objects as scenes, not copies.
     */
    val scenesCache = ArrayList<SceneModel>()

    var animationView: SceneAnimationView? = null
    var roomBgView: ImageView? = null

    /**
     * Set during rebuildViews by addSceneView when a type 10 model is met; stays null when the
     * list has none.
     */
    private var animationModel : SceneModel? = null
    private var roomBgModel: SceneModel? = null
    var scaleView: SceneScaleView? = null

    /**
     * Set true by edits and loads and reset to false by backupScenes; this class only writes it.
     */
    var isChange = false

    /**
     * True while the current gesture drags the attached holder. It makes onInterceptTouchEvent
     * claim the gesture and onTouchEvent forward the moves. Reset on every ACTION_DOWN.
     */
    var needDragDress = false
    /**
     * True until the first ACTION_MOVE of a drag, which then calls beginMove instead of
     * moveDragView.
     */
    var needDragDown = false

    var date: String? = null

    var dragLayout: SceneDragLayout? = null

    var sceneCallBack: SceneCallback? = null

    var editMode = false

    /**
     * Day that every holder is bound to; setData sets its time from the date string.
     */
    val calendar = GregorianCalendar.getInstance()

    /**
     * Pool of holders keyed by "type-style", filled and reused by obtainHolder.
     */
    var viewMap = HashMap<String, ArrayList<SceneHolder>>()


    /**
     * While this is false, addSceneView skips type 4 models; only a real change triggers a full
     * rebuild.
     */
    var enableType4 = true
        set(value) {
            //没变化，不刷新
            if (value == field) return
            field = value
            rebuildViews()
        }

    /**
     * Same as enableType4, for type 3 models.
     */
    var enableType3 = true
        set(value) {
            //没变化，不刷新
            if (value == field) return
            field = value
            rebuildViews()
        }

    /**
     * When true, addSceneView skips type 3 and 4 models whatever the enable flags say.
     */
    var otherRoom = false

    /**
     * false: taps on the scene items are ignored (long presses still work)
     */
    var clickScene = true


    /**
     * Shows the room background from roomBgModel.selectFile, or hides roomBgView when there is
     * none. The extension is cut off and the rest is looked up as a mipmap name; if a resource
     * matches it is shown, else the full name is used as an http(s) address or as a file under
     * SceneHelper.imagePath. Example: "room1.png" is looked up as "room1"; with no match the path
     * is SceneHelper.imagePath + "room1.png", extension kept.
     */
    private fun updateRoomBg() {
        val v = roomBgView ?: return
        val m = roomBgModel
        val selectFile = m?.selectFile

        if (selectFile == null || selectFile.isEmpty()) {
            v.setImageDrawable(null)
            v.visibility = View.GONE
            return
        }
        v.visibility = View.VISIBLE
        var fileName = when {
            selectFile.endsWith(".png") -> selectFile.replace(".png", "")
            selectFile.endsWith(".jpeg") -> selectFile.replace(".jpeg", "")
            else -> selectFile
        }
        val resId = getResourceId(v.context, fileName)
        // Off the main thread the image is set straight on the view; on the main thread it goes
        // through Glide bound to this view.
        if (!Util.isOnMainThread()) {
            // getIdentifier gives 0 when no resource matches, and getResourceId gives -1 for empty
            // names or errors, so both fall to the path branch.
            if (resId > 0) {
                v.setImageResource(resId)
            } else {
                // http(s) addresses are used as they are; any other name is a local path under
                // SceneHelper.imagePath.
                fileName = if (selectFile.startsWith("http://")
                    || selectFile.startsWith("https://")
                ) {
                    selectFile
                } else {
                    SceneHelper.imagePath + selectFile
                }
                v.setImageURI(Uri.fromFile(File(fileName)))
            }
        } else {
            if (resId > 0) {
                // The resource is passed as both the placeholder and the error drawable.
                com.bumptech.glide.Glide.with(this).load("").error(resId).placeholder(resId).into(v)
            } else {
                fileName = if (selectFile.startsWith("http://")
                    || selectFile.startsWith("https://")
                ) {
                    selectFile
                } else {
                    SceneHelper.imagePath + selectFile
                }
                // Images that fail to load show the default weather icon instead.
                com.bumptech.glide.Glide.with(this).load(fileName).error(R.drawable.weather_default_icon).placeholder(R.drawable.weather_default_icon).into(v)
            }
        }

    }

    /**
     * 重新生成View
     */
    private fun rebuildViews(editView: SceneModel? = null) {
        // Removing all children also frees every pooled holder, since obtainHolder reuses holders
        // whose view has no parent. The animation and background models are cleared first because
        // addSceneView sets them again when it meets type 10 or 9. After the loop both side views
        // are refreshed. If editView is given, its new holder is selected 100 ms later as if
        // long-pressed without vibration, so the edited item stays attached to the drag layout.
        removeAllViews()
        animationModel = null
        roomBgModel = null

        var editViewHolder: SceneHolder? = null
        scenes.forEach {
            if (editView == it) {
                editViewHolder = addSceneView(it)
            } else {
                addSceneView(it)
            }
        }
        animationView?.reload(animationModel)
        updateRoomBg()
        editViewHolder?.let {
            postDelayed({
                handleLongClick(it.getView(), false)
            }, 100)
        }
    }

    /**
     * Returns null for models that get no child view: types 3 and 4 when disabled or when
     * otherRoom is set, and types 10 and 9, which are only recorded for the animation and
     * background views.
     */
    private fun addSceneView(model: SceneModel): SceneHolder? {

        //过滤开关设置
        if (!enableType3 && model.type == 3) {
            return null
        }
        if (!enableType4 && model.type == 4) {
            return null
        }
        //动画不生成View，交给animationView
        if (model.type == 10) {
            animationModel = model
            return null
        }
        //房间背景是单独放的
        if (model.type == 9) {
            roomBgModel = model
            return null
        }
        if (otherRoom && (model.type == 3 || model.type == 4)) {
            return null
        }
        val holder = obtainHolder(model)
        val v = holder.getView()
        //没有宽高时，使用默认宽高
        if (model.type == 6 && (model.h == 0f || model.w == 0f)) {
            model.h = SceneHelper.getRoomHeight()
            model.w = SceneHelper.getRoomWidth()
        }
        if (model.type == 9 && (model.h == 0f || model.w == 0f)) {
            model.h = SceneHelper.getHeight()
            model.w = SceneHelper.getWidth()
        }

        // bind runs before addView, so the holder has the model and the day before layout.
        holder.bind(calendar, model)

        // Only editable models answer a long press. Taps always reach onClick, which checks
        // clickScene and editMode itself.
        if (model.canEdit()) {
            v.setOnLongClickListener(this)
        } else {
            v.setOnLongClickListener(null)
        }

        v.setOnClickListener(this)
        addView(v)
        return holder
    }

    /**
     * Returns a detached holder for the model's type and style, and creates one only when every
     * pooled holder of that key is on screen. Example: two type 5 models in one rebuild get two
     * WeatherHolders under "5-null", because the template turns a null style into "null". The next
     * rebuild reuses both.
     */
    private fun obtainHolder(model: SceneModel): SceneHolder {
        val cId = "${model.type}-${model.style}"
        var list = viewMap[cId]
        if (list == null) {
            list = ArrayList<SceneHolder>()
            viewMap[cId] = list
        }
        val holder = list.find {
            it.getView().parent == null
        }
        if (holder != null) {
            return holder
        }
        val type = model.type
        val c = context
        val newHolder = when (type) {
            0 -> {
                DateHolder(c)
            }
            2 -> {
                AlarmHolder(c)
            }
            1 -> {
                ImageHolder(c)
            }
            3 -> {
                // A null style counts as default, so only style "1" picks RecommendHolder.
                val style = model.style ?: "default"
                if (style == "1") {
                    RecommendHolder(c)
                } else {
                    RecHolder(c)
                }
            }
            4 -> {
                val style = model.style ?: "default"
                // Styles "1" and "2" pick their own holders; anything else, null included, gets
                // AuntHolder.
                if (style == "1") {
                    AuntHolderStyleOne(c)
                } else if (style == "2") {
                    AuntHolderStyleTwo(c)
                } else {
                    AuntHolder(c)
                }
            }
            5 -> {
                WeatherHolder(c)
            }
            8 -> {
                //宜忌
                YiHolder(c)
            }
            9 -> {
                ImageHolder(c)
            }
            11 -> {
                //音乐
                MusicHolder(c)
            }
            12 -> {
                //加载网页
                WebHolder(c)
            }
            13 -> {
                //记账本
                AccountBookHolder(c)
            }
            7 -> {
                //记账本2
                AccountBookHolder2(c)
            }
            else -> {
                ImageHolder(c)
            }
        }
        list.add(newHolder)
        return newHolder
    }

    /**
     * Looks up a mipmap resource by name in this app's package. Returns -1 for a null or empty
     * name or if the lookup throws; the lookup itself gives 0 when nothing matches.
     */
    private fun getResourceId(context: Context, fileName: String?): Int {
        return if (fileName == null || fileName.isEmpty()) {
            -1
        } else try {
            context.resources
                .getIdentifier(fileName, "mipmap", context.packageName)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Lays out a child at the ratio of this view's width to the design width from
     * SceneHelper.getWidth(). Example: a width of 1080 with a design width of 750 gives a scale of
     * 1.44. Relies on each child's tag being its SceneHolder.
     */
    private fun applyScale(view: View?) {
        if (view == null) return
        val scale = width * 1f / SceneHelper.getWidth()
        val holder = view?.tag as SceneHolder
        holder.layoutView(view, scale)
    }

    /**
     * Uses the same ratio as applyScale, but takes the width from onMeasure because the view's own
     * width is not set yet while measuring.
     */
    private fun applyMeasure(view: View, width: Int, height: Int) {
        val scale = width * 1f / SceneHelper.getWidth()
        val holder = view?.tag as SceneHolder
        holder.measureView(view, scale)
    }

    fun setData(date: String?, list: List<SceneModel>?) {
        val dl = dragLayout
        // Any dragged holder is released before new data arrives, so it is not left attached to a
        // model that may be replaced.
        if (dl?.hasDragViewHolder() == true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
        this.date = date
        // This fixed string means today; a null date also falls back to now.
        if ("1900-01-01".equals(date, ignoreCase = true)) {
            calendar.timeInMillis = System.currentTimeMillis()
        } else {
            calendar.timeInMillis = if (date != null) DateUtils.parseTimeMillis(date) else System.currentTimeMillis()
        }

        // An empty or null list redraws the current scenes and leaves them as they are.
        if (list == null || list.isEmpty()) {
            rebuildViews()
            return
        }

        scenes.clear()
        sceneIds.clear()

        scenes.addAll(list)
        scenesCache.clear()
        // scenesCache gets the same model objects, not copies, until backupScenes replaces them.
        scenesCache.addAll(list)
        scenes.forEach {
            it.id?.let { id -> sceneIds.add(id) }
        }

        rebuildViews()
    }


    fun refreshView(view: View?) {
        // Lays out one child again, for example after its model changed size or position.
        if (view == null) return
        applyScale(view)
    }

    /**
     * 在不编辑状态下，重新生成
     */
    fun refreshIfNotEditing() {
        //不在编辑状态
        if (editMode) return

        // Only runs outside edit mode, so the layout being edited is redrawn only through the edit
        // methods.
        rebuildViews()
    }


    /**
     * 保存到相册
     */
    fun saveBitmap(appContext: Context, bmp: Bitmap, fileName: String?): Boolean {
        // 首先保存图片
        val appDir: File
        // Writes the bitmap as a PNG at quality 100 into a "wnl" folder under the public DCIM
        // directory, then asks the media scanner to index it. Returns false if storage is not
        // mounted, the bitmap is recycled, the file cannot be opened or compress fails. use closes
        // the stream on every path.
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            if (bmp.isRecycled) {
                false
            } else {
                appDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "wnl")
                val file = File(appDir, fileName)
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                try {
                    val b = FileOutputStream(file).use {
                        bmp.compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    if (b) {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        val uri = Uri.fromFile(file)
                        intent.data = uri
                        appContext.sendBroadcast(intent)
                    }
                    b
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    false
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    false
                }
            }
        } else false
    }

    fun cancelDrag() {
        // Releases the current drag selection with true and redraws.
        val dl = dragLayout
        if (dl?.hasDragViewHolder() == true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
    }



    fun saveCurrentScenes() {
        // While editing this saves the pre-edit snapshot, so edits not yet finished are not
        // written. A null or empty date saves nothing.
        val saveScenes: ArrayList<SceneModel> =  if (editMode) {
            scenesCache
        } else {
            scenes
        }
        val date = date ?: ""
        if (date.isEmpty()) return
        SceneDataManager.instance.saveScenesForDate(date, saveScenes)
    }

    private fun saveScenes() {
        // Saves the live list for the current date, then queues an upload; without a date nothing
        // happens.
        val date = date ?: ""
        if (date.isEmpty()) return
        SceneDataManager.instance.saveScenesForDate(date, scenes)

        SceneDataUploadHelper.enqueue(true, false)
    }

    /**
     * 截图
     */
    private fun captureView(view: View?) {
        // Draws the view into a bitmap of its current size, shifted back by its scroll offset, and
        // saves it to the gallery under a millisecond timestamp name.
        if (view == null) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //translate it back if parent has scrolled.
        canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
        view.draw(canvas)
        saveBitmap(context, bitmap, "${System.currentTimeMillis()}.png")

    }

    private fun moveScene(model: SceneModel, step: Int) {
        // Moves a model by step places and clamps to the ends; a model not in the list is
        // appended. Example: in [A, B, C], moving A by 5 targets 5, which after removal clamps to
        // size 2, giving [B, C, A]. Moving C by -3 clamps to 0, giving [C, A, B]. Since later
        // items draw on top, a positive step brings an item forward.
        val index = scenes.indexOf(model)
        if (index < 0) {
            scenes.add(model)
        } else {
            var tp = index + step
            scenes.remove(model)
            if (tp < 0) {
                tp = 0
            } else if (tp >= scenes.size) {
                tp = scenes.size
            }
            scenes.add(tp, model)
        }
    }

    fun moveScene(holder: SceneHolder?, step: Int) {
        // Changes the draw order of the holder's model, then redraws every view.
        val m = holder?.model ?: return
        moveScene(m, step)
        rebuildViews()
    }

    fun insertScene(holder: SceneHolder?, pre: Boolean) {
        // With pre, the model goes just before the first type 1 model, or to the end if there is
        // none. Without pre it goes to the end, so it draws on top. Either way it is reselected
        // after the rebuild. The loop returns right after inserting, so it never keeps iterating
        // over the changed list.
        val m = holder?.model ?: return
        if (pre) {
            scenes.remove(m)
            scenes.forEachIndexed { index, item ->
                if (item.type == 1) {
                    scenes.add(index, m)
                    rebuildViews(m)
                    return
                }
            }
            scenes.add(m)
            rebuildViews(m)
        } else {
            scenes.remove(m)
            scenes.add(m)
            rebuildViews(m)
        }
    }

    /**
     * 退出编辑模式
     */
    fun cancelEditMode() {
        // Releases the drag with false, where finishEdit passes true. Then restores scenes and
        // sceneIds from the snapshot taken by backupScenes and empties the snapshot.
        editMode = false
        val dl = dragLayout
        if (dl?.hasDragViewHolder()==true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(false)
            refreshScenes(releaseDragViewHolder)
        }
        scenes.clear()

        scenes.addAll(scenesCache)
        scenesCache.clear()
        sceneIds.clear()
        scenes.forEach {
            it.id?.let { id -> sceneIds.add(id) }
        }
        rebuildViews()
    }

    fun finishEdit() {
        // Keeps the edits: releases the drag, saves and uploads the live list, then saves a
        // screenshot of this view when ConfigManager is initialized.
        editMode = false
        val dl = dragLayout
        if (dl?.hasDragViewHolder()==true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
        //保存数据
        saveScenes()
        //生成首页视图的截屏图
        if (ConfigManager.isInitialized) {
            captureView(this)
        }
    }

    fun refreshScenes(holder: SceneHolder?) {
        // Redraws only when a holder was actually released; a null holder means none was attached.
        holder ?: return

        rebuildViews()
    }

    fun removeScene(holder: SceneHolder?) {
        // Removes the holder's model and its id, redraws, then hides the callback's loading
        // indicator.
        val m = holder?.model ?: return
        m.id?.let {
            sceneIds.remove(it)
        }
        scenes.remove(m)
        rebuildViews()
        sceneCallBack?.hideLoading()
    }

    fun addChildView(child: View?) {
        if (child == null) return
        addView(child)
    }

    fun findSpecialViews(): ViewPair {
        // Finds the children whose models are type 7 and type 2 and stops once both are found. On
        // any error the views found so far are returned.
        return ViewPair().apply {
            try {
                for(index in 0 until childCount){
                    val childAt = getChildAt(index)
                    val holder = childAt.tag as SceneHolder?
                    val type = holder?.model
                    if (type != null && type.type == 7) {
                        firstView = childAt
                    } else if (type != null && type.type == 2) {
                        secondView = childAt
                    }
                    if (firstView != null && secondView != null) break
                }
            } catch (e: Throwable) {
                //出错时返回已找到的View
            }
        }
    }

    fun hasAuntScene(): Boolean {
        // Reads the model list, not the children, so it is true even when enableType4 or otherRoom
        // keeps type 4 from being drawn.
        scenes.forEach {
            if (it.type == 4) {
                return true
            }
        }
        return false
    }

    fun hasRecScene(): Boolean {
        // Like hasAuntScene, for type 3, whether or not those models are drawn.
        scenes.forEach {
            if (it.type == 3) {
                return true
            }
        }
        return false
    }

    fun containsSceneId(sceneId: Int?): Boolean {
        // A null id never counts as present.
        return if (sceneId == null) {
            false
        } else {
            sceneIds.contains(sceneId)
        }

    }

    override fun onClick(v: View?) {
        // Real taps play the key tone.
        handleClick(v, true)
    }

    override fun onLongClick(v: View?): Boolean {
        // handleLongClick returns false on every path, so this never reports the long press as
        // consumed.
        return handleLongClick(v, true)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onInterceptTouchEvent(ev)

        // Each gesture starts with the drag flags cleared. Once a long press or an edit-mode tap
        // sets needDragDress during a gesture, the rest of it is taken from the children and
        // handled in onTouchEvent.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                needDragDress = false
                needDragDown = false
            }
        }
        if (needDragDress) return true
        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children place themselves through their holders, so the bounds passed in are not used.
        val cc = childCount
        for(index in 0 until cc){
            applyScale(getChildAt(index))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        SceneMargins.margin
        // Height follows the design aspect ratio from SceneHelper, and the height spec is ignored.
        // Example: a design size of 750 by 1334 with a measured width of 1080 gives 1334 × 1080 /
        // 750 = 1920.96, truncated to 1920.
        val realWidth = MeasureSpec.getSize(widthMeasureSpec)
        val realHeight = (SceneHelper.getHeight() * realWidth * 1f / SceneHelper.getWidth()).toInt()
        val cc = childCount
        for(index in 0 until cc){
            applyMeasure(getChildAt(index), realWidth, realHeight)
        }
        setMeasuredDimension(realWidth, realHeight)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev ?: return super.onTouchEvent(ev)
        // When a holder is attached but this gesture is not a drag, events get the default
        // handling.
        if (!needDragDress && dragLayout?.hasDragViewHolder() == true) {
            return super.onTouchEvent(ev)
        }
        // During a drag the first move starts it and later moves update it. Up or cancel lets the
        // drag layout update its button. Every event is consumed.
        if (needDragDress) {
            when (ev.action) {
                MotionEvent.ACTION_MOVE -> {
                    val bubble = dragLayout
                    if (needDragDown) {
                        bubble?.beginMove(ev)
                        needDragDown = false
                    } else {
                        bubble?.moveDragView(ev)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val bubble = dragLayout
                    bubble?.updateDragButton()
                }
            }
            return true
        }
        return super.onTouchEvent(ev)
    }

    fun addArticle(article: Article) {
        // Adds a decoration built from an article and refuses once the list reaches the limit from
        // Configure. Types 11, 12 and 13 may appear once each, types 3 and 4 replace their
        // existing item in place, types 10 and 9 toggle the animation or background, and type 6
        // replaces the room. Any other type is sized, centred in the visible area and selected.
        // The replace and toggle paths hide the loading indicator; the general path does not.
        if (scenes.size >= Configure.getIntConfig130()) {
            ToastUtils.show(context, "已经够多了，房间太拥挤了~")
            return
        }
        isChange = true
        val model = SceneModel().apply {
            this.id = article.id
            this.type = article.jumpCode ?: 0
            this.style = article.style
        }
        if (!model.canAdd()) return
        //不能重复添加
        if (model.type == 12 || model.type == 11 || model.type == 13) {
            if (containsSceneId(model.id)) {
                ToastUtils.show(context, "每种功能装扮，仅可添加一件哦~")
                return
            }
            scenes.forEach {
                if (it.type == model.type) {
                    ToastUtils.show(context, "每种功能装扮，仅可添加一件哦~")
                    return
                }
            }
        } else if (model.type == 4 || model.type == 3) {
            if (containsSceneId(model.id)) {
                ToastUtils.show(context, "每种功能装扮，仅可添加一件哦~")
                return
            }
            // A replacement keeps the old index, so the draw order is unchanged, and it is centred
            // on the old item. Example: an old x of 100 and width of 323 with a new width of 235
            // give x = 100 + 161.5 − 117.5 = 144.
            scenes.forEachIndexed { index, sc ->
                if (sc.type == model.type) {
                    val dl = dragLayout
                    if (dl?.hasDragViewHolder() == true) {
                        val releaseDragViewHolder = dl.releaseDragViewHolder(true)
                        refreshScenes(releaseDragViewHolder)
                    }

                    scenes.remove(sc)
                    sc.id?.let {
                        sceneIds.remove(it)
                    }
                    if (model.type == 4) {
                        model.w = article.width?.toFloat() ?: 235f
                        model.h = article.height?.toFloat() ?: 148f
                    } else if (model.type == 3) {
                        model.w = article.width?.toFloat() ?: 323f
                        model.h = article.height?.toFloat() ?: 236f
                    } else {
                        model.w = article.width?.toFloat() ?: 100f
                        model.h = article.height?.toFloat() ?: 100f
                    }
                    model.selectFile = article.getFileName(null)
                    model.x = sc.x + sc.w / 2 - model.w / 2
                    model.y = sc.y + sc.h / 2 - model.h / 2
                    model.ver = 1
                    scenes.add(index, model)
                    model.id?.let { sceneIds.add(it) }
                    rebuildViews(model)
                    sceneCallBack?.hideLoading()
                    return
                }
            }
        }
        val dl = dragLayout
        if (dl?.hasDragViewHolder() == true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
        model.direction = 0
        if (model.type == 10) {
            //强制替换这一个类型
            animationModel?.let {
                scenes.remove(it)
                sceneIds.remove(it.id)
                // Adding the animation already shown removes it and stops the view, so the same
                // article turns the animation on and off.
                if (it.id == model.id) {
                    //如果是取消，就直接停止掉
                    animationModel = null
                    animationView?.reload(null)
                    sceneCallBack?.hideLoading()
                    return
                }
            }

            model.id?.let { sceneIds.add(it) }
            // The effect direction comes from the article and defaults to 0.
            model.effectDirection = article.dongxiao ?: 0
            model.selectFile = article.getFileName(null)
            animationModel = model
            scenes.add(model)
            animationView?.reload(animationModel)
            sceneCallBack?.hideLoading()
            return
        } else if (model.type == 9) {
            roomBgModel?.let {
                scenes.remove(it)
                sceneIds.remove(it.id)
                // Works the same way as the animation toggle: adding the current background again
                // removes it.
                if (it.id == model.id) {
                    //如果是取消，就直接停止掉
                    roomBgModel = null
                    updateRoomBg()
                    sceneCallBack?.hideLoading()
                    return
                }
            }

            model.id?.let { sceneIds.add(it) }
            model.selectFile = article.getFileName(null)
            roomBgModel = model
            scenes.add(model)
            updateRoomBg()
            sceneCallBack?.hideLoading()
            return
        } else if (model.type == 6) {
            //强制替换这一个类型
            for (item in scenes) {
                if (model.type != item.type) continue
                scenes.remove(item)
                sceneIds.remove(item.id)
                break
            }
            //房间铺满整个场景
            model.selectFile = article.getFileName(null)
            model.w = SceneHelper.getRoomWidth()
            model.h = SceneHelper.getRoomHeight()
            model.x = 0f
            model.y = 0f
            model.handVerForData()
            //放到最下面。
            scenes.add(0, model)
            model.id?.let { sceneIds.add(it) }
            rebuildViews()
            sceneCallBack?.hideLoading()
            return
        }
        //新进来的宽高一定要使用新的
        if (model.type == 4) {
            // New items always take the article's size, with per-type defaults when it gives none.
            model.w = article.width?.toFloat() ?: 235f
            model.h = article.height?.toFloat() ?: 148f
        } else if (model.type == 3) {
            model.w = article.width?.toFloat() ?: 323f
            model.h = article.height?.toFloat() ?: 236f
        } else {
            model.w = article.width?.toFloat() ?: 100f
            model.h = article.height?.toFloat() ?: 100f
        }
        model.selectFile = article.getFileName(null)
        val scaleView = this.scaleView
        // Once on screen, the item is centred on the middle of scaleView minus its add offsets,
        // converted from screen pixels to design units. Example: a design width of 750, a view
        // width of 1080, a scaleView width of 1080 and getAddLeft 0 give a scale of 0.694 and x =
        // 540 × 0.694 − 50 ≈ 325 for an item 100 wide.
        if (width != 0 && scaleView != null) {
            //已经显示到屏幕，按照屏幕的宽高比例算添加的位置
            val scale = SceneHelper.getWidth() * 1f / width
            model.x = ((scaleView.width / 2 - scaleView.getAddLeft()) * scale - model.w / 2)
            model.y = ((scaleView.height / 2 - scaleView.getAddTop()) * scale - model.h / 2)
        } else {
            // Before layout, the item is centred in the room area.
            model.x = (SceneHelper.getRoomWidth() / 2 - model.w / 2)
            model.y = (SceneHelper.getRoomHeight() / 2 - model.h / 2)
            model.handVerForData()
        }
        if (model.type == 12) {
            model.content = article.url
        }
        model.ver = 1
        scenes.add(model)
        model.id?.let { sceneIds.add(it) }
        // Added directly without a rebuild, so it becomes the last child.
        addSceneView(model)
        //刚刚新加，就应该选中这个
        postDelayed({
            val c = childCount
            handleLongClick(getChildAt(c-1), false)
        }, 100)
    }


    fun setDrag(dragLayout: SceneDragLayout) {
        // Links both ways so the drag layout can call back into this view.
        this.dragLayout = dragLayout
        dragLayout.sceneView = this
    }

    fun handleClick(v: View?, keyTone:Boolean = true) {
        val bubble = dragLayout
        // keyTone is false for the simulated tap from handleLongClick. In edit mode, a logged-in
        // user's tap releases any current drag and attaches this holder if its model can be
        // edited, arming both drag flags. Outside edit mode the holder handles the tap itself.
        if (v == null || bubble == null || !clickScene) {
            return
        }
        if (keyTone) {
            KeyToneHelper.instance.playKeyTone()
        }
        val vh = v.tag as SceneHolder
        if (editMode) {
            if (!AccountManager.isLoggedIn) {
                return
            }
            if (bubble.hasDragViewHolder()) {
                val releaseDragViewHolder = bubble.releaseDragViewHolder(true)
                refreshScenes(releaseDragViewHolder)
            }
            if (!vh.canEditModel()) {
                return
            }
            needDragDress = true
            needDragDown = true
            bubble.attachViewHolder(vh)
            VibratorHelper.instance.vibrate()
        } else {
            //点击事件
            vh.onClick()
        }
    }

    fun handleLongClick(view: View?, vibrate: Boolean = true): Boolean {
        val v = view
        val bubble = dragLayout
        // If no user is logged in, this opens the login screen and does nothing else. In edit mode
        // it acts as a silent tap. Otherwise it snapshots the scenes, which enters edit mode, and
        // attaches the holder for dragging.
        if (v == null || bubble == null) {
            return false
        }
        if (!AccountManager.isLoggedIn) {
            val c = context
            //先登录
            c.startActivity(Intent(c, LoginActivity::class.java))
            return false
        }
        if (editMode) {
            //模拟一次点击
            handleClick(v, false)
            isChange = true
        } else {
            val vh = v.tag as SceneHolder
            if (vibrate) {
                VibratorHelper.instance.vibrate()
            }
            backupScenes()
            //设置为可拖动
            this.needDragDress = true
            this.needDragDown = true
            bubble.attachViewHolder(vh)
            isChange = true
        }
        return false
    }

    fun backupScenes() {
        // Stores copy() of each model for cancelEditMode to restore. It also clears isChange,
        // enters edit mode and asks the callback to refresh.
        scenesCache.clear()
        scenes.forEach {
            scenesCache.add(it.copy())
        }
        isChange = false
        editMode = true
        sceneCallBack?.refresh()
    }

    /**
     * 从JSON解析场景数据。
     */
    fun loadScenesFromJson(json: String?) {
        // Any drag is released first. Null, empty or unparsable JSON, or an empty array, leaves
        // the scenes as they were, with isChange already set. Parsed models go through
        // handVerForData before they replace the list.
        isChange = true
        val dl = dragLayout
        if (dl?.hasDragViewHolder()==true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
        if (json == null || json.isEmpty()) {
            return
        }

        val loadScenes = try {
            JSON.parseArray(json, SceneModel::class.java)
        } catch (e: Throwable) {
            null
        }

        if (loadScenes == null || loadScenes.isEmpty()) {
            return
        }

        loadScenes.forEach {
            it.handVerForData()
        }
        scenes.clear()
        scenes.addAll(loadScenes)
        sceneIds.clear()
        scenes.forEach {
            it.id?.let { id -> sceneIds.add(id) }
        }

        rebuildViews()
        sceneCallBack?.hideLoading()
    }

    fun loadScenes(data: ArrayList<SceneModel>) {
        isChange = true
        val dl = dragLayout
        if (dl?.hasDragViewHolder()==true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
        // Empty data leaves the current scenes unchanged, although isChange is already set.
        if (data.isEmpty()) {
            return
        }
        scenes.clear()
        scenes.addAll(data)
        sceneIds.clear()
        scenes.forEach {
            it.id?.let { id -> sceneIds.add(id) }
        }

        rebuildViews()
        sceneCallBack?.hideLoading()
    }

    fun getScenesAll(): ArrayList<SceneModel> {
        // Releases any drag first, then returns the live list itself, so callers that change it
        // change this view's data without a redraw.
        val dl = dragLayout
        if (dl?.hasDragViewHolder()==true) {
            val releaseDragViewHolder = dl.releaseDragViewHolder(true)
            refreshScenes(releaseDragViewHolder)
        }
       return scenes
    }
}
