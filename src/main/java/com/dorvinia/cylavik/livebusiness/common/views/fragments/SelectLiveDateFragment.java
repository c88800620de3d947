/*
 * Lets the user set the start and end of a live with two date-and-time pickers, showing one picker
 * at a time below its row. Tapping a row swaps which picker is visible, and each picker's pick
 * callback writes the chosen time, formatted, into its row. Initial times come from the
 * "intent_start_time" and "intent_end_time" arguments in onCreateView. On save, the range is
 * checked against the current time and against itself. Only a valid range reaches the registered
 * listener, which then reads the result through getStartTime and getEndTime. The lifecycle
 * overrides add NBS session reporting around the super calls.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.InterpretLineItem;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.DateAndTimePickerView;

import java.util.Date;

@NBSInstrumented
public class SelectLiveDateFragment extends BaseFragment {

    /**
     * Rows that show the chosen times and open their pickers; the pickers below are the only store
     * of the selected values.
     */
    private InterpretLineItem startItem;
    private InterpretLineItem endItem;
    private DateAndTimePickerView startPicker;
    private DateAndTimePickerView endPicker;
    private View saveButton;

    /**
     * Optional; when unset, a valid save does nothing.
     */
    private OnSelectLiveDateListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Starts the NBS trace before the base onCreate and closes it after.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_select_live_date, container, false);
        bindViews(view);
        bindListeners();

        // No factory sets these keys; the caller must supply arguments, and a missing key reads as
        // 0, the epoch, which the start check on save rejects.
        setDateRange(getArguments().getLong("intent_start_time"),
                getArguments().getLong("intent_end_time"));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment");
        return view;
    }

    /** The base's steps: the layout is inflated and set up in onCreateView above. */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_live_date;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    /**
     * Finds the views and gives the rows and pickers a light-on-dark look: translucent white
     * titles and dividers, white descriptions, and a shared picker background.
     */
    private void bindViews(View view) {
        startItem = view.findViewById(R.id.select_live_start_item);
        endItem = view.findViewById(R.id.select_live_end_item);
        startPicker = view.findViewById(R.id.select_live_start_picker);
        endPicker = view.findViewById(R.id.select_live_end_picker);
        saveButton = view.findViewById(R.id.save_select_date);

        startItem.setTitle(R.string.read_or_write_live_info_start_time);
        endItem.setTitle(R.string.read_or_write_live_info_end_time);
        startPicker.setTimeContainerBackground(getResources().getDrawable(R.drawable.shape_live_date_picker_bg));
        endPicker.setTimeContainerBackground(getResources().getDrawable(R.drawable.shape_live_date_picker_bg));
        startPicker.setVerticalDividerColor(getResources().getColor(R.color.color_1affffff));
        endPicker.setVerticalDividerColor(getResources().getColor(R.color.color_1affffff));
        startItem.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        startItem.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        startItem.setDividerColor(getResources().getColor(R.color.color_1affffff));
        endItem.setTitleColor(getResources().getColor(R.color.color_4cffffff));
        endItem.setDescriptionColor(getResources().getColor(R.color.color_ffffff));
        endItem.setDividerColor(getResources().getColor(R.color.color_1affffff));
    }

    /**
     * The listeners are bound before setDateRange runs, so any pick callback the pickers raise
     * while it sets their times already reaches the rows.
     */
    private void bindListeners() {
        startItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showPicker(0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        endItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showPicker(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        startPicker.setOnDateAndTimePickedListener(new DateAndTimePickerView.OnDateAndTimePickedListener() {
            @Override
            public void onTimePicked(long time) {
                // Ignores the time argument and reads the full Date back from the picker.
                showStartTime(startPicker.getDateAndTime());
            }
        });

        endPicker.setOnDateAndTimePickedListener(new DateAndTimePickerView.OnDateAndTimePickedListener() {
            @Override
            public void onTimePicked(long time) {
                showEndTime(endPicker.getDateAndTime());
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Invalid input only shows a toast; the listener is not called.
                if (isDateRangeValid()) {
                    if (listener != null) {
                        listener.onSelectLiveDateSave();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Loads both pickers and always returns to showing the start picker, whichever one was open.
     */
    public void setDateRange(long startTime, long endTime) {
        Date start = new Date(startTime);
        Date end = new Date(endTime);
        startPicker.setDateAndTime(start);
        endPicker.setDateAndTime(end);
        showPicker(0);
    }

    private void showStartTime(Date time) {
        StringBuilder sb = new StringBuilder();
        // getMonth is zero-based, hence the +1. March 5 at 09:07 becomes "03", the month string,
        // "05", the day string, then " 09:07", in the default time zone.
        sb.append(String.format("%02d", time.getMonth() + 1))
                .append(getContext().getString(R.string.month))
                .append(String.format("%02d", time.getDate()))
                .append(getContext().getString(R.string.day))
                .append(" ")
                .append(String.format("%02d", time.getHours()))
                .append(":")
                .append(String.format("%02d", time.getMinutes()));
        startItem.setDescription(sb.toString());
    }

    /**
     * Same format as showStartTime; it fills the end row.
     */
    private void showEndTime(Date time) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%02d", time.getMonth() + 1))
                .append(getContext().getString(R.string.month))
                .append(String.format("%02d", time.getDate()))
                .append(getContext().getString(R.string.day))
                .append(" ")
                .append(String.format("%02d", time.getHours()))
                .append(":")
                .append(String.format("%02d", time.getMinutes()));
        endItem.setDescription(sb.toString());
    }

    // 0 shows the start picker, 1 shows the end picker
    private void showPicker(int state) {
        // The row whose picker is open gets the up arrow and the other row the down arrow; any
        // other value leaves the screen unchanged.
        switch (state) {
            case 0:
                startItem.setRightIconFont(R.string.ic_up);
                endItem.setRightIconFont(R.string.ic_down);
                startPicker.setVisibility(View.VISIBLE);
                endPicker.setVisibility(View.GONE);
                break;
            case 1:
                startItem.setRightIconFont(R.string.ic_down);
                endItem.setRightIconFont(R.string.ic_up);
                startPicker.setVisibility(View.GONE);
                endPicker.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The callback carries no data, so the host reads both times from the getters after it fires.
     */
    public void setOnSelectLiveDateListener(OnSelectLiveDateListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the picker's current value whether or not it has passed isDateRangeValid.
     */
    public Date getStartTime() {
        return startPicker.getDateAndTime();
    }

    public Date getEndTime() {
        return endPicker.getDateAndTime();
    }

    /**
     * Checks run in order and only the first failure is shown. A start before now fails first. An
     * end equal to the start also fails: start 10:00 with end 10:00 gives the end-too-early toast.
     */
    private boolean isDateRangeValid() {
        boolean isValid = false;
        // The current time is read at the moment of saving, so a range that was valid when picked
        // can fail later.
        if (startPicker.getDateAndTime().getTime() < System.currentTimeMillis()) {
            ToastUtils.showToast(getContext(), getString(R.string.read_or_write_live_info_toast_start_too_early));
        } else if (endPicker.getDateAndTime().getTime() <= startPicker.getDateAndTime().getTime()) {
            ToastUtils.showToast(getContext(), getString(R.string.read_or_write_live_info_toast_end_too_early));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onPause() {
        // Reports the pause, with the visibility flag, before the base class runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The begin and end calls bracket the base resume for the NBS agent.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment");
    }

    @Override
    public void onStart() {
        // The NBS calls mark the start and the end of the base onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.livebusiness.common.views.fragments.SelectLiveDateFragment");
    }

    /**
     * Implemented by the host to learn that the user saved a valid range.
     */
    public interface OnSelectLiveDateListener {
        void onSelectLiveDateSave();
    }
}
