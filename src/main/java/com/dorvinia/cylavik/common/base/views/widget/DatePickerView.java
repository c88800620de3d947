package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * Year, month and day picker (the birthday screens): the date is picked on the platform's spinner
 * date picker, within a range of years. Months are 1-based here, as in MonthDayDatePickerView; the
 * listener is told each picked date, and getTimeInMillis gives it at the hour of the time set.
 */
public class DatePickerView extends FrameLayout {

    private final DatePicker picker;
    private OnDatePickedListener onDatePickedListener;
    private int hourOfDay;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    /**
     * Shows the date of timeMillis (clamped into minYear..maxYear) and limits picking to those
     * years; the listener is told the shown date at once.
     */
    public void setTimeInMillisInRange(long timeMillis, int minYear, int maxYear) {
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(minYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(maxYear, Calendar.DECEMBER, 31, 23, 59, 59);
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(Math.max(min.getTimeInMillis(), Math.min(max.getTimeInMillis(), timeMillis)));
        hourOfDay = time.get(Calendar.HOUR_OF_DAY);
        picker.setMinDate(min.getTimeInMillis());
        picker.setMaxDate(max.getTimeInMillis());
        picker.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
                (view, year, monthOfYear, dayOfMonth) -> notifyPicked());
        notifyPicked();
    }

    private void notifyPicked() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(getYear(), getMonth(), getDay());
        }
    }

    public int getYear() {
        return picker.getYear();
    }

    /** 1 to 12. */
    public int getMonth() {
        return picker.getMonth() + 1;
    }

    public int getDay() {
        return picker.getDayOfMonth();
    }

    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay(), hourOfDay, 0, 0);
        return calendar.getTimeInMillis();
    }

    public interface OnDatePickedListener {
        void onDatePicked(int year, int month, int day);
    }
}
