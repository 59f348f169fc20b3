// Stand-in for the DateTimePicker library's DateTimePicker (com.loper7.date_time_picker), which no
// registry serves: a working date and time picker. Its columns (year, month, day, hour, minute) are
// number pickers, taken from the layout that setLayout gives (ids np_datetime_year and so on) or
// built in a row; days follow the month, all stay within the min and max, and each change is told.
package com.loper7.date_time_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.loper7.date_time_picker.number_picker.NumberPicker;
import java.util.Calendar;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DateTimePicker extends FrameLayout {
    public static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MIN = 4;
    private static final String[] NAMES = {"year", "month", "day", "hour", "minute"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private NumberPicker[] pickers = new NumberPicker[5];
    private int[] displayType = {YEAR, MONTH, DAY, HOUR, MIN};
    private boolean showLabel = true;
    private boolean wrap = true;
    private long minMillis, maxMillis;
    private final Calendar calendar = Calendar.getInstance();
    private Function1<? super Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar c = Calendar.getInstance();
        c.set(1900, 0, 1, 0, 0, 0);
        minMillis = c.getTimeInMillis();
        c.set(2100, 11, 31, 23, 59, 59);
        maxMillis = c.getTimeInMillis();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 5; i++) {
            pickers[i] = new NumberPicker(context);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bind();
    }

    /** Epoch milliseconds of the chosen date and time. */
    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    /** Takes the columns from this layout; a column that it lacks is not shown. */
    public void setLayout(int layoutId) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        for (int i = 0; i < 5; i++) {
            int id = getResources().getIdentifier("np_datetime_" + NAMES[i], "id", getContext().getPackageName());
            pickers[i] = id == 0 ? null : findViewById(id);
        }
        bind();
    }

    public NumberPicker getPicker(int index) {
        return index >= 0 && index < pickers.length ? pickers[index] : null;
    }

    public void showLabel(boolean show) {
        showLabel = show;
        refresh();
    }

    public void setDisplayType(int[] types) {
        displayType = types;
        refresh();
    }

    public void setWrapSelectorWheel(boolean wrap) {
        this.wrap = wrap;
        refresh();
    }

    public void setMinMillisecond(long millis) {
        minMillis = millis;
        setDefaultMillisecond(calendar.getTimeInMillis());
    }

    public void setMaxMillisecond(long millis) {
        maxMillis = millis;
        setDefaultMillisecond(calendar.getTimeInMillis());
    }

    public void setDefaultMillisecond(long millis) {
        calendar.setTimeInMillis(clamp(millis));
        refresh();
    }

    public void setOnDateTimeChangedListener(Function1<? super Long, Unit> listener) {
        this.listener = listener;
    }

    private long clamp(long millis) {
        return Math.max(minMillis, Math.min(millis, Math.max(minMillis, maxMillis)));
    }

    private void bind() {
        for (int i = 0; i < 5; i++) {
            final int column = i;
            if (pickers[i] == null) continue;
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (column == DAY) {
                    calendar.set(Calendar.DAY_OF_MONTH, newVal);
                } else {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(FIELDS[column], column == MONTH ? newVal - 1 : newVal);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                calendar.setTimeInMillis(clamp(calendar.getTimeInMillis()));
                refresh();
                if (listener != null) listener.invoke(calendar.getTimeInMillis());
            });
        }
        refresh();
    }

    /** Sets each column's range from the min, the max and the columns before it, and its value. */
    private void refresh() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillis);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(Math.max(minMillis, maxMillis));
        boolean atMin = true, atMax = true;
        for (int i = 0; i < 5; i++) {
            NumberPicker p = pickers[i];
            if (p == null) continue;
            int offset = i == MONTH ? 1 : 0;
            int low = atMin ? min.get(FIELDS[i]) + offset : calendar.getActualMinimum(FIELDS[i]) + offset;
            int high = atMax ? max.get(FIELDS[i]) + offset : calendar.getActualMaximum(FIELDS[i]) + offset;
            int value = calendar.get(FIELDS[i]) + offset;
            p.setMinValue(0);
            p.setMaxValue(Math.max(low, high));
            p.setMinValue(low);
            p.setValue(Math.max(low, Math.min(value, Math.max(low, high))));
            p.setWrapSelectorWheel(wrap);
            final String label = showLabel ? LABELS[i] : "";
            final String format = i >= HOUR ? "%02d" : "%d";
            p.setFormatter(v -> String.format(Locale.ROOT, format, v) + label);
            boolean shown = false;
            for (int t : displayType) shown |= t == i;
            p.setVisibility(shown ? VISIBLE : GONE);
            atMin = atMin && value == low;
            atMax = atMax && value == high;
        }
    }
}
