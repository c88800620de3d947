package com.dorvinia.cylavik.netcheck.checker.callback;

import com.dorvinia.cylavik.netcheck.checker.model.CheckAddressBean;

import org.json.JSONObject;

/**
 * Told how a {@link com.dorvinia.cylavik.netcheck.checker.netchecktask.NetCheckTask} goes, on the main
 * thread: its start, no network, each new kind of check, the check addresses loaded, each address tried
 * (its number, the address, the count done and in all, its line), and the end with the result as JSON,
 * the result text and the log.
 */
public interface NetCheckCallback {
    void onNetDisconn(String message);

    void onCheckTypeChange(int type, String message);

    void loadCheckAddressBean(CheckAddressBean bean, String log);

    void netCheckProgress(int index, Object address, int done, int total, String line);

    void onSuccess(JSONObject json, String result, String log);

    void onFailed(JSONObject json, Exception e, String result);

    void onStart();
}
