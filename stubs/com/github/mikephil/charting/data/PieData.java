// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data): a pie's data set,
// with value settings passed on to it.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import java.util.Collections;
import java.util.List;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }
    /**
     * This is a fixed one-item list, so adding to it throws, unlike the list that MPAndroidChart's
     * ChartData returns.
     */
    public List<IPieDataSet> getDataSets() { return Collections.singletonList(dataSet); }
    public float getYValueSum() { return dataSet.getYValueSum(); }
    public int getEntryCount() { return dataSet.getEntryCount(); }
    public void setValueFormatter(ValueFormatter formatter) { dataSet.setValueFormatter(formatter); }
    public void setValueTextSize(float size) { dataSet.setValueTextSize(size); }
    public void setValueTextColor(int color) { dataSet.setValueTextColor(color); }
    public void setValueTextColors(List<Integer> colors) { dataSet.setValueTextColors(colors); }
    public void setDrawValues(boolean enabled) { dataSet.setDrawValues(enabled); }
    public void setValueTypeface(Typeface tf) { dataSet.setValueTypeface(tf); }
}
