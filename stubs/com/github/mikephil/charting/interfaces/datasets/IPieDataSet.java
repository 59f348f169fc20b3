// Stand-in for MPAndroidChart's IPieDataSet (com.github.mikephil.charting.interfaces.datasets):
// what a pie renderer reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Unlike MPAndroidChart's, this interface extends no IDataSet, so it has only the getters listed
 * here.
 */
public interface IPieDataSet {
    int getEntryCount();
    PieEntry getEntryForIndex(int index);
    int getColor(int index);
    float getSliceSpace();
    boolean isAutomaticallyDisableSliceSpacingEnabled();
    boolean isDrawValuesEnabled();
    boolean isDrawIconsEnabled();
    ValueFormatter getValueFormatter();
    int getValueTextColor(int index);
    float getValueTextSize();
    MPPointF getIconsOffset();
    PieDataSet.ValuePosition getXValuePosition();
    PieDataSet.ValuePosition getYValuePosition();
    int getValueLineColor();
    boolean isUsingSliceColorAsValueLineColor();
    float getValueLineWidth();
    float getValueLinePart1OffsetPercentage();
    float getValueLinePart1Length();
    float getValueLinePart2Length();
    boolean isValueLineVariableLength();
}
