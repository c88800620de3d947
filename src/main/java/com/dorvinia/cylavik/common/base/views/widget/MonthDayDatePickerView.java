/*
 * Shows a month column and a day column as ListViews whose rows snap to whole rows after
 * scrolling, and reports the centred month and day, with a timestamp built from them, to an
 * OnDatePickedListener. The constructor fills the year, month and day lists before building the
 * adapters, which copy those lists, so later changes must be pushed back through setItems.
 * setTimeInMillis fixes a base date. When that date is in the current year, the month list stops
 * at the current month or the one after, and updateDayRange trims the days to a window starting at
 * the base day. Scroll-state callbacks measure the first row's offset and schedule smooth
 * corrective scrolls, which re-run the check when done; once aligned, the centred row is selected,
 * and a new month rebuilds the day column.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * ================================================
 * <br/><b>描述：</b>月日选择框
 * ================================================
 */

public class MonthDayDatePickerView extends LinearLayout implements AbsListView.OnScrollListener {

    private OnDatePickedListener onDatePickedListener;

    private List<Integer> yearValues = new ArrayList<>(); // 可选的年份
    private List<Integer> monthValues = new ArrayList<>(); // 可选的月份
    private List<Integer> dayValues = new ArrayList<>(); // 可选的日期
    /**
     * Hour used by getTimeInMillis; minutes, seconds and milliseconds are always zero there.
     */
    private int hourOfDay = 8;

    private int yearIndex = -1; // 选中的年份索引
    private int monthIndex = -1; // 选中的月份索引
    private int dayIndex = -1; // 选中的日期索引

    /**
     * Days from the base day to the end of today's calendar month, set in refreshMonthList.
     * updateDayRange ends any non-base month that many days early; for example, 21 remaining
     * leaves a 30-day month listing 1 to 9.
     */
    int remainingDays = 0;
    /**
     * Base date from setTimeInMillis. It stays zero until then, which matches no month, so every
     * month lists its full range.
     */
    int baseDay = 0;
    int baseMonth = 0;
    private int year;
    private int month;
    private int day;
    private ListView monthListView;
    private ListView dayListView;

    public MonthDayDatePickerView(Context context) {
        this(context, null);
    }

