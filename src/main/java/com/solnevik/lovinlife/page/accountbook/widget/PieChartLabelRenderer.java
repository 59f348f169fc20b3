/*
 * Replaces the MPAndroidChart pie renderer's value drawing so that slices can carry text inside
 * the slice or out on a two-part leader line, plus an optional icon. drawValues walks every entry
 * of every data set in order, with one counter shared across data sets to index the chart-wide
 * angle arrays. For each entry it finds the slice's middle angle and where the text goes, then
 * draws the value and the label. Outside text uses a first line whose slope comes from labelSlope,
 * then a flat second segment pointing left or right by the side of the chart.
 */
package com.solnevik.lovinlife.page.accountbook.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class PieChartLabelRenderer extends PieChartRenderer {

    public PieChartLabelRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    // slope factor for the first label line segment, derived from the slice angle
    private float labelSlope(float rotate) {
        // Maps an angle in degrees to a signed tangent of a half-angle. For example, rotate 60
        // gives 60 % 180 = 60, which is within 0..90, so the angle is 30 and tan 30 is about
        // 0.577. The sign is -1 only when rotate * 360 is between 0 and 180, that is, rotate
        // between 0 and 0.5; at 60 it is +1.
        float flag = 1;
        float labelAngle = rotate;

        rotate = rotate % 180;

        double v = labelAngle * 360;
        if (v >= 0 && v <= 180) {
            flag = -1;
        } else {
            flag = 1;
        }

        if (rotate >= 0 && rotate <= 90) {
            labelAngle = rotate / 2;
        } else {
            // Past 90 the angle folds back; for example, 120 gives 90 - 60 = 30, the same slope as
            // 60.
            labelAngle = 90 - rotate / 2;
        }
        return (float) Math.tan(labelAngle * Utils.FDEG2RAD) * flag;
    }

    /**
     * Holds the same Paint object as the base class's entry-label paint, so the text alignment set
     * through it also changes how drawEntryLabel draws.
     */
    private Paint labelPaint = mEntryLabelsPaint;

    @Override
    public void drawValues(Canvas c) {

        MPPointF center = mChart.getCenterCircleBox();

        float r = mChart.getRadius();
        float rotationAngle = mChart.getRotationAngle();

        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        final float roundedRadius = (r - mChart.getHoleRadius() * r / 100.f) / 2.f;

        final float holeRadiusPercent = mChart.getHoleRadius() / 100.f;

        // With no hole, labels sit at 0.64 of the radius, since 36% of r is taken off.
        float labelRadiusOffset = r / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {

            // With a hole, labels sit midway across the ring: for r = 100 and a hole of 50%, the
            // offset is (100 - 50) / 2 = 25, so labelRadius is 75.
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;

            if (!mChart.isDrawSlicesUnderHoleEnabled() && mChart.isDrawRoundedSlicesEnabled()) {

                // Add curved circle slice and spacing to rotation angle, so that it sits nicely inside
                rotationAngle = (float) (rotationAngle + roundedRadius * 360f / (r * 2 * Math.PI));
            }
        }

        final float labelRadius = r - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawXVals = mChart.isDrawEntryLabelsEnabled();

        // Runs across all data sets, because drawAngles and absoluteAngles cover the whole chart,
        // not one data set.
        int cnt = 0;

        // Paired with the restore at the end of the method.
        c.save();

        float offset = Utils.convertDpToPixel(5f);

        for (int j = 0; j < dataSets.size(); j++) {

            IPieDataSet dataSet = dataSets.get(j);

            final boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawXVals)
                continue;

            final PieDataSet.ValuePosition xValuePosition = dataSet.getXValuePosition();
            final PieDataSet.ValuePosition yValuePosition = dataSet.getYValuePosition();

            // apply the text-styling defined by the DataSet
            applyValueTextStyle(dataSet);

            // Line height is taken from the value paint, with 4dp added, and spaces the value and
            // label when both are stacked.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q")
                    + Utils.convertDpToPixel(4f);

            ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            final float sliceSpace = getSliceSpace(dataSet);

            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            for (int k = 0; k < entryCount; k++) {

                PieEntry entry = dataSet.getEntryForIndex(k);

                // Middle angle of the slice: where the previous slice ended plus half its own
                // sweep, less half the angle the slice spacing takes up at labelRadius, scaled by
                // the animation phases. For example, rotation 270, first slice (cnt 0), sweep 90
                // and no spacing give 270 + 45 = 315.
                float angle = rotationAngle + ((cnt == 0 ?
                        0f :
                        absoluteAngles[cnt - 1] * phaseX)
                        + ((drawAngles[cnt] - sliceSpace / (labelRadius * Utils.FDEG2RAD) / 2f) / 2f)) * phaseY;

                // In percent mode the formatter gets the entry's share of the total times 100, so
                // 25 out of 200 becomes 12.5.
                String entryLabel = formatter.getPieLabel(mChart.isUsePercentValuesEnabled() ? entry.getY()
                        / yValueSum * 100f : entry.getY(), entry);
                String label = entry.getLabel();

                float sliceXBase = (float) Math.cos(angle * Utils.FDEG2RAD);
                float sliceYBase = (float) Math.sin(angle * Utils.FDEG2RAD);

                boolean isDrawLabelOutsideEnabled = drawXVals && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean isDrawValueOutsideEnabled = drawValues && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean isDrawLabelInsideEnabled = drawXVals && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean isDrawValueInsideEnabled = drawValues && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (isDrawLabelOutsideEnabled || isDrawValueOutsideEnabled) {

                    float valueLineLength1 = dataSet.getValueLinePart1Length();
                    float valueLineLength2 = dataSet.getValueLinePart2Length();
                    float valueLinePart1OffsetPercentage = dataSet.getValueLinePart1OffsetPercentage() / 100.f;

                    // With variable length, the flat segment shrinks as the slice nears the
                    // horizontal axis, because |sin| falls toward 0 there.
                    float polyline2Width = dataSet.isValueLineVariableLength()
                            ? labelRadius * valueLineLength2 * (float) Math.abs(Math.sin(angle * Utils.FDEG2RAD))
                            : labelRadius * valueLineLength2;

                    float pt2;
                    // The leader line starts inside the slice: with a hole, at the hole edge plus
                    // the given share of the ring width. For example, r = 100, hole 50% and share
                    // 0.75 give 50 + 50 * 0.75 = 87.5.
                    if (mChart.isDrawHoleEnabled()) {
                        pt2 = r * holeRadiusPercent
                                + (r - (r * holeRadiusPercent)) * valueLinePart1OffsetPercentage;
                    } else {
                        pt2 = r * valueLinePart1OffsetPercentage;
                    }


                    float line1StartX = (pt2 * sliceXBase + center.x);
                    float line1StartY = (pt2 * sliceYBase + center.y);

                    float line1EndX = (valueLineLength1 + 1f) * labelRadius * sliceXBase + center.x;
                    // The x end is pushed out by a plain factor (1 + part-1 length), while the y
                    // end is also bent by labelSlope times 1.5, so the first segment's tilt
                    // follows the slice angle.
                    float line1EndY = (valueLineLength1 * labelSlope(angle) * 1.5f + 1f) * labelRadius * sliceYBase + center.y;

                    float line2EndX;
                    float line2EndY;
                    float textX;


                    // Slices whose middle angle, taken mod 360, lies from 90 to 270 are on the
                    // left side: the flat segment and the text run leftward with right alignment.
                    // Elsewhere, as at 315, they run right with left alignment.
                    if (angle % 360 >= 90 && angle % 360 <= 270) {
                        line2EndX = (float) (line1EndX - polyline2Width);
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);

                        if (isDrawLabelOutsideEnabled) {
                            labelPaint.setTextAlign(Paint.Align.RIGHT);
                        }
                        // Text is set 5dp beyond the end of the flat segment, away from the line.
                        textX = line2EndX - offset;
                    } else {
                        line2EndX = (float) (line1EndX + polyline2Width);
                        mValuePaint.setTextAlign(Paint.Align.LEFT);

                        if (isDrawLabelOutsideEnabled) {
                            labelPaint.setTextAlign(Paint.Align.LEFT);
                        }
                        textX = line2EndX + offset;
                    }

                    // The second segment is always flat.
                    line2EndY = line1EndY;

                    if (dataSet.getValueLineColor() != 0x00112233) {
                        if (dataSet.isUsingSliceColorAsValueLineColor()) {
                            // When slice colour is used, the paint colour is replaced for this
                            // entry and is reset to the data set's line colour only at the start
                            // of the next data set.
                            mValueLinePaint.setColor(dataSet.getColor(k));
                        }

                        c.drawLine(line1StartX, line1StartY, line1EndX, line1EndY, mValueLinePaint);
                        c.drawLine(line1EndX, line1EndY, line2EndX, line2EndY, mValueLinePaint);
                    }


                    // With both outside, the value sits on the line's height and the label one
                    // line height below; with one alone, it is moved down half a line height.
                    if (isDrawLabelOutsideEnabled && isDrawValueOutsideEnabled) {
                        drawValue(c, entryLabel, textX, line2EndY, dataSet.getValueTextColor(k));

                        if (k < data.getEntryCount() && label != null) {
                            drawEntryLabel(c, label, textX, line2EndY + lineHeight);
                        }

                    } else if (isDrawLabelOutsideEnabled) {
                        if (k < data.getEntryCount() && label != null) {
                            drawEntryLabel(c, label, textX, line2EndY + lineHeight / 2f);
                        }
                    } else if (isDrawValueOutsideEnabled) {
                        drawValue(c, entryLabel, textX, line2EndY + lineHeight / 2f, dataSet.getValueTextColor(k));
                    }
                }

                if (isDrawLabelInsideEnabled || isDrawValueInsideEnabled) {

                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;

                    // Only the value paint is centred here; the label paint keeps whatever
                    // alignment it last had.
                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    // draw everything, depending on settings
                    if (isDrawLabelInsideEnabled && isDrawValueInsideEnabled) {
                        drawValue(c, entryLabel, x, y, dataSet.getValueTextColor(k));

                        if (k < data.getEntryCount() && label != null) {
                            drawEntryLabel(c, label, x, y + lineHeight);
                        }

                    } else if (isDrawLabelInsideEnabled) {
                        if (k < data.getEntryCount() && label != null) {
                            drawEntryLabel(c, label, x, y + lineHeight / 2f);
                        }

                    } else if (isDrawValueInsideEnabled) {
                        drawValue(c, entryLabel, x, y + lineHeight / 2f, dataSet.getValueTextColor(k));
                    }
                }

                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {

                    Drawable icon = entry.getIcon();

                    Utils.drawImage(
                            c,
                            icon,
                            (int) ((labelRadius + iconsOffset.y) * sliceXBase + center.x),
                            (int) ((iconsOffset.y + labelRadius) * sliceYBase + center.y + iconsOffset.x),
                            icon.getIntrinsicWidth(),
                            icon.getIntrinsicHeight());
                }

                // Advanced for every entry, including ones drawn with no text, to keep the index
                // in step with the angle arrays.
                cnt++;
            }

            // Returns the pooled point taken from MPPointF.getInstance for this data set.
            MPPointF.recycleInstance(iconsOffset);
        }

        MPPointF.recycleInstance(center);
        c.restore();
    }

}
