/*
 * Holds time, device id, os, token and ip values and formats them as text in toString.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MarketBean {

    @Override
    public String toString() {
        MethodTracer.i(54820);
        // String fields are wrapped in single quotes and null ones print as 'null'. os reads
        // "android" unless it is reassigned.
        String testStr = "MarketBean{" +
                "time=" + time +
                ", device_id='" + device_id + '\'' +
                ", os='" + os + '\'' +
                ", token='" + token + '\'' +
                ", ip='" + ip + '\'' +
                '}';
        MethodTracer.o(54820);
        return testStr;
    }

    public long time;
    public String device_id;
    public String os = "android";
    public String token;
    public String ip;



}