    /**
     * Defaults to 1 January 1990. No listener can be set yet, so the closing notifyDatePicked has
     * nothing to call.
     */
    public MonthDayDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_month_day_date_picker, this);
        year = 1990;
        month = 1;
        day = 1;
        yearIndex = populateRange(yearValues, 1900, Calendar.getInstance().get(Calendar.YEAR), year);
        monthIndex = populateRange(monthValues, 1, 12, month);
        updateDayRange(year, month);
        initViews();
        notifyDatePicked();
    }

    /**
     * Replaces values with start..end inclusive and returns the position of selected, or -1 if it
     * lies outside that range. For example, 1900..current year with 1990 selected returns 90;
     * start greater than end leaves the list empty.
     */
    private int populateRange(List<Integer> values, int start, int end, int selected) {
        MethodTracer.i(89997);
        values.clear();
        int index = -1;
        for (int i = start; i <= end; i++) {
            values.add(i);
            if (selected == i) {
                index = i - start;
            }
        }
        MethodTracer.o(89997);
        return index;
    }

    /**
     * Needs initViews to have run. Moving to another month rebuilds the day column, which keeps
     * the current day (clamped to the month length) only in the base month and otherwise resets it
     * to 1.
     */
    private void selectMonthIndex(int index) {
        MethodTracer.i(90001);
        monthIndex = index;
        month = monthValues.get(monthIndex);
        monthListView.setSelection(monthIndex);
        monthAdapter.setSelectedValue(Integer.valueOf(month));
        refreshDayColumn();
        MethodTracer.o(90001);
    }

    private DateListAdapter monthAdapter;

    private DateListAdapter dayAdapter;

    /**
     * Both columns share this view as scroll listener, and onScrollStateChanged tells them apart
     * by identity. setSelection puts the chosen adapter position at the top row. Because of the
     * two leading blank rows, the chosen value then sits two rows down, the centre read back as
     * first visible position + 2.
     */
    private void initViews() {
        MethodTracer.i(89998);
        monthListView = findViewById(R.id.date_picker_month_list);
        dayListView = findViewById(R.id.date_picker_day_list);
        monthListView.setSmoothScrollbarEnabled(true);
        dayListView.setSmoothScrollbarEnabled(true);
        monthAdapter = new DateListAdapter(monthValues, month);
        monthListView.setAdapter(monthAdapter);
        dayAdapter = new DateListAdapter(dayValues, day);
        dayListView.setAdapter(dayAdapter);
        monthListView.setOnScrollListener(this);
        dayListView.setOnScrollListener(this);
        if (monthIndex >= 0) {
            monthListView.setSelection(monthIndex);
        }
        if (dayIndex >= 0) {
            dayListView.setSelection(dayIndex);
        }
        MethodTracer.o(89998);
    }

    private void notifyDatePicked() {
        MethodTracer.i(90003);
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked(month, day, getTimeInMillis());
        }
        MethodTracer.o(90003);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public long getTimeInMillis() {
        MethodTracer.i(90007);
        // Starts from a cleared Calendar so no field carries over from the current time; Calendar
        // months are 0-based, hence month - 1. For example, base 20 December of year Y with
        // January 5 picked yields 5 January of Y+1 at hourOfDay.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        int month = this.month;
        int year = this.year;
        // 基准月份为12月时，1月属于下一年
        if (baseMonth == 12 && month == 1) {
            year = year + 1;
        }
        calendar.set(year, month - 1, day, hourOfDay, 0, 0);
        long timeInMillis = calendar.getTimeInMillis();
        MethodTracer.o(90007);
        return timeInMillis;
    }

    public int getYear() {
        return year;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        MethodTracer.i(89999);
        // Any pending re-check stored under tag_second is cancelled first, so each new state
        // change replaces it.
        Object tag = view.getTag(R.id.tag_second);
        if (tag != null && tag instanceof Runnable) {
            removeCallbacks((Runnable) tag);
        }
        // Every later step reads child 0, so an empty list is skipped.
        if (view.getChildCount() <= 0) {
            MethodTracer.o(89999);
            return;
        }
        LogUtils.d("DatePickerView.onScrollStateChanged scrollState = %s", scrollState);
        // 滑动状态
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // tag_first records that a touch scroll or fling happened; corrective scrolls are
            // issued only while it is set, and each one clears it.
            view.setTag(R.id.tag_first, true);
            for (int i = 0; i < 5; i++) {
                TextView childAt = (TextView) view.getChildAt(i);
                CharSequence text = childAt.getText();
                childAt.setText(text.toString());
            }
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // stop scroll
            // 对齐到整行
            TextView firstChild = (TextView) view.getChildAt(0);
            TextView lastChild = (TextView) view.getChildAt(view.getChildCount() - 1);
            int[] firstChildXY = new int[2];
            int[] listViewYX = new int[2];
            int[] lastChildYX = new int[2];
            firstChild.getLocationInWindow(firstChildXY);
            view.getLocationInWindow(listViewYX);
            if (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                lastChild.getLocationInWindow(lastChildYX);
            }
            // value is how many pixels the first row has scrolled above the list's top, and height
            // is half a row. lastChildYX stays zero unless the adapter's final position is on
            // screen, since only then can the list rest at its bottom.
            int height = firstChild.getHeight() / 2;
            int value = listViewYX[1] - firstChildXY[1];
            boolean isScrolling = false;
            if (view.getTag(R.id.tag_first) != null && (Boolean) view.getTag(R.id.tag_first)) {
                isScrolling = true;
            }
            LogUtils.d("DatePickerView.onScrollStateChanged tag = %s, firstText = %s, lastText = %s, firstChildY = %s, listViewY = %s, lastChildY = %s, view.height = %s, value = %s, height = %s",
                    isScrolling, firstChild.getText(), lastChild.getText(), firstChildXY[1], listViewYX[1], lastChildYX[1], view.getHeight(), value, height);
            // Less than half a row off: scroll back by -value. scheduleSmoothScroll passes its
            // third argument to smoothScrollBy as the duration, so value 12 moves -12 px over 12
            // ms and re-checks 112 ms later.
            if (value <= height && value != 0) {
                if (isScrolling) {
                    int scrollDistance = 0 - value;
                    LogUtils.d("DatePickerView.onScrollStateChanged scroll = %s", -value);
                    scheduleSmoothScroll(view, scrollDistance, value);
                    view.setTag(R.id.tag_first, false);
                }
            } else if (value > height && value != firstChild.getHeight()
                    && lastChildYX[1] != listViewYX[1] + view.getHeight() - firstChild.getHeight()) { // 校正list是否在最底部
                // More than half a row off, and the list is not resting with its last row at the
                // bottom: scroll forward to the next row boundary, but no further than the last
                // row's distance from that bottom slot. For example, a 40 px row with value 30
                // scrolls 10 px over 10 ms; a last row 6 px from its slot caps the scroll at 6.
                if (isScrolling) {
                    int scroll = firstChild.getHeight() - value;
                    int scrollTo = lastChildYX[1] - (listViewYX[1] + view.getHeight() - firstChild.getHeight());
                    if (scrollTo > 0 && scrollTo < scroll) {
                        scroll = scrollTo;
                    }
                    LogUtils.d("DatePickerView.onScrollStateChanged scroll = %s", scroll);
                    scheduleSmoothScroll(view, scroll, scroll);
                    view.setTag(R.id.tag_first, false);
                }
            } else {
                // Aligned: if the top row is flush, the centre is two rows down; if the first row
                // is fully hidden, or the last row is at or below its bottom slot, it is three
                // rows down. Subtracting the two leading blank rows gives the value index; for
                // example, first visible 5 and flush gives centerIndex 7 and index 5.
                view.setTag(R.id.tag_first, false);
                int centerIndex = -1;
                if (value == 0) {
                    centerIndex = view.getFirstVisiblePosition() + 2;
                } else if (value == firstChild.getHeight() ||
                        (lastChildYX[1] >= listViewYX[1] + view.getHeight() - firstChild.getHeight())) {
                    centerIndex = view.getFirstVisiblePosition() + 3;
                }
                if (centerIndex >= 0) {
                    if (view == monthListView) {
                        selectMonthIndex(centerIndex - 2);
                    } else if (view == dayListView) {
                        selectDayIndex(centerIndex - 2);
                    }
                    notifyDatePicked();
                }
            }
        }
        MethodTracer.o(89999);
    }

    /**
     * Runs one corrective scroll. AbsListView.smoothScrollBy takes a distance in pixels and a
     * duration in milliseconds, so deltaX carries the distance and deltaY the duration. The
     * runnable then posts an idle re-check on this view, due after that duration plus 100 ms, and
     * stores it under tag_second so the next state change can remove it.
     */
    private class ScrollRunnable implements Runnable {

        private AbsListView listView;

        private int deltaY;

        private int deltaX;

        public ScrollRunnable(AbsListView listView, int deltaX, int deltaY) {
            this.listView = listView;
            this.deltaX = deltaX;
            this.deltaY = deltaY;
        }

        @Override
        public void run() {
            MethodTracer.i(90159);
            listView.smoothScrollBy(deltaX, deltaY);
            // 滚动结束后重新校正位置
            Runnable next = new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(93734);
                    onScrollStateChanged(listView, SCROLL_STATE_IDLE);
                    MethodTracer.o(93734);
                }
            };
            listView.setTag(R.id.tag_second, next);
            postDelayed(next, deltaY + 100);
            MethodTracer.o(90159);
        }
    }

    /**
     * Affects only timestamps computed afterwards; no listener call is made.
     */
    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    /**
     * The given date becomes the base date; initViews must have run, which the constructor
     * ensures. The day column is rebuilt after the month list because updateDayRange reads the
     * remainingDays and clamped month set in refreshMonthList.
     */
    public void setTimeInMillis(long timeMills) {
        MethodTracer.i(90008);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(timeMills);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;// 月份从0开始
        day = calendar.get(Calendar.DAY_OF_MONTH);
        baseDay = day;
        baseMonth = month;
        yearIndex = populateRange(yearValues, 1900, Calendar.getInstance().get(Calendar.YEAR), year);
        refreshMonthList();
        refreshDayColumn();
        notifyDatePicked();
        MethodTracer.o(90008);
    }

    /**
     * Posting defers the scroll until the current callback has returned.
     */
    private void scheduleSmoothScroll(AbsListView listView, int deltaX, int deltaY) {
        MethodTracer.i(90000);
        post(new ScrollRunnable(listView, deltaX, deltaY));
        MethodTracer.o(90000);
    }

    /**
     * Unlike selectMonthIndex, this leaves the month and the day list unchanged.
     */
    private void selectDayIndex(int index) {
        MethodTracer.i(90002);
        dayIndex = index;
        day = dayValues.get(dayIndex);
        dayListView.setSelection(dayIndex);
        dayAdapter.setSelectedValue(day);
        MethodTracer.o(90002);
    }

    /**
     * The list is bounded only in the current year. There, month is clamped to today's month, and
     * in the base month remainingDays counts to the end of today's month. For example, 31 days
     * with day 10 gives 21, so endMonth is currMonth + 1 since 21 < 30. In December the list is
     * fixed at 12 then 1 with index 0; a month before today's month gives index -1.
     */
    private void refreshMonthList() {
        MethodTracer.i(90005);
        Calendar calendar = Calendar.getInstance();
        int currYear = calendar.get(Calendar.YEAR);// 当前年份
        int currDays = calendar.getActualMaximum(Calendar.DATE); // 当前月份的天数
        if (currYear == year) {
            int currMonth = calendar.get(Calendar.MONTH) + 1;// 当前月份从0开始
            if (month > currMonth) {
                month = currMonth;
            }
            if (baseMonth == month) {
                remainingDays = currDays - day;
            }
            if (currMonth == 12) {
                // 12月的话，只能选12-1月
                monthIndex = 0;
                monthValues.clear();
                monthValues.add(currMonth);
                monthValues.add(1);
            } else {
                int endMonth = remainingDays >= 30 ? currMonth : currMonth + 1;
                monthIndex = populateRange(monthValues, currMonth, endMonth, month);
            }
        }
        else {
            monthIndex = populateRange(monthValues, 1, 12, month);
        }
        // For a year other than the current one, all twelve months are listed.
        monthAdapter.setItems(monthValues);
        monthListView.setSelection(monthIndex);
        monthAdapter.setSelectedValue(month);
        MethodTracer.o(90005);
    }

    /**
     * The local year moves on when baseMonth is 12 and month is 1, matching getTimeInMillis. In
     * the base month the days run from baseDay to the month end and the day is kept. In other
     * months they run from 1 to the month length minus remainingDays, and the day resets to 1. For
     * example, base 10 May with 21 remaining lists 10..31 for May and 1..9 for June.
     */
    private void updateDayRange(int year, int month) {
        MethodTracer.i(90004);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (baseMonth == 12 && month == 1) {
            year = year + 1;
        }
        calendar.set(year, month - 1, 1);
        int currDays = calendar.getActualMaximum(Calendar.DATE); // 当前月份的天数
        int minDay = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        if (day > currDays) {
            day = currDays;
        }
        int startDay = baseMonth == month ? baseDay : minDay;
        int endDay = currDays;
        if (baseMonth != month) {
            endDay = currDays - remainingDays;
        }
        int selectedDay = baseMonth == month ? day : 1;
        day = selectedDay;
        dayIndex = populateRange(dayValues, startDay, endDay, selectedDay);
        MethodTracer.o(90004);
    }

    private void refreshDayColumn() {
        MethodTracer.i(90006);
        // Uses dayAdapter and dayListView, so it cannot run before initViews.
        updateDayRange(year, month);
        dayAdapter.setItems(dayValues);
        dayListView.setSelection(dayIndex);
        dayAdapter.setSelectedValue(day);
        MethodTracer.o(90006);
    }

    /**
     * month is 1-based like getMonth, and milliseconds is the value of getTimeInMillis at the time
     * of the call.
     */
    public interface OnDatePickedListener {
        void onDatePicked(int month, int day, long milliseconds);
    }

    /**
     * Pads the values with two blank rows at each end so the first and last values can reach the
     * centre row. Items are copied, so changes to the caller's list show only after setItems.
     */
    private class DateListAdapter extends BaseAdapter {

        private List<Integer> items = new ArrayList<Integer>();

        private String suffix;

        private Object selectedValue;

        public DateListAdapter(List<Integer> items, Object selectedValue) {
            this(items, "", selectedValue);
        }

        public DateListAdapter(List<Integer> items, String suffix, Object selectedValue) {
            this.items.addAll(items);
            this.suffix = suffix;
            this.selectedValue = selectedValue;
        }

        public void setItems(List<Integer> items) {
            MethodTracer.i(100044);
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
            MethodTracer.o(100044);
        }

        /**
         * Highlighting compares with equals against Integer values, so an Integer must be passed;
         * the int arguments from the picker are boxed to Integer.
         */
        public void setSelectedValue(Object selectedValue) {
            MethodTracer.i(100045);
            this.selectedValue = selectedValue;
            notifyDataSetChanged();
            MethodTracer.o(100045);
        }

        @Override
        public int getCount() {
            MethodTracer.i(100046);
            // 首尾各留两个空白项
            int size = items.size() + 4;
            MethodTracer.o(100046);
            return size;
        }

        @Override
        public Object getItem(int position) {
            MethodTracer.i(100047);
            // Positions 0, 1, size + 2 and size + 3 are padding and return -2; any other position
            // p maps to items[p - 2]. With 12 items, positions 2 to 13 hold them and 14 and 15 are
            // blank.
            if (position == 0 ||
                    position == 1 ||
                    position == items.size() + 2 ||
                    position == items.size() + 3) {
                MethodTracer.o(100047);
                return -2;
            }
            Object item = items.get(position - 2);
            MethodTracer.o(100047);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MethodTracer.i(100048);
            TextView textView = null;
            if (convertView != null) {
                textView = (TextView) convertView;
            } else {
                textView = (TextView) View.inflate(getContext(), R.layout.view_date_pick_list_item, null);
            }
            // Negative values mark padding rows, drawn blank at 10 sp. Colour, size and text are
            // set on every path, so recycled rows never keep stale values.
            Integer value = (Integer) getItem(position);
            if (value == null || value < 0) {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                textView.setTextSize(10);
                textView.setText(" ");
            } else {
                if (value.equals(selectedValue)) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_fe5353));
                    textView.setTextSize(14);
                    // Fake bold is set for the selected value and cleared for the others, so a
                    // recycled view does not stay bold.
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                    textView.setTextSize(12);
                    textView.getPaint().setFakeBoldText(false);
                }
                // Zero-pads to two digits, so 5 shows as "05", followed by the suffix, which both
                // adapters here leave empty.
                textView.setText(String.format("%02d", value) + suffix);
            }
            MethodTracer.o(100048);
            return textView;
        }

    }
}
