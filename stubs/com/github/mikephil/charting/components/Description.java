// Stand-in for MPAndroidChart's chart description (com.github.mikephil.charting.components): a
// text drawn in the chart's corner when enabled.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;
    private String text = "Description Label";

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
