package highlight

import android.view.View
import android.view.animation.Animation
import app.highlight.Gravity
import guide.GuideParameter
import guide.TipsConstraint
import guide.TipsOffset

/** Margins (px) of a guide step's tips view. */
data class Margin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

/**
 * A HighlightPro step given by views: rootView is the view highlighted, targetView the tips view
 * shown beside it, placed by the gravities (Top and Bottom align it to the root's top or bottom
 * edge; it starts at the left otherwise) and the margin.
 */
class Guide private constructor() {
    class Builder {
        private val parameter = GuideParameter.Builder()
        private var gravities = emptyList<Gravity>()
        private var margin = Margin()

        fun rootView(view: View) = apply { parameter.setTargetView(view) }
        fun targetView(view: View) = apply { parameter.setTipsView(view) }
        fun gravities(gravities: List<Gravity>) = apply { this.gravities = gravities }
        fun margin(margin: Margin) = apply { this.margin = margin }
        fun enterAnimation(animation: Animation) = apply { parameter.setTipsAnimation(animation) }

        fun build(): GuideParameter = parameter
            .setConstraints(gravities.mapNotNull {
                when (it) {
                    Gravity.Top -> TipsConstraint.TopToTop
                    Gravity.Bottom -> TipsConstraint.BottomToBottom
                    else -> null
                }
            })
            .setMarginOffset(TipsOffset(margin.left, margin.top, margin.right, margin.bottom))
            .build()
    }
}
