// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data): a slice's value and
// label.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry {
    /**
     * Final here, unlike MPAndroidChart, whose entries offer setY.
     */
    private final float y;
    private final String label;
    private Drawable icon;

    public PieEntry(float value, String label) {
        this.y = value;
        this.label = label;
    }

    public float getY() { return y; }
    public float getValue() { return y; }
    public String getLabel() { return label; }
    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
}
