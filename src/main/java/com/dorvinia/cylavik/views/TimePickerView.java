/*
 * Two scrolling columns, hours 0 to 23 and minutes 0 to 59, that snap to whole rows when scrolling
 * stops and take the middle of five visible rows as the chosen value. NumberAdapter pads each
 * column with two blank rows at both ends, so adapter position p shows value index p - 2.
 * onScrollStateChanged measures how far the top row is cut off and posts a ScrollRunnable to
 * finish the snap. That runnable later replays the idle state, so the same method reads the
 * aligned middle row, stores it through selectHour or selectMinute and notifies the listener.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.ArrayList;
import java.util.List;

public class TimePickerView extends LinearLayout implements OnScrollListener {

    public interface OnTimePickedListener {
        void onTimePicked(int hour, int minute);
    }

    private NumberAdapter hourAdapter;
    private NumberAdapter minuteAdapter;

    private ListView hourList;
    private ListView minuteList;

    private List<Integer> hourValues = new ArrayList<Integer>();
    private List<Integer> minuteValues = new ArrayList<Integer>();

    /**
     * Positions of the current choice in hourValues and minuteValues, or -1 before one is found;
     * because both lists start at 0, an index equals its value.
     */
    private int hourIndex = -1;
    private int minuteIndex = -1;

    private OnTimePickedListener timePickedListener;

    /**
     * Chosen hour and minute values, both 0 until a finished scroll or setTime changes them.
     */
    private int hour;
    private int minute;

    private View hourContainer;
    private View divider;

    /**
     * Hides or shows the hour column together with its divider and leaves the minute column as it
     * is.
     */
    public void setHourVisible(boolean visible) {
        hourContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_time_picker, this);

        hourContainer = findViewById(R.id.time_picker_hour_container);
        divider = findViewById(R.id.time_picker_divider);
        hour = 0;
        minute = 0;

        // With hour and minute both 0, each call returns index 0, so both lists open scrolled to
        // 00.
        hourIndex = populateValues(hourValues, 0, 23, hour);
        minuteIndex = populateValues(minuteValues, 0, 59, minute);

        initLists();

        notifyTimePicked();
    }

    /**
     * Fills list with start to end inclusive and returns the selected value's offset from start,
     * or -1 when it falls outside the range; for example, start 0, end 59 and selected 30 give 60
     * entries and return 30.
     */
    private int populateValues(List<Integer> list, int start, int end, int selected) {
        int index = -1;
        list.clear();
        for (int i = start; i <= end; ++i) {
            list.add(i);

            if (selected == i) {
                index = i - start;
            }
        }

        return index;
    }

    private void initLists() {
        hourList = (ListView) findViewById(R.id.time_picker_hour_list);
        minuteList = (ListView) findViewById(R.id.time_picker_minute_list);

        hourList.setSmoothScrollbarEnabled(true);
        minuteList.setSmoothScrollbarEnabled(true);

        // Each adapter copies the values into its own list, so later changes to hourValues or
        // minuteValues do not reach the columns.
        hourList.setAdapter(hourAdapter = new NumberAdapter(hourValues, hour));
        minuteList.setAdapter(minuteAdapter = new NumberAdapter(minuteValues, minute));

        hourList.setOnScrollListener(this);
        minuteList.setOnScrollListener(this);

        // setSelection makes adapter position i the first visible row, and with two blank rows on
        // top that puts value index i in the middle row.
        if (hourIndex >= 0) {
            hourList.setSelection(hourIndex);
        }
        if (minuteIndex >= 0) {
            minuteList.setSelection(minuteIndex);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /*
     * When scrolling stops, the list is nudged so that whole items line up,
     * then the item in the middle is taken as the selected value.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // firstIndex becomes the adapter position of the middle row only when the list is found
        // aligned; it stays -1 while a snap is still pending.
        int firstIndex = -1;
        // A newer state change cancels the idle callback queued by the previous ScrollRunnable, so
        // only the latest snap replays the idle state.
        Object tag = view.getTag(R.id.tag_second);
        if (tag != null && tag instanceof Runnable) {
            removeCallbacks((Runnable) tag);
        }
        if (view.getChildCount() > 0) {
            Logger.e("DatePickerView.onScrollStateChanged scrollState = %s", scrollState);
            if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                    || scrollState == OnScrollListener.SCROLL_STATE_FLING) {
                // tag_first records that the user moved this list, which lets the next idle pass
                // issue a snap.
                view.setTag(R.id.tag_first, true);

                for (int i = 0; i < 5; i++) {
                    TextView childView = (TextView) view.getChildAt(i);
                    String text = childView.getText().toString();
                    childView.setText(text);
                }
            } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                TextView firstview = (TextView) view.getChildAt(0);
                TextView lastview = (TextView) view.getChildAt(view.getChildCount() - 1);

                int[] firstViewLocation = new int[2];
                int[] listViewLocation = new int[2];
                int[] lastViewLocation = new int[2];

                firstview.getLocationInWindow(firstViewLocation);
                view.getLocationInWindow(listViewLocation);
                // lastViewLocation is filled only when the final padding row is on screen;
                // otherwise its y stays 0, which the checks below read as not at the end.
                if (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    lastview.getLocationInWindow(lastViewLocation);
                }

                // value is how many pixels of the top row are hidden above the list, and half a
                // row height is the threshold between snapping forward and snapping back.
                int height = firstview.getHeight() / 2;
                int value = listViewLocation[1] - firstViewLocation[1];

                // flag is true only while a user scroll is still waiting for its snap.
                boolean flag = view.getTag(R.id.tag_first) != null
                        && ((Boolean) view.getTag(R.id.tag_first)).booleanValue() ? true : false;
                Logger.e(
                        "DatePickerView.onScrollStateChanged tag = %s, firstText = %s, lastText = %s, firstChildY = %s, listViewY = %s, lastChildY = %s, view.height = %s, value = %s, height = %s", flag,
                        firstview.getText(), lastview.getText(), firstViewLocation[1], listViewLocation[1],
                        lastViewLocation[1], view.getHeight(), value, height);
                // Worked case with 40px rows: a value of 25 passes the 20px half, so the list
                // scrolls forward 40 - 25 = 15px over 15ms, while a value of 10 scrolls back 10px
                // over 10ms; a value of 0 means the list is already aligned.
                if (value > height || value == 0) {
                    // Snaps forward only when the top row is partly hidden and the last row is not
                    // already flush with the bottom; a fully hidden top row, or a flush last row,
                    // counts as aligned and goes to the else branch.
                    if (value > height && value != firstview.getHeight()
                            && lastViewLocation[1] != listViewLocation[1] + view.getHeight() - firstview.getHeight()) {
                        if (flag) {
                            int distance = firstview.getHeight() - value;
                            // scrollValue is how far the last row still sits below its
                            // flush-bottom spot; when that is positive and smaller than the normal
                            // distance, it caps the scroll so the list stops at its end.
                            int scrollValue = lastViewLocation[1]
                                    - (listViewLocation[1] + view.getHeight() - firstview.getHeight());
                            if (scrollValue <= 0 || scrollValue >= distance) {
                                scrollValue = distance;
                            }
                            Logger.e("DatePickerView.onScrollStateChanged scroll = %s", scrollValue);
                            // The distance in pixels doubles as the duration in milliseconds, so
                            // longer snaps take longer.
                            smoothScrollList(view, scrollValue, scrollValue);
                            // Clearing the flag stops the replayed idle pass from snapping again,
                            // so that pass only reads the value.
                            view.setTag(R.id.tag_first, false);
                        }
                    } else {
                        view.setTag(R.id.tag_first, false);
                        // When aligned, the middle row is firstVisible + 2; if the top row is
                        // still counted but fully hidden, or the list sits at its end, the middle
                        // is one further down at firstVisible + 3. For example, firstVisible 7
                        // with value 0 gives position 9, which is value index 7.
                        if (value == 0) {
                            firstIndex = view.getFirstVisiblePosition() + 2;
                        } else if (value == firstview.getHeight()
                                || ((lastViewLocation[1] >= listViewLocation[1] + view.getHeight()
                                        - firstview.getHeight()))) {
                            firstIndex = view.getFirstVisiblePosition() + 3;
                        }

                        if (firstIndex >= 0) {
                            if (view == hourList) {
                                // Subtracting 2 removes the top padding rows and turns the adapter
                                // position into a value index.
                                selectHour(firstIndex - 2);
                            } else if (view == minuteList) {
                                selectMinute(firstIndex - 2);
                            }
                            // The listener is told after every aligned idle pass, even when the
                            // value did not change.
                            notifyTimePicked();
                        }
                    }
                } else if (flag) {
                    Logger.e("DatePickerView.onScrollStateChanged scroll = %s", -value);
                    // -value scrolls the list back so the top row shows in full, and value serves
                    // as the duration.
                    smoothScrollList(view, -value, value);
                    view.setTag(R.id.tag_first, false);
                }
            }
        }
    }

    /**
     * Posting runs the scroll after the current scroll-state callback returns.
     */
    private void smoothScrollList(AbsListView view, int scroll, int time) {
        post(new ScrollRunnable(view, scroll, time));
    }

    private class ScrollRunnable implements Runnable {
        private int time;
        private int scroll;
        private AbsListView listView;

        public ScrollRunnable(AbsListView listView, int scroll, int time) {
            this.listView = listView;
            this.scroll = scroll;
            this.time = time;
        }

        @Override
        public void run() {
            listView.smoothScrollBy(scroll, time);
            Runnable r = new Runnable() {

                @Override
                public void run() {
                    onScrollStateChanged(listView, OnScrollListener.SCROLL_STATE_IDLE);
                }

            };
            // The replayed idle call comes 100ms after the scroll's duration, so the smooth scroll
            // has finished before positions are read; storing it in tag_second lets a later state
            // change cancel it.
            listView.setTag(R.id.tag_second, r);
            postDelayed(r, time + 100);
        }

    }

    private class NumberAdapter extends BaseAdapter {
        /*
         * Two blank items are added above and below the number items.
         */
        private Object selected;
        /**
         * padZero is never changed from true, so numbers always show two digits, for example 7 as
         * "07".
         */
        private boolean padZero = true;
        private List<Integer> values = new ArrayList<Integer>();
        private String suffix;

        public NumberAdapter(List<Integer> values, String suffix, Object selected) {
            this.values.addAll(values);
            this.suffix = suffix;
            this.selected = selected;
        }

        public NumberAdapter(List<Integer> values, Object selected) {
            this(values, "", selected);
        }

        public void setSelected(Object selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Four extra rows hold the padding; for example, 24 hours give 28 rows.
            return values.size() + 4;
        }

        @Override
        public Object getItem(int position) {
            if (position != 0 && position != 1 && position != values.size() + 2 && position != values.size() + 3) {
                return values.get(position - 2);
            }
            // -2 marks a padding row, and getView draws any negative value as a blank row.
            return -2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            TextView textView = null;
            // Recycled views are cast straight to TextView, so the item layout's root must be a
            // TextView.
            if (convertView != null) {
                textView = (TextView) convertView;
                view = convertView;
            } else {
                view = TextView.inflate(getContext(), R.layout.view_time_pick_list_item, null);
                textView = (TextView) view;
            }

            Integer value = (Integer) getItem(position);

            if (value != null && value >= 0) {
                // selected holds the boxed hour or minute, so equals matches when the row shows
                // that same number; that row is drawn at 14sp, bold, in color_fe5353.
                if (value.equals(selected)) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_fe5353));
                    textView.setTextSize(14);
                    textView.getPaint().setFakeBoldText(true);
                } else {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                    textView.setTextSize(12);
                    textView.getPaint().setFakeBoldText(false);
                }

                if (padZero) {
                    textView.setText(String.format("%02d", value) + suffix);
                } else {
                    textView.setText(String.format("%d", value) + suffix);
                }
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                textView.setTextSize(10);
                textView.setText(" ");
            }
            return view;
        }
    }

    /**
     * Takes an index into hourValues, not an hour, and ignores out-of-range indexes. It stores the
     * value, moves the list and highlights the row, but does not notify the listener.
     */
    private void selectHour(int hour) {
        if (hour < 0 || hour >= hourValues.size()) {
            return;
        }
        hourIndex = hour;
        this.hour = hourValues.get(hourIndex);
        hourList.setSelection(hourIndex);
        hourAdapter.setSelected(this.hour);
    }

    private void selectMinute(int min) {
        if (min < 0 || min >= minuteValues.size()) {
            return;
        }
        minuteIndex = min;
        minute = minuteValues.get(minuteIndex);
        minuteList.setSelection(minuteIndex);
        minuteAdapter.setSelected(minute);
    }

    private void notifyTimePicked() {
        if (timePickedListener != null)
            timePickedListener.onTimePicked(hour, minute);
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /** Shows this hour (0-23) and minute (0-59). */
    public void setTime(int hour, int minute) {
        // Because both value lists start at 0, hour and minute are used directly as indexes;
        // out-of-range arguments leave that column unchanged, and the listener is not called.
        selectHour(hour);
        selectMinute(minute);
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        timePickedListener = listener;
    }

}
