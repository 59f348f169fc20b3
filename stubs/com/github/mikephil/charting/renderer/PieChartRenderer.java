// Stand-in for MPAndroidChart's PieChartRenderer (com.github.mikephil.charting.renderer): draws a
// pie chart's slices, its hole and its values (inside the slices; a subclass may place them
// otherwise).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library's renderer, which extends DataRenderer, this one extends nothing.
 */
public class PieChartRenderer {
    protected final PieChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValueLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mHolePaint.setColor(Color.WHITE);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValueLinePaint.setStyle(Paint.Style.STROKE);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    protected void applyValueTextStyle(IPieDataSet dataSet) {
        mValuePaint.setTextSize(Utils.convertDpToPixel(dataSet.getValueTextSize()));
        if (dataSet instanceof com.github.mikephil.charting.data.PieDataSet
                && ((com.github.mikephil.charting.data.PieDataSet) dataSet).getValueTypeface() != null) {
            mValuePaint.setTypeface(((com.github.mikephil.charting.data.PieDataSet) dataSet).getValueTypeface());
        }
    }

    /** No spacing where the set asks for it to go once a slice is too thin for it. */
    protected float getSliceSpace(IPieDataSet dataSet) {
        if (!dataSet.isAutomaticallyDisableSliceSpacingEnabled()) return dataSet.getSliceSpace();
        PieData data = mChart.getData();
        float minValueForSpace = dataSet.getSliceSpace() / mViewPortHandler.getContentRect().width() * data.getYValueSum();
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            if (Math.abs(dataSet.getEntryForIndex(i).getY()) < minValueForSpace) return 0f;
        }
        return dataSet.getSliceSpace();
    }

    /**
     * Draws whole wedges straight onto the canvas, with no highlight or selection shift; the
     * library cuts the hole out of each slice, but here drawExtras paints over it.
     */
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        RectF box = new RectF(center.x - r, center.y - r, center.x + r, center.y + r);
        float[] drawAngles = mChart.getDrawAngles();
        float angle = mChart.getRotationAngle();
        IPieDataSet dataSet = data.getDataSet();
        float space = getSliceSpace(dataSet);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount() && i < drawAngles.length; i++) {
            float sweep = drawAngles[i] * mAnimator.getPhaseY();
            mRenderPaint.setColor(dataSet.getColor(i));
            float gap = Math.min(space / (Utils.FDEG2RAD * r) / Utils.FDEG2RAD, sweep);
            c.drawArc(box, angle + gap / 2f, sweep - gap, true, mRenderPaint);
            angle += sweep;
        }
    }

    /**
     * Draws only the hole; the library also draws the transparent circle and the centre text.
     */
    public void drawExtras(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        c.drawCircle(center.x, center.y, mChart.getRadius() * mChart.getHoleRadius() / 100f, mHolePaint);
    }

    /**
     * Values always go inside the slices and entry labels are never drawn, whatever the X and Y
     * value positions say; the library honours them.
     */
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        if (data == null) return;
        IPieDataSet dataSet = data.getDataSet();
        if (!dataSet.isDrawValuesEnabled()) return;
        applyValueTextStyle(dataSet);
        MPPointF center = mChart.getCenterCircleBox();
        float r = mChart.getRadius();
        float labelRadius = mChart.isDrawHoleEnabled() ? r - (r - r * mChart.getHoleRadius() / 100f) / 2f : r * 0.64f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float sum = data.getYValueSum();
        for (int i = 0; i < dataSet.getEntryCount() && i < drawAngles.length; i++) {
            PieEntry entry = dataSet.getEntryForIndex(i);
            float angle = mChart.getRotationAngle() + ((i == 0 ? 0f : absoluteAngles[i - 1]) + drawAngles[i] / 2f) * mAnimator.getPhaseY();
            float value = mChart.isUsePercentValuesEnabled() ? entry.getY() / sum * 100f : entry.getY();
            String text = dataSet.getValueFormatter().getPieLabel(value, entry);
            drawValue(c, text, (float) (labelRadius * Math.cos(angle * Utils.FDEG2RAD)) + center.x,
                    (float) (labelRadius * Math.sin(angle * Utils.FDEG2RAD)) + center.y, dataSet.getValueTextColor(i));
        }
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, mEntryLabelsPaint);
    }
}
