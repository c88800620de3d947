/*
 * Runs a complete network check on a new thread: device info, a DNS lookup of the given host, then
 * every step NetChecker.steps builds from the check addresses. Each step adds a line to the result
 * text and the session log, and a true or false entry under its title in the results JSON. Every
 * callback call is posted to the main thread through one Handler, so setCallback must come before
 * start.
 */
package com.dorvinia.cylavik.netcheck.checker.netchecktask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvinia.cylavik.netcheck.checker.NetChecker;
import com.dorvinia.cylavik.netcheck.checker.callback.NetCheckCallback;
import com.dorvinia.cylavik.netcheck.checker.model.CheckAddressBean;
import com.dorvinia.cylavik.netcheck.checker.model.CheckModel;
import com.dorvinia.cylavik.netcheck.util.NetCheckInfo;
import com.dorvinia.cylavik.sdk.platformtools.NetworkUtils;

import org.json.JSONObject;

import java.net.InetAddress;
import java.util.List;

/**
 * A full network check on a thread of its own: the device facts, the app server host's DNS, then each
 * check address ({@link CheckAddressBean}) in turn. Each step goes into the result text, the log and
 * the result JSON; the callback hears of it on the main thread, and the check succeeds when every
 * step did.
 */
public class NetCheckTask {

    public static final int TYPE_LOAD_ADDRESSES = 1;
    public static final int TYPE_CHECK_ADDRESSES = 2;

    /**
     * One Handler on the main looper runs posted callbacks in the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NetCheckCallback callback;

    public NetCheckTask setCallback(NetCheckCallback callback) {
        this.callback = callback;
        return this;
    }

    public NetCheckTask build() {
        return this;
    }

    public void start(Context context, String host) {
        // onStart is posted even when offline, so the callback sees onStart before onNetDisconn.
        post(() -> callback.onStart());
        if (!NetworkUtils.isConnected(context)) {
            post(() -> callback.onNetDisconn("network disconnected"));
            return;
        }
        new Thread(() -> run(host), "NetCheckTask").start();
    }

    private void run(String host) {
        JSONObject json = new JSONObject();
        StringBuilder text = new StringBuilder();
        // The log begins with the session and, unlike text, leaves out device info.
        StringBuilder log = new StringBuilder("session: ").append(CheckModel.getSession()).append('\n');
        try {
            text.append(NetCheckInfo.getBaseInfo(json));
            post(() -> callback.onCheckTypeChange(TYPE_LOAD_ADDRESSES, "loading check addresses"));
            CheckAddressBean bean = CheckAddressBean.getCheckAddressData();
            // A snapshot is needed because the builder keeps growing on this thread while the main
            // thread reads.
            String loadLog = log.toString();
            post(() -> callback.loadCheckAddressBean(bean, loadLog));

            post(() -> callback.onCheckTypeChange(TYPE_CHECK_ADDRESSES, "checking addresses"));
            boolean allOk = true;
            JSONObject results = new JSONObject();
            List<NetChecker.Step> steps = NetChecker.steps(bean);
            // One more than the steps, because index 0 is the host's DNS lookup. With 4 steps,
            // total is 5 and progress runs from 1/5 to 5/5.
            int total = steps.size() + 1;
            for (int i = 0; i < total; i++) {
                String title;
                String line;
                boolean ok;
                try {
                    if (i == 0) {
                        title = "DNS " + host;
                        line = title + ": OK " + InetAddress.getByName(host).getHostAddress();
                    } else {
                        NetChecker.Step step = steps.get(i - 1);
                        title = step.title;
                        line = title + ": OK " + step.attempt.call();
                    }
                    ok = true;
                } catch (Exception e) {
                    // The title is set again here because the assignment in try may not have run
                    // before the throw.
                    title = i == 0 ? "DNS " + host : steps.get(i - 1).title;
                    line = title + ": FAILED " + e;
                    ok = false;
                }
                allOk &= ok;
                // Titles are JSON keys, so two steps with the same title keep only the later
                // result.
                results.put(title, ok);
                text.append(line).append('\n');
                log.append(line).append('\n');
                // These effectively final copies let the posted lambda see this iteration's
                // values.
                int index = i + 1;
                String address = title;
                String progressLine = line;
                post(() -> callback.netCheckProgress(index, address, index, total, progressLine));
            }
            json.put("results", results);
            text.append(NetCheckInfo.getExtraInfo(json));
            String result = text.toString();
            String checkLog = log.toString();
            if (allOk) {
                post(() -> callback.onSuccess(json, result, checkLog));
            } else {
                // A failed step passes a null exception; onFailed gets the result text but not the
                // log.
                post(() -> callback.onFailed(json, null, result));
            }
        } catch (Exception e) {
            String result = text.append(e).toString();
            post(() -> callback.onFailed(json, e, result));
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
