package com.dorvinia.cylavik.payway;

import android.app.Activity;

import org.json.JSONObject;

import pay.cylavik.dorvinia.com.core.OnPayListener;

/**
 * Pays an order through one channel; the outcome goes to the listener.
 */
public interface IPay {
    void pay(PayManger.PayChannel channel, Activity act, String token, long orderId, JSONObject params,
             OnPayListener listener, long timeout);
}
