/*
 * Row view that shows a start time and an end time, each formatted from epoch milliseconds in the
 * device's default time zone.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.Date;

public class LiveInfoTimeQuantumItem extends RelativeLayout {
    private TextView startTimeView;
    private TextView endTimeView;

    public LiveInfoTimeQuantumItem(Context context) {
        super(context);
        initView();
    }

    public LiveInfoTimeQuantumItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveInfoTimeQuantumItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        MethodTracer.i(108603);
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_info_time_quantum_item, this, true);
        startTimeView = findViewById(R.id.time_quantum_start);
        endTimeView = findViewById(R.id.time_quantum_end);
        MethodTracer.o(108603);
    }

    /**
     * Each value is formatted on its own, so an end time before the start time is shown as given.
     */
    public void setTimeQuantum(long startTime, long endTime){
        MethodTracer.i(108604);
        startTimeView.setText(formatTime(startTime));
        endTimeView.setText(formatTime(endTime));
        MethodTracer.o(108604);
    }

    /**
     * Builds a two-digit month, the localized month suffix, a two-digit day, the localized day
     * suffix, a space, then HH:mm in 24-hour time. getMonth is zero-based, hence the +1: a value
     * of 2 prints "03", and hour 9 with minute 7 prints "09:07".
     */
    private String formatTime(long time){
        MethodTracer.i(108605);
        Date date = new Date(time);
        String result = String.format("%02d", (date.getMonth() + 1)) + getContext().getString(R.string.user_profile_month) +
                String.format("%02d", date.getDate()) + getContext().getString(R.string.user_profile_day) + " " +
                String.format("%02d", date.getHours()) + ":" +
                String.format("%02d", date.getMinutes());
        MethodTracer.o(108605);
        return result;
    }
}
