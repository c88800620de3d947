/*
 * Two side-by-side scrolling lists inflated from a layout, each showing one column of values,
 * where the middle row of a five-row window is the pick. setData fills both lists through padded
 * adapters, and setSelection scrolls and highlights them. When a scroll ends, onScrollStateChanged
 * snaps the list so a row lines up; once the list rests aligned, it reads the middle row, updates
 * the index and highlight and tells the OnPickedListener. Each list holds two tags: one records
 * that the user scrolled, the other holds a pending delayed re-check so a new scroll can cancel
 * it.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Paint;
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

import java.util.List;

public class DoublePickerView extends LinearLayout implements OnScrollListener {
    private List<? extends Object> leftData;
    private List<? extends Object> rightData;
    /**
     * Index into leftData, not an adapter position; adapter positions are offset by two.
     */
    private int leftIndex = 0;      //left selected index
    private int rightIndex = 0;         //right selected index
    private ListView leftList;
    private ListView rightList;

    private TimeAdapter leftAdapter;
    private TimeAdapter rightAdapter;
    private OnPickedListener pickedListener;

    public DoublePickerView(Context context) {
        this(context, null);
    }

    public DoublePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.view_time_picker, this);

        leftList = (ListView) findViewById(R.id.time_picker_hour_list);
        rightList = (ListView) findViewById(R.id.time_picker_minute_list);

        leftList.setSmoothScrollbarEnabled(true);
        rightList.setSmoothScrollbarEnabled(true);

        leftList.setOnScrollListener(this);
        rightList.setOnScrollListener(this);

    }

    public void setData(List<? extends Object> leftData, List<? extends Object> rightData, int leftIndex, int rightIndex) {
        this.leftData = leftData;
        this.rightData = rightData;

        // The adapters are built from the passed indices, which must be in range for the new
        // lists; setSelection then applies the passed indices.
        leftAdapter = new TimeAdapter(this.leftData, leftIndex);
        leftList.setAdapter(leftAdapter);
        rightAdapter = new TimeAdapter(this.rightData, rightIndex);
        rightList.setAdapter(rightAdapter);

        // setSelection notifies the listener, so setData does too.
        setSelection(leftIndex, rightIndex);
    }

    /**
     * Passing a data index to ListView.setSelection puts that adapter position at the top; with
     * two blank padding rows, the data item at that index is then the third, middle row of a
     * five-row window.
     */
    public void setSelection(int left, int right) {

        this.leftIndex = left;
        leftAdapter.setSelectedItem(left);
        leftList.setSelection(this.leftIndex);

        this.rightIndex = right;
        rightAdapter.setSelectedItem(right);
        rightList.setSelection(this.rightIndex);

        notifyPicked();
    }

    public int getLeftSelectIndex() {
        return leftIndex;
    }

    public int getRightSelectIndex() {
        return rightIndex;
    }

    /**
     * Wraps a list with two blank rows before and two after, so the first and last real items can
     * still reach the middle row. Adapter position p shows items.get(p - 2).
     */
    private class TimeAdapter extends BaseAdapter {

        private List<? extends Object> items;
        /**
         * Held as the object itself; getView compares by reference, so a list holding the same
         * object twice highlights both rows.
         */
        private Object selectedItem;

        public TimeAdapter(List<? extends Object> items, int selIndex) {
            super();
            this.items = items;
            this.selectedItem = items.get(selIndex);
        }

        public void setSelectedItem(int selIndex) {
            this.selectedItem = items.get(selIndex);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Two padding rows at each end; an empty list still gives four blank rows.
            return (items.size() + 4);
        }

        @Override
        public Object getItem(int position) {
            return position == 0 || position == 1 || position == items.size() + 2 || position == items.size() + 3 ? null : items.get(position - 2);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public boolean areAllItemsEnabled() {

            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = null;
            // Recycled views are reused as they are, so each branch below sets color, size and
            // text.
            if (convertView != null) {
                view = (TextView) convertView;
            } else {
                view = (TextView) View.inflate(getContext(), R.layout.view_time_pick_list_item, null);
            }

            Object item = getItem(position);
            if (item != null) {
                if (item == selectedItem) {
                    view.setTextColor(getContext().getResources().getColor(R.color.color_fe5353));
                    view.setTextSize(14);
					Paint paint = view.getPaint();
                    // Fake bold is set on the view's paint; the other branch clears it so a
                    // recycled view does not stay bold after losing selection.
                    paint.setFakeBoldText(true);
                } else {
                    view.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                    view.setTextSize(12);
                    view.getPaint().setFakeBoldText(false);
                }
                view.setText(item.toString());
            } else {
                // Padding rows show a single space.
                view.setTextColor(getContext().getResources().getColor(R.color.color_66625b));
                view.setTextSize(10);
                view.setText(" ");
            }

            return view;
        }
    }
    
    public interface OnPickedListener{
        void onTimePicked(int left, int right);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Any new scroll state removes a re-check still pending from ScrollRunnable for this list,
        // so an old re-check cannot run after the user scrolls again.
        Object tagSecond = view.getTag(R.id.tag_second);
        if (tagSecond != null && tagSecond instanceof Runnable) {
            removeCallbacks((Runnable) tagSecond);
        }

        if (view.getChildCount() > 0) {
            Logger.e("DatePickerView.onScrollStateChanged scrollState = %s", scrollState);

            // A user scroll marks the list so that the next idle state snaps once. The loop reads
            // the first five children, so at least five rows must be on screen.
            if (scrollState == OnScrollListener.SCROLL_STATE_FLING || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                view.setTag(R.id.tag_first, true);
                for (int index = 0; index < 5; index++) {
                    TextView item = (TextView) view.getChildAt(index);
                    item.setText(item.getText().toString());
                }

            } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                // 停止滚动后把选中项对齐到中间

                TextView firstChild = (TextView) view.getChildAt(0);
                // The last child's position is read only when the final padding row is showing;
                // otherwise lastChildLocation stays at zero.
                TextView lastChild = (TextView) view.getChildAt(view.getChildCount() - 1);

                int firstChildLocation[] = new int[2];
                int listViewLocation[] = new int[2];
                int lastChildLocation[] = new int[2];
                firstChild.getLocationInWindow(firstChildLocation);
                view.getLocationInWindow(listViewLocation);

                if (view.getLastVisiblePosition() == view.getAdapter().getCount() - 1) {
                    lastChild.getLocationInWindow(lastChildLocation);
                }

                // Half a row height is the threshold between snapping back and snapping forward;
                // it assumes all rows have the same height.
                final int height = firstChild.getHeight() / 2;

                // How far the first visible row has scrolled above the list's top edge.
                final int value = listViewLocation[1] - firstChildLocation[1];
                final boolean tag = view.getTag(R.id.tag_first) != null ? ((Boolean) view.getTag(R.id.tag_first)).booleanValue() : false;

                Logger.e("DatePickerView.onScrollStateChanged tag = %s, firstText = %s, lastText = %s, firstChildY = %s, listViewY = %s, lastChildY = %s, view.height = %s, value = %s, height = %s",
                        tag, firstChild.getText(), lastChild.getText(), firstChildLocation[1], listViewLocation[1], lastChildLocation[1], view.getHeight(), value, height);

                // Less than half a row is hidden, so the list scrolls back by value to show the
                // row fully. Example with 60 px rows: value 20 is at most 30, so the list scrolls
                // by -20 over 20 ms. The snap happens only when the user-scroll tag is set, and it
                // clears the tag.
                if (value <= height && value != 0) {
                    if (tag) {
                        Logger.e("DatePickerView.onScrollStateChanged scroll = %s", -value);
                        scheduleSmoothScroll(view, -value, value);
                        view.setTag(R.id.tag_first, false);
                    }
                } else if (value > height && value != firstChild.getHeight()
                        && lastChildLocation[1] != listViewLocation[1] + view.getHeight() - firstChild.getHeight()) {
                    if (tag) {
                        int remaining = firstChild.getHeight() - value;
                        int distance = lastChildLocation[1] - (listViewLocation[1] + view.getHeight() - firstChild.getHeight());
                        if (distance <= 0 || distance >= remaining) {
                            distance = remaining;
                        }
                        Logger.e("DatePickerView.onScrollStateChanged scroll = %s", distance);
                        scheduleSmoothScroll(view, distance, distance);
                        view.setTag(R.id.tag_first, false);
                    }
                } else {

                    // Aligned: at rest the middle of five rows is the first visible position plus
                    // two, or plus three when the first child sits fully above the top or the list
                    // is at its end; otherwise index is -1 and nothing is picked.
                    view.setTag(R.id.tag_first, false);

                    int index = value == 0 ? view.getFirstVisiblePosition() + 2: (value == firstChild.getHeight() || lastChildLocation[1] >= listViewLocation[1] + view.getHeight() - firstChild.getHeight() ? view.getFirstVisiblePosition() + 3 : -1);

                    if (index >= 0) {
                        if (view == leftList) {
                            // Subtracting the two padding rows turns the adapter position into a
                            // data index.
                            index = index - 2;
                            selectLeft(index);
                        } else if (view == rightList) {
                            index = index - 2;
                            selectRight(index);
                        }
                        // Called even when selectLeft or selectRight rejected the index, in which
                        // case the listener receives the previous indices.
                        notifyPicked();
                    }

                }

            }
        }
    }


    /**
     * The third argument reaches smoothScrollBy as the duration in milliseconds; callers pass the
     * distance, so a 20 px snap takes 20 ms.
     */
    private void scheduleSmoothScroll(AbsListView view, int dx, int dy) {

        post(new ScrollRunnable(view, dx, dy));
    }

    private class ScrollRunnable implements Runnable {
        private AbsListView view;
        private int dx;
        private int dy;

        ScrollRunnable(AbsListView view, int dx, int dy) {
            this.view = view;
            this.dx = dx;
            this.dy = dy;
        }

        @Override
        public void run() {
            view.smoothScrollBy(dx, dy);
            // Scheduled for when the scroll should be done, its duration plus 100 ms. It reruns
            // the idle handler, which then finds the list aligned and picks the row; the snap
            // already cleared the user-scroll tag, so it does not snap again.
            Runnable rb = new Runnable() {

                @Override
                public void run() {
                    onScrollStateChanged(view, OnScrollListener.SCROLL_STATE_IDLE);
                }
            };
            // Stored on the list so the next onScrollStateChanged can remove it.
            view.setTag(R.id.tag_second, rb);
            postDelayed(rb, dy+100);
        }
    };


    /**
     * Out-of-range indices are ignored and the current selection stays.
     */
    private void selectLeft(int index) {
        if (index >= 0 && index < leftData.size()) {
            leftIndex = index;
            leftList.setSelection(leftIndex);
            leftAdapter.setSelectedItem(leftIndex);
        }
    }

    private void selectRight(int index) {
        if (index >= 0 && index < rightData.size()) {
            rightIndex = index;
            rightList.setSelection(rightIndex);
            rightAdapter.setSelectedItem(rightIndex);
        }
    }

    private void notifyPicked() {
        if (pickedListener != null) {
            pickedListener.onTimePicked(leftIndex, rightIndex);
        }
    }

    public void setOnPickedListener(OnPickedListener pickedListener) {
        this.pickedListener = pickedListener;
    }
}
