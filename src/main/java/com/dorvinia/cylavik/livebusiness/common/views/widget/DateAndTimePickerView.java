package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.common.base.views.widget.MonthDayDatePickerView;
import com.dorvinia.cylavik.views.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and a time picked together (written from its caller SelectLiveDateFragment): the tree's
 * month-day columns (from the date set through the next month) and its hour-minute columns, side
 * by side in one container with a vertical divider between them. Each pick reports the whole
 * date and time.
 */
public class DateAndTimePickerView extends LinearLayout {

    private final LinearLayout timeContainer;
    private final MonthDayDatePickerView datePicker;
    private final View verticalDivider;
    private final TimePickerView timePicker;
    private OnDateAndTimePickedListener listener;

    public DateAndTimePickerView(Context context) {
        this(context, null);
    }

    public DateAndTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        timeContainer = new LinearLayout(context);
        timeContainer.setOrientation(HORIZONTAL);
        addView(timeContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        datePicker = new MonthDayDatePickerView(context);
        timeContainer.addView(datePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        verticalDivider = new View(context);
        int dividerWidth = Math.max(1, Math.round(getResources().getDisplayMetrics().density));
        timeContainer.addView(verticalDivider, new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT));
        timePicker = new TimePickerView(context);
        timePicker.setOrientation(HORIZONTAL);
        timeContainer.addView(timePicker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));

        datePicker.setOnDatePickedListener(new MonthDayDatePickerView.OnDatePickedListener() {
            @Override
            public void onDatePicked(int month, int day, long milliseconds) {
                notifyPicked();
            }
        });
        timePicker.setOnTimePickedListener(new TimePickerView.OnTimePickedListener() {
            @Override
            public void onTimePicked(int hour, int minute) {
                notifyPicked();
            }
        });
    }

    private void notifyPicked() {
        if (listener != null) {
            listener.onTimePicked(getDateAndTime().getTime());
        }
    }

    public void setOnDateAndTimePickedListener(OnDateAndTimePickedListener listener) {
        this.listener = listener;
    }

    /** Shows this date and time; the date columns then offer this day through the next month. */
    public void setDateAndTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        timePicker.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        datePicker.setTimeInMillis(date.getTime());
    }

    /** The date picked at the hour and minute picked, to the minute. */
    public Date getDateAndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(datePicker.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
        calendar.set(Calendar.MINUTE, timePicker.getMinute());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public void setTimeContainerBackground(Drawable background) {
        timeContainer.setBackground(background);
    }

    /** The divider between the date and the time and the one between the hour and the minute. */
    public void setVerticalDividerColor(int color) {
        verticalDivider.setBackgroundColor(color);
        View timeDivider = timePicker.findViewById(com.dorvinia.cylavik.R.id.time_picker_divider);
        if (timeDivider != null) {
            timeDivider.setBackgroundColor(color);
        }
    }

    public interface OnDateAndTimePickedListener {
        void onTimePicked(long time);
    }
}
