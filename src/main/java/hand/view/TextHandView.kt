/*
 * Text renderer whose on-screen size comes from measuring its content, not only from the model.
 * getScaledWidth and getScaledHeight return the root's measured size, so measureView has to run
 * before layoutView or the layout uses stale or zero sizes. A model width of -1 means the width is
 * worked out from the text and then stored back into the model. The last applied font path is kept
 * so a Typeface is only created when the font changes.
 */
package hand.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import com.solnevik.core.utils.ext.dpToPxInt
import com.solnevik.lovinlife.databinding.HandViewTextLayoutBinding
import com.solnevik.lovinlife.hand.data.HandHelper
import com.solnevik.lovinlife.hand.data.HandModel
import com.solnevik.lovinlife.hand.select.setScaledTextSize
import kotlin.math.roundToInt

/**
 * 文本类型
 */
class TextHandView(context: Context) : HandViewRenderer(context) {
    private val binding: HandViewTextLayoutBinding =
        HandViewTextLayoutBinding.inflate(LayoutInflater.from(context))
            .apply {
                root.tag = this@TextHandView
            }

    override fun getView(): View {
        return binding.root
    }

    /**
     * Because it starts as the default asset path, a model without textStyle does not load the
     * asset font until some other font has been applied.
     */
    var fontPath:String ?="font/FZSEK.TTF"


    private fun applyTextStyle(model: HandModel, scale: Int) {
        binding.textContent.text = model.content
        // bind passes 0, which leaves the text size as it is; onTextSize passes a real scale.
        if (scale != 0) {
            binding.textContent.setScaledTextSize(model.textSize, scale)
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; this call
        // is outside runCatching.
        binding.textContent.setTextColor(Color.parseColor(model.textColor))

        //处理字体
        val textStyle = model.textStyle
        if (textStyle != null) {
            // This local shadows the field; the field is reached as this.fontPath, and the
            // comparison ignores case.
            var fontPath = HandHelper.getInstanceLazy().getLocalPath(textStyle.path)
            if (!fontPath.isNullOrEmpty()) {
                if (this.fontPath.isNullOrEmpty() || this.fontPath.equals(fontPath, true).not()) {
                    this.fontPath=fontPath
                    // The field is set before the attempt, so if Typeface creation fails, the same
                    // path is not tried again on later calls.
                    runCatching {
                        binding.textContent
                            .setTypeface(
                                Typeface.createFromFile(fontPath)
                            )
                    }
                }
            }

        } else {
            if(fontPath.isNullOrEmpty() || fontPath.equals("font/FZSEK.TTF", true).not()) {
                this.fontPath="font/FZSEK.TTF"
                runCatching {
                    binding.textContent
                        .setTypeface(
                            Typeface.createFromAsset(
                                binding.root.context.assets,
                                "font/FZSEK.TTF"
                            )
                        )
                }
            }
        }


    }

    override fun bind(model: HandModel) {
        super.bind(model)
        applyTextStyle(model, 0)
    }

    /**
     * The scale argument is ignored; the value is whatever the last measure produced.
     */
    override fun getScaledHeight(scale: Float): Int {
        return binding.root.measuredHeight
    }

    override fun getScaledWidth(scale: Float): Int {
        return binding.root.measuredWidth
    }

    override fun getScaledLeft(scale: Float): Int {
        // Integer division halves the measured width: x=100, scale=2, measuredWidth=81 gives 200 -
        // 40 = 160.
        return ((model?.x ?: 0f) * scale - getScaledWidth(scale) / 2).roundToInt()
    }

    override fun getScaledTop(scale: Float): Int {
        return ((model?.y ?: 0f) * scale - getScaledHeight(scale) / 2).roundToInt()
    }

    override fun measureView(view: View, scale: Float, containerSize: Int) {

        // Text size is set from containerSize before measuring so the measured size matches the
        // text that will be drawn; with no model the size falls back to 18.
        binding.textContent
            .setScaledTextSize(model?.textSize ?: 18, containerSize)

        if (model == null) {
            super.measureView(view, scale, containerSize)
            return
        }

        // First measure with no limit; if the text is wider than the container minus 40dp, measure
        // again at that width so it wraps. Storing the width divided by scale (300 px at scale 2
        // gives 150) sends later calls to the fixed-width branch.
        if (model?.w == -1f) {

            binding.root
                .measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )

            if (binding.root.measuredWidth > containerSize - 40.dpToPxInt()) {
                binding.root
                    .measure(
                        View.MeasureSpec.makeMeasureSpec(
                            containerSize - 40.dpToPxInt(),
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
            }
            model?.w = binding.root.measuredWidth.toFloat() / scale
        } else {

            // The width is fixed from the model, and the height follows from how the text wraps at
            // that width.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                ((model?.w ?: 0f) * scale).roundToInt(),
                View.MeasureSpec.EXACTLY
            )

            val heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ) // 不限制高度，由内容决定

            binding.root.measure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    override fun onTextSize(scale: Int) {
        super.onTextSize(scale)
        // A null model is skipped; otherwise content, color, font and the scaled text size are all
        // applied again.
        val current = model

        if (current == null) {
            return
        }
        applyTextStyle(current, scale)
    }
}
