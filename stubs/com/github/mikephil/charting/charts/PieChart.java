// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), which no registry
// serves: a view that draws a pie of its data through its renderer, each slice's angle its share
// of the sum, no slice below the minimum angle, turned by the rotation angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This plain View stands in for MPAndroidChart's chart classes but draws no legend, highlights or
 * markers, and handles no touches, so the rotation and highlight-per-tap flags are only stored;
 * with no data it draws nothing, where MPAndroidChart writes its no-data text.
 */
public class PieChart extends View {
    private final ChartAnimator animator = new ChartAnimator(a -> postInvalidate());
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private PieChartRenderer renderer = new PieChartRenderer(this, animator, viewPortHandler);
    private final Legend legend = new Legend();
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private PieData data;
    private float[] drawAngles = new float[0];
    private float[] absoluteAngles = new float[0];
    private float rotationAngle = 270f;
    private float holeRadius = 50f, transparentCircleRadius = 55f, minAngleForSlices;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean drawHole = true, drawEntryLabels = true, drawCenterText = true, usePercentValues;
    private boolean rotationEnabled = true, highlightPerTapEnabled = true, drawRoundedSlices, drawSlicesUnderHole;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() { return data; }

    public void setData(PieData data) {
        this.data = data;
        calcAngles();
        invalidate();
    }

    private void calcAngles() {
        if (data == null) return;
        IPieDataSet set = data.getDataSet();
        int n = set.getEntryCount();
        float sum = data.getYValueSum();
        drawAngles = new float[n];
        absoluteAngles = new float[n];
        float min = minAngleForSlices * n <= 360f ? minAngleForSlices : 0f;
        float extra = 0f, big = 0f;
        for (int i = 0; i < n; i++) {
            // With a zero sum each slice gets 0 degrees in this stub, whereas MPAndroidChart
            // divides by the sum and gets NaN.
            float a = sum == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            if (a < min) { extra += min - a; a = min; } else big += a - min;
            drawAngles[i] = a;
        }
        for (int i = 0; i < n; i++) {
            if (extra > 0f && big > 0f && drawAngles[i] > min) drawAngles[i] -= (drawAngles[i] - min) / big * extra;
            absoluteAngles[i] = (i == 0 ? 0f : absoluteAngles[i - 1]) + drawAngles[i];
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h, Utils.convertDpToPixel(offsetLeft), Utils.convertDpToPixel(offsetTop),
                Utils.convertDpToPixel(offsetRight), Utils.convertDpToPixel(offsetBottom));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
        renderer.drawValues(canvas);
        if (description.isEnabled() && description.getText() != null) {
            descriptionPaint.setTextAlign(Paint.Align.RIGHT);
            descriptionPaint.setTextSize(Utils.convertDpToPixel(8f));
            canvas.drawText(description.getText(), getWidth() - Utils.convertDpToPixel(5f), getHeight() - Utils.convertDpToPixel(5f), descriptionPaint);
        }
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(viewPortHandler.getContentRect().centerX(), viewPortHandler.getContentRect().centerY());
    }

    public float getRadius() {
        // Half the content rect's shorter side; MPAndroidChart's pie also shrinks its circle by
        // the data set's selection shift, which this stub has no setting for.
        return Math.min(viewPortHandler.getContentRect().width(), viewPortHandler.getContentRect().height()) / 2f;
    }

    public float[] getDrawAngles() { return drawAngles; }
    public float[] getAbsoluteAngles() { return absoluteAngles; }
    public PieChartRenderer getRenderer() { return renderer; }
    public void setRenderer(PieChartRenderer renderer) { this.renderer = renderer; }
    public ChartAnimator getAnimator() { return animator; }
    public ViewPortHandler getViewPortHandler() { return viewPortHandler; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public float getRotationAngle() { return rotationAngle; }
    public void setRotationAngle(float angle) { rotationAngle = angle; invalidate(); }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getTransparentCircleRadius() { return transparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public float getMinAngleForSlices() { return minAngleForSlices; }
    public void setMinAngleForSlices(float angle) { minAngleForSlices = Math.max(0f, Math.min(angle, 180f)); calcAngles(); }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawSlicesUnderHoleEnabled() { return drawSlicesUnderHole; }
    public boolean isDrawRoundedSlicesEnabled() { return drawRoundedSlices; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isDrawEntryLabelsEnabled() { return drawEntryLabels; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public boolean isRotationEnabled() { return rotationEnabled; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        requestLayout();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animator.animateY(durationMillis, easing);
    }
}
