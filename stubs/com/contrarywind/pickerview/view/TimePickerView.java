// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, package
// com.contrarywind.pickerview here; not served by any registry). show() lays a panel over the bottom
// of the activity's content, as the library does outside dialog mode: a title bar (cancel, title,
// confirm) over one wheel a shown field (android.widget.NumberPicker in place of the library's own
// WheelView), kept within the range and starting on the given date. Confirm hands the chosen date to
// the listener and closes the panel; cancel and a tap outside close it. The wheels show three rows
// at their own spacing, so the line spacing and visible-row count are kept but not drawn.
package com.contrarywind.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.contrarywind.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private FrameLayout root;
    private ViewGroup parent;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        start = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2101);
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clamp();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = activityOf(options.context);
        if (activity == null) {
            return;
        }
        if (root == null) {
            root = buildViews(activity);
        }
        parent = activity.findViewById(android.R.id.content);
        parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return root != null && root.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private FrameLayout buildViews(Context context) {
        FrameLayout outside = new FrameLayout(context);
        outside.setBackground(new ColorDrawable(0x60000000));
        outside.setClickable(true);
        outside.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(new ColorDrawable(options.bgColor));
        panel.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackground(new ColorDrawable(options.titleBgColor));
        int pad = dp(context, 16);
        TextView cancel = text(context, options.cancelText, options.cancelColor, pad);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = text(context, options.titleText, options.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(context, options.submitText, options.submitColor, pad);
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onTimeSelect(current.getTime(), v);
            }
            dismiss();
        });
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 44)));

        View divider = new View(context);
        divider.setBackground(new ColorDrawable(options.dividerColor));
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= 29) {
                // Text colour is set only from API 29, where NumberPicker.setTextColor exists.
                // textColorOut is never applied here, while the library draws the rows off the
                // centre in that colour.
                wheel.setTextColor(options.textColorCenter);
            }
            // The whole wheel shifts, not just its text as the library's offset does, so a large
            // offset can push this wheel over its neighbour.
            wheel.setTranslationX(options.textXOffset[i]);
            final int index = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWheels();

        outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return outside;
    }

    /** A wheel moved: its field takes the value (months are shown 1-based), the rest stay in range. */
    private void onWheel(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(field, value);
        } else {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, field == Calendar.MONTH ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        refreshWheels();
    }

    /** Each wheel offers the values that keep the date within the range, given the fields before it. */
    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
            } else if (sameUpTo(current, start, i)) {
                min = start.get(field);
            }
            if (field != Calendar.YEAR && sameUpTo(current, end, i)) {
                max = end.get(field);
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(min, max) + offset);
            wheel.setMinValue(min + offset);
            wheel.setMaxValue(Math.max(min, max) + offset);
            wheel.setValue(current.get(field) + offset);
            wheel.setWrapSelectorWheel(options.cyclic);
        }
    }

    /** Whether a and b agree on every field before the one at index. */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void clamp() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private static TextView text(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
