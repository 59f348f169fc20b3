/*
 * Base for views that show one HandModel, where the model's x and y are the center and w and h the
 * size, both in unscaled units. bind stores the model and applies its rotation; measureView and
 * layoutView then turn the model into pixels by multiplying by scale. Subclasses supply the view
 * and may change how size is found.
 */
package hand.view

import android.content.Context
import android.view.View
import com.solnevik.lovinlife.hand.data.HandModel
import kotlin.math.roundToInt

abstract class HandViewRenderer(
    val context: Context
) {
    var model: HandModel? = null
    abstract fun getView(): View

    /**
     * 绑定 Model 数据（负责 UI 刷新）
     */
    open fun bind(model: HandModel) {
        this.model = model
        getView().rotation = model.rotate
    }

    open fun onTextSize(scale: Int) {

    }

    open fun getScaledHeight(scale: Float): Int {
        // With no model bound, every scaled value is 0.
        return ((model?.h ?: 0f) * scale).roundToInt()
    }

    open fun getScaledWidth(scale: Float): Int {
        return ((model?.w ?: 0f) * scale).roundToInt()
    }

    open fun getScaledLeft(scale: Float): Int {
        // The left edge is the center minus half the width: x=100, w=40, scale=2 gives 200 - 40 =
        // 160.
        return (((model?.x ?: 0f) * scale) - ((model?.w ?: 0f) * scale / 2)).roundToInt()
    }

    open fun getScaledTop(scale: Float): Int {
        return (((model?.y ?: 0f) * scale) - ((model?.h ?: 0f) * scale / 2)).roundToInt()
    }

    /**
     * ✅ layout 逻辑，复用 model 数据（x/y + w/h）
     */
    open fun layoutView(view: View, scale: Float) {
        val left = getScaledLeft(scale)
        val top = getScaledTop(scale)
        val right = left + getScaledWidth(scale)
        val bottom = top + getScaledHeight(scale)

        view.layout(left, top, right, bottom)
    }

    /**
     * ✅ measure 逻辑，支持 override（比如 TextView 依赖内容动态 measure）
     */
    open fun measureView(view: View, scale: Float,containerSize: Int) {
        // EXACTLY forces the view to the model's scaled size; containerSize is ignored here and
        // used only by overrides.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(getScaledWidth(scale), View.MeasureSpec.EXACTLY)

        val heightSpec = View.MeasureSpec.makeMeasureSpec(getScaledHeight(scale), View.MeasureSpec.EXACTLY)

        view.measure(widthSpec, heightSpec)
    }

    /**
     * ✅ 自动旋转
     */
    fun applyRotation() {
        getView().rotation = model?.rotate ?: 0f
    }

    open fun onRelease(){

    }
}
