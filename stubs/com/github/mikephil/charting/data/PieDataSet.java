// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data): a pie's slices
// with their colours and how their values and value lines are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import android.graphics.Color;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private List<Integer> valueColors = new ArrayList<>();
    private float valueTextSize = 17f;
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;
    private boolean drawValues = true, drawIcons = true;
    private float sliceSpace;
    private boolean automaticallyDisableSliceSpacing;
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private int valueLineColor = 0xff000000;
    private boolean usingSliceColorAsValueLineColor;
    private float valueLineWidth = 1f, valueLinePart1OffsetPercentage = 75f, valueLinePart1Length = 0.3f, valueLinePart2Length = 0.4f;
    private boolean valueLineVariableLength = true;
    private MPPointF iconsOffset = new MPPointF(0, 0);

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    public String getLabel() { return label; }
    public List<PieEntry> getEntries() { return entries; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public PieEntry getEntryForIndex(int index) { return entries.get(index); }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : entries) sum += Math.abs(e.getY());
        return sum;
    }

    public List<Integer> getColors() { return colors; }
    public void setColors(List<Integer> colors) { this.colors = colors; }
    @Override public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setValueTextColors(List<Integer> colors) { valueColors = colors; }
    public void setValueTextColor(int color) { valueColors = new ArrayList<>(); valueColors.add(color); }
    @Override public int getValueTextColor(int index) { return valueColors.get(index % valueColors.size()); }
    /**
     * Stored as given, whereas MPAndroidChart converts this size from dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    @Override public float getValueTextSize() { return valueTextSize; }
    public void setValueTypeface(Typeface tf) { valueTypeface = tf; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    /**
     * With no formatter set, values print through String.valueOf in this stub, where
     * MPAndroidChart falls back to its default formatter with a fixed number of decimals.
     */
    @Override public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : new ValueFormatter() { };
    }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public boolean isDrawIconsEnabled() { return drawIcons; }
    @Override public MPPointF getIconsOffset() { return iconsOffset; }

    /**
     * The 0 to 20 clamp matches MPAndroidChart, but the value stays in dp here, while the library
     * stores it converted to pixels.
     */
    public void setSliceSpace(float spaceDp) { sliceSpace = Math.max(0f, Math.min(spaceDp, 20f)); }
    @Override public float getSliceSpace() { return sliceSpace; }
    public void setAutomaticallyDisableSliceSpacing(boolean disable) { automaticallyDisableSliceSpacing = disable; }
    @Override public boolean isAutomaticallyDisableSliceSpacingEnabled() { return automaticallyDisableSliceSpacing; }
    public void setXValuePosition(ValuePosition position) { xValuePosition = position; }
    @Override public ValuePosition getXValuePosition() { return xValuePosition; }
    public void setYValuePosition(ValuePosition position) { yValuePosition = position; }
    @Override public ValuePosition getYValuePosition() { return yValuePosition; }
    public void setValueLineColor(int color) { valueLineColor = color; }
    @Override public int getValueLineColor() { return valueLineColor; }
    public void setUsingSliceColorAsValueLineColor(boolean using) { usingSliceColorAsValueLineColor = using; }
    @Override public boolean isUsingSliceColorAsValueLineColor() { return usingSliceColorAsValueLineColor; }
    public void setValueLineWidth(float width) { valueLineWidth = width; }
    @Override public float getValueLineWidth() { return valueLineWidth; }
    @Override public float getValueLinePart1OffsetPercentage() { return valueLinePart1OffsetPercentage; }
    @Override public float getValueLinePart1Length() { return valueLinePart1Length; }
    @Override public float getValueLinePart2Length() { return valueLinePart2Length; }
    public void setValueLineVariableLength(boolean variable) { valueLineVariableLength = variable; }
    @Override public boolean isValueLineVariableLength() { return valueLineVariableLength; }
}
