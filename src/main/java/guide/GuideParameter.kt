package guide

import android.view.View
import android.view.animation.Animation
import androidx.annotation.LayoutRes
import com.quarotra.highlightpro.shape.HighlightShape

/** Where a guide step's tips view stands against its target view. */
enum class TipsConstraint {
    TopToBottom, BottomToTop, TopToTop, BottomToBottom, StartToEnd, EndToStart
}

/** Extra margins (px) of the tips view from the place its constraints give it. */
data class TipsOffset(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

/** One step of a HighlightPro guide: the view to highlight and the tips shown beside it. */
class GuideParameter private constructor(
    val targetView: View?,
    @LayoutRes val tipsLayout: Int,
    /** A tips view made by the caller, shown instead of inflating tipsLayout. */
    val tipsView: View?,
    val shape: HighlightShape?,
    val constraints: List<TipsConstraint>,
    val offset: TipsOffset,
    val tipsAnimation: Animation?
) {
    class Builder {
        private var targetView: View? = null
        private var tipsLayout = 0
        private var tipsView: View? = null
        private var shape: HighlightShape? = null
        private var constraints = emptyList<TipsConstraint>()
        private var offset = TipsOffset()
        private var tipsAnimation: Animation? = null

        fun setTargetView(view: View) = apply { targetView = view }
        fun setTipsLayout(@LayoutRes layout: Int) = apply { tipsLayout = layout }
        fun setTipsView(view: View) = apply { tipsView = view }
        fun setShape(shape: HighlightShape) = apply { this.shape = shape }
        fun setConstraints(constraints: List<TipsConstraint>) = apply { this.constraints = constraints }
        fun setMarginOffset(offset: TipsOffset) = apply { this.offset = offset }
        fun setTipsAnimation(animation: Animation) = apply { tipsAnimation = animation }

        fun build() = GuideParameter(targetView, tipsLayout, tipsView, shape, constraints, offset, tipsAnimation)
    }
}
