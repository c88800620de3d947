/*
 * Carries the outcome of binding a phone at login as an int result, where success() builds an
 * event with 1 and failure() one with 0, each between MethodTracer entry and exit calls sharing
 * one id.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.events;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 登录绑定手机结果通知
 */
public class LoginPhoneBindResultEvent {

    /**
     * 结果码 0：失败，1：成功
     */
    public int result;

    /**
     * Accepts any int; only the two factories keep the value to 0 or 1.
     */
    public LoginPhoneBindResultEvent(int result) {
        this.result = result;
    }

    public static LoginPhoneBindResultEvent success() {
        MethodTracer.i(51277);
        LoginPhoneBindResultEvent event = new LoginPhoneBindResultEvent(1);
        MethodTracer.o(51277);
        return event;
    }

    public static LoginPhoneBindResultEvent failure() {
        MethodTracer.i(51278);
        LoginPhoneBindResultEvent event = new LoginPhoneBindResultEvent(0);
        MethodTracer.o(51278);
        return event;
    }
}
