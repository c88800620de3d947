/*
 * Row data for a dialog list, pairing a list position and a seat number with display text and a
 * status value.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class DailogListBean {
    public int position;
    public int seat;
    public String showText;
    public int status;

    public static DailogListBean from(Context context, int position, int seat, int stringid, String showText, int status) {
        MethodTracer.i(20787);
        DailogListBean listBean = new DailogListBean();
        listBean.position = position;
        listBean.seat = seat;
        // Explicit showText always wins, and the string resource is looked up only when it is
        // null; with a null context or stringid 0, showText stays null.
        if (showText != null) {
            listBean.showText = showText;
        } else {
            if (context != null && stringid != 0) {
                listBean.showText = context.getString(stringid);
            }
        }

        listBean.status = status;
        MethodTracer.o(20787);
        return listBean;
    }
}
