// Stand-in for the DateTimePicker library's NumberPicker (com.loper7.date_time_picker), which no
// registry serves: Android's own scrolling number picker, with the typefaces the callers set.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class NumberPicker extends android.widget.NumberPicker {
    private Typeface typeface;
    private Typeface selectedTypeface;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Typeface getTypeface() { return typeface; }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        applyTypeface();
    }

    public Typeface getSelectedTypeface() { return selectedTypeface; }

    /** The selected row's typeface; Android's picker draws every row with one, so it wins. */
    public void setSelectedTypeface(Typeface typeface) {
        this.selectedTypeface = typeface;
        applyTypeface();
    }

    private void applyTypeface() {
        Typeface face = selectedTypeface != null ? selectedTypeface : typeface;
        if (face == null) return;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) ((EditText) getChildAt(i)).setTypeface(face);
        }
        invalidate();
    }
}
