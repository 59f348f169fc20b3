/*
 * Base class for room scene components. It holds the bound SceneModel, an editable flag and a
 * lazily loaded Article. It turns the model's x, y, w and h into pixel positions by multiplying
 * them by a ratio. bind clears the cached article, reports a usage event and then calls bindModel,
 * which subclasses extend to fill their views. Placement runs through measureView and then
 * layoutView, and both call the overridable scale methods. loadImage prefers a bundled mipmap with
 * the same name and otherwise loads a URL or a path under SceneHelper.imagePath.
 */
package com.solnevik.lovinlife.scene.holder

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.util.Util
import com.solnevik.base.Report
import com.solnevik.core.BaseActivity
import com.solnevik.lovinlife.scene.data.Article
import com.solnevik.lovinlife.scene.data.SceneDataHelper
import com.solnevik.lovinlife.scene.helper.SceneHelper
import com.solnevik.lovinlife.scene.model.SceneModel
import java.io.File
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * 房间场景组件Holder基类
 */
abstract class SceneHolder(val context: Context) {
    /**
     * Null until bindModel runs; while it is null, every scale method returns 0.
     */
    var model: SceneModel? = null

    /**
     * Filled by getArticle and cleared on each bind, so it always belongs to the current model's
     * id.
     */
    private var article: Article? = null


    /**
     * 获取视图
     */
    abstract fun getView(): View

    /**
     * 点击事件
     */
    open fun onClick() {

    }

    /**
     * 场景订阅型组件获取当前展示Title，如果存在则上报房间内组件使用次数
     */
    open fun getTitle(): String? {
        return null
    }

    /**
     * 设置组件模型
     */
    open fun bindModel(model: SceneModel) {
        this.model = model
    }

    /**
     * 绑定日期与组件模型
     */
    open fun bind(calendar: Calendar, model: SceneModel) {
        // Without this reset, getArticle would keep returning the previous model's article after
        // the holder is reused.
        article = null
        reportEvent()
        bindModel(model)
    }

    /**
     * 订阅Item是否可编辑
     */
    fun canEditModel(): Boolean {
        return model?.canEdit() ?: false
    }

    /**
     * 设置是否可编辑
     */
    open fun setEditable(value: Boolean) {
        // Subclasses override this to update their views, whereas setEditableState only stores the
        // value.
        editable = value
    }

    /**
     * 仅更新可编辑状态，不触发视图刷新
     */
    fun setEditableState(value: Boolean) {
        editable = value
    }

    fun getArticle(): Article? {
        // A null lookup result is not cached, so the lookup is repeated on each call until an
        // article is found.
        if (article == null) {
            article = SceneDataHelper.instance.getArticleById(model?.id)
        }
        return article
    }

    fun isEditableInternal(): Boolean {
        return editable
    }

    fun isMemberArticle(): Boolean {
        return getArticle()?.isMember == 1
    }

    private var editable: Boolean = false

    /**
     * 缩放X
     */
    open fun scaleX(ratio: Float): Int {
        // Rounded to the nearest pixel, for example x 100.4 with ratio 1.5 gives 150.6, which
        // becomes 151.
        return (( model?.x ?: 0f )* ratio).roundToInt()
    }

    /**
     * 计算 X 偏移
     */
    open fun calcOffsetX(ratio: Float, offset: Int): Float {
        return offset * ratio
    }

    /**
     * 计算 Y 偏移
     */
    open fun calcOffsetY(ratio: Float, offset: Int): Float {
        return offset * ratio
    }

    /**
     * 缩放Y
     */
    open fun scaleY(ratio: Float): Int {
        return (( model?.y ?: 0f) * ratio).roundToInt()
    }

    /**
     * 缩放Width
     */
    open fun scaleWidth(ratio: Float): Int {
        return (( model?.w ?: 0f ) * ratio).roundToInt()
    }

    /**
     * 缩放Height
     */
    open fun scaleHeight(ratio: Float): Int {
        return (( model?.h ?: 0f) * ratio).roundToInt()
    }

    /**
     * 值缩放
     */
    open fun measureView(v: View, ratio: Float) {
        val w = scaleWidth(ratio)
        val h = scaleHeight(ratio)
        // Both specs are EXACTLY, so the view gets precisely the scaled size, including the extra
        // height added by DirectionHolder.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
        )
    }

    /**
     * 值Layout
     */
    open fun layoutView(v: View, ratio: Float) {
        val left = scaleX(ratio)
        val top = scaleY(ratio)
        // Right and bottom come from fresh calls to scaleWidth and scaleHeight; in DirectionHolder
        // these calls also update cachedSize.
        v.layout(left, top, left + scaleWidth(ratio), top + scaleHeight(ratio))
    }

    /**
     * 加载组件图标
     */
    fun loadImage(imageView: ImageView, img: String?) {
        // Does nothing when there is no model, or when img is null or empty.
        model?.let { m ->
            img?.takeIf { it.isNotEmpty() }?.let {
                var imgName = it
                // For example, "icon.png" is looked up as mipmap "icon"; replace removes every
                // ".png" in the name, not only the ending.
                if (imgName.endsWith(".png")) imgName = imgName.replace(".png", "")
                val context = imageView.context
                val drawRes = resolveMipmapId(context, imgName)
                // getIdentifier returns 0 when no resource matches, so only a positive id means a
                // bundled mipmap exists.
                if (drawRes > 0) {
                    imageView.setImageResource(drawRes)
                } else {
                    var path = it
                    // Full http or https URLs are loaded as they are; anything else is treated as
                    // relative to SceneHelper.imagePath.
                    if (!path.startsWith("https://") && !path.startsWith("http://")) {
                        path = SceneHelper.imagePath + path
                    }
                    if (Util.isOnMainThread()) {
                        Glide
                            .with(imageView.context)
                            .load(path)
                            .override(m.w.toInt(), m.h.toInt())
                            .into(imageView)
                    } else {
                        // Off the main thread, Glide is not used; the path is set as a file Uri,
                        // and any exception is swallowed.
                        kotlin.runCatching {
                            imageView.setImageURI(Uri.fromFile(File(path)))
                        }
                    }
                }
            }
        }
    }

    private fun resolveMipmapId(context: Context, imgName: String?): Int {
        // Returns -1 for a null or empty name so the caller falls through to remote or path
        // loading.
        if (imgName.isNullOrEmpty()) return -1
        return try {
            context.resources.getIdentifier(imgName, "mipmap", context.packageName)
        } catch (e: Exception) {
            -1
        }
    }

    fun reportEvent() {
        val title = getReportTitle()
        if (!title.isNullOrEmpty()) {
            // The title serves as both the event key for once-per-page reporting and the "type"
            // parameter.
            Report.reportEventOnceForPage(
                context,
                "Room_Functionunit_IM",
                title,
                "type" to title
            )
        }
    }

    /**
     * Only a BaseActivity context yields a title, so other hosts never report.
     */
    fun getReportTitle() = if (context is BaseActivity<*>) getTitle() else null

    open fun refresh() {

    }
}
