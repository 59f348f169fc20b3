/*
 * Draws the current month as a ring of day markers over concentric background bands, colouring
 * each marker by the type MenstruationCycleResolver returns for that date. onMeasure has to run
 * before drawing, because it derives the marker radius, the ring radius and the band widths from
 * the measured size. onDraw then paints the bands and walks through every day of the month. Each
 * marker is placed by rotating the canvas about the view centre, and its label is turned back so
 * the text stays upright. Because the resolver is queried on every draw, redraw shows current
 * cycle data.
 */
package com.solnevik.lovinlife.page.menstruation.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.toBitmap
import com.solnevik.core.utils.ext.dp
import com.solnevik.lovinlife.R
import com.solnevik.lovinlife.page.menstruation.manager.MenstruationCycleResolver
import com.solnevik.lovinlife.utils.DateUtils
import com.solnevik.lovinlife.utils.FontUtils
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import androidx.core.content.ContextCompat

/**
 * The theme wrapper applies defStyleRes as the view's theme before the superclass reads its
 * attributes.
 */
class CircleMenstruationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0, @StyleRes defStyleRes: Int = 0,
) : View(
    ContextThemeWrapper(context, defStyleRes), attrs, defStyleAttr
) {
    /**
     * Thin outer border, drawn last so it sits on top of the two wider bands.
     */
    private val mPaintBgStroke: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#4E319F")
            strokeWidth = 2.dp.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }

    /**
     * Middle band; onMeasure resets its stroke to a sixth of the width, so this 2 dp only holds
     * until the first measure.
     */
    private val mPaintBgCircle1: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#DAE7FF")
            strokeWidth = 2.dp.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    /**
     * Widest band; onMeasure resets its stroke to a quarter of the width.
     */
    private val mPaintBgCircle2: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#A5A4E7")
            strokeWidth = 2.dp.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    /**
     * Day labels; getTextColor sets the colour for each day just before it is drawn.
     */
    private val mPaintText: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#918FD6")
            isAntiAlias = true
            typeface = FontUtils.getFontTypeface(context)
            textAlign = Paint.Align.CENTER
            textSize = 14.dp.toFloat()
        }
    }
    /**
     * Fill for the day markers; drawDayItems overwrites the colour for every day, so this value is
     * only a default.
     */
    private val mPaintItemCircle: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#FFDCBD")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private val mPaintItemSpawnStroke: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#CD7F3A")
            strokeWidth = 2.dp.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    private var viewWidth = 0F
    private var viewHeight = 0F
    /**
     * First day of the current month at midnight; each marker's date is this plus an offset.
     */
    private var calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    /**
     * Read once at construction, so the marker count and the sizing follow the month that was
     * current when the view was built.
     */
    private var daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    /**
     * Replaced in onMeasure; 10 dp applies only before the first measure.
     */
    private var itemRadius = 10.dp.toFloat()
    private var ringRadius = 0F
    fun setCalendar(calendar: Calendar) {
    }

    fun redraw() {
        invalidate()
    }

    /**
     * All three circles share the centre and use a radius of half the width minus half their
     * stroke, so each band's outer edge touches the view edge. Drawing the widest band first lets
     * the narrower ones show on top of it.
     */
    private fun drawBackgroundRings(canvas: Canvas) {
        // 绘制背景圆环
        canvas.save()
        canvas.drawCircle(
            viewWidth / 2, viewHeight / 2, viewWidth / 2 - mPaintBgCircle2.strokeWidth / 2, mPaintBgCircle2
        )
        canvas.drawCircle(
            viewWidth / 2, viewHeight / 2, viewWidth / 2 - mPaintBgCircle1.strokeWidth / 2, mPaintBgCircle1
        )
        canvas.drawCircle(
            viewWidth / 2, viewHeight / 2, viewWidth / 2 - mPaintBgStroke.strokeWidth / 2, mPaintBgStroke
        )
    }

    /**
     * For each day, drawDayItems resolves the type, rotates the canvas to the day's slot, fills
     * the marker, adds the icon on ovulation days and then draws an upright label.
     */
    private fun drawDayItems(canvas: Canvas) {
        // 绘制每天条目
        for (day in 1..daysInMonth) {
            // Day d maps to the first of the month plus d - 1 days.
            val calendar1 = DateUtils.addDays(calendar, day - 1)
            val type = MenstruationCycleResolver.getType(calendar1)
            canvas.save()
            // The slot angle grows clockwise from the top: in a 30-day month day 15 sits at 180°,
            // the bottom, and day 30 at 360°, back at the top.
            canvas.rotate(360f / daysInMonth * day, viewWidth / 2, viewHeight / 2)
            mPaintItemCircle.color = getItemColor(day, type)
            canvas.drawCircle(viewWidth / 2, viewHeight / 2 - ringRadius, itemRadius, mPaintItemCircle)

            if (type == MenstruationCycleResolver.TYPE_OVULATION) {
                // The icon is scaled to the marker's diameter and centred on it; the !! throws if
                // the drawable cannot be loaded.
                var bitmap =
                    ContextCompat.getDrawable(context, R.mipmap.ic_tag_slq_plq)?.mutate()?.toBitmap((itemRadius * 2).toInt(), (itemRadius * 2).toInt())!!

                canvas.drawBitmap(
                    bitmap,
                    (viewWidth / 2 - bitmap.width / 2).toFloat(),
                    viewHeight / 2 - ringRadius - bitmap.height / 2,
                    Paint()
                )
            }
            // Turning back by the same angle about the marker's own position cancels the rotation
            // there, so the label is upright at the marker, shifted down by ringRadius /
            // daysInMonth.
            canvas.rotate(-360f / daysInMonth * day, viewWidth / 2, viewHeight / 2 - ringRadius)
            // The day that matches today's day of the month is labelled with the character 今
            // instead of its number.
            val textDay: Any = if (day == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                "今"
            } else {
                day
            }
            mPaintText.color = getTextColor(day, type)
            canvas.drawText(
                textDay.toString(),
                viewWidth / 2,
                viewHeight / 2 - ringRadius + ringRadius / daysInMonth,
                mPaintText
            )
            // Restores the save made at the start of this iteration, which undoes both rotations
            // before the next day is drawn.
            canvas.restore()
        }
    }

    /**
     * Marker fill by type; days with no type are white, except today, which takes the colour of
     * the widest band.
     */
    private fun getItemColor(day: Int, type: Int): Int {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // 根据类型决定颜色
        return when (type) {
            MenstruationCycleResolver.TYPE_PRE_FERTILE, MenstruationCycleResolver.TYPE_PERIOD, MenstruationCycleResolver.TYPE_PREDICTED_PERIOD -> {
                Color.parseColor("#FFDCBD")
            }

            MenstruationCycleResolver.TYPE_FERTILE, MenstruationCycleResolver.TYPE_LATE, MenstruationCycleResolver.TYPE_TODAY -> {
                Color.parseColor("#E4A1C1")
            }

            MenstruationCycleResolver.TYPE_OVULATION -> {
                Color.parseColor("#FFDCBD")
            }

            else -> {
                if (day == today) {
                    Color.parseColor("#A5A4E7")
                } else {
                    Color.parseColor("#FFFFFF")
                }
            }
        }
    }

    /**
     * Label colour by type; for days with no type, today's label is white and every other day uses
     * the remaining colour.
     */
    private fun getTextColor(day: Int, type: Int): Int {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        return when (type) {
            MenstruationCycleResolver.TYPE_PRE_FERTILE, MenstruationCycleResolver.TYPE_PERIOD, MenstruationCycleResolver.TYPE_PREDICTED_PERIOD -> {
                if (day == today) {
                    Color.parseColor("#CD7F3A")
                } else {
                    Color.parseColor("#CD7F3A")
                }
            }

            MenstruationCycleResolver.TYPE_FERTILE, MenstruationCycleResolver.TYPE_LATE, MenstruationCycleResolver.TYPE_TODAY -> {
                if (day == today) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#FFFFFF")
                }
            }

            MenstruationCycleResolver.TYPE_OVULATION -> {
                if (day == today) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#FFFFFF")
                }
            }

            else -> {
                if (day == today) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#5B3CA0")
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Bands are drawn first and markers second, so the markers paint over the bands.
        drawBackgroundRings(canvas)
        drawDayItems(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec).toFloat()
        viewHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec).toFloat()
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
        // The sizes follow the measured width and daysInMonth: for a 300 by 300 view in a 30-day
        // month, itemRadius is (300 + 75) / 30 = 12.5 px, and ringRadius is 150 - 12.5 px minus 12
        // dp converted to pixels.
        itemRadius = (viewWidth + viewWidth / 4) / daysInMonth
        ringRadius = viewWidth.coerceAtMost(viewHeight) / 2 - itemRadius - 12.dp
        // Band widths scale with the view width, giving 75 px and 50 px for a 300 px view.
        mPaintBgCircle2.strokeWidth = viewWidth / 4
        mPaintBgCircle1.strokeWidth = viewWidth / 6
    }
}
