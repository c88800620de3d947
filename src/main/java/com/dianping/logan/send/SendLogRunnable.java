/*
 * Runs one log-upload job on whatever thread executes it. run checks the configured SendLogAction,
 * turns its c value into a Uri, hands everything to the subclass's sendLog, and then reports
 * through the optional listener. setAction must be called before the runnable executes, or run
 * only reports and returns. Subclasses do the transfer in sendLog and may use taskStateCallback,
 * the one field visible to them.
 */
package com.dianping.logan.send;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.logan.action.SendLogAction;
import com.dorvinia.cylavik.lzlogan.upload.callback.TaskStateCallback;

import java.io.File;

public abstract class SendLogRunnable implements Runnable {

    private SendLogAction action;
    private Context context;
    private OnSendLogCallBackListener callBackListener;
    protected TaskStateCallback taskStateCallback;

    public SendLogRunnable(Context context) {
        this.context = context;
    }

    public void setCallBackListener(OnSendLogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setAction(SendLogAction action) {
        this.action = action;
    }

    public void setTaskStateCallback(TaskStateCallback taskStateCallback) {
        this.taskStateCallback = taskStateCallback;
    }

    @Override
    public void run() {
        // A missing action and an empty c both end run early, but the listener still receives the
        // same code it gets after a send.
        if (action == null) {
            if (callBackListener != null) {
                callBackListener.onCallBack(10002);
            }
            return;
        }

        if (TextUtils.isEmpty(action.c)) {
            if (callBackListener != null) {
                callBackListener.onCallBack(10002);
            }
            return;
        }

        // send type 1 carries a uri string, the other types a file path
        Uri uri;
        if (action.a == 1) {
            uri = Uri.parse(action.c);
        } else if (action.a == 2) {
            uri = Uri.fromFile(new File(action.c));
        } else if (action.a == 4) {
            uri = Uri.fromFile(new File(action.c));
        } else {
            uri = Uri.fromFile(new File(action.c));
        }

        // timeout is always passed as 0 and attachJson as null. The listener fires only after
        // sendLog returns, so it marks the end of that call, not necessarily of work the subclass
        // starts elsewhere.
        sendLog(context, action.a, action.b, uri, action.d, 0, action.f, null);
        if (callBackListener != null) {
            callBackListener.onCallBack(10002);
        }

    }

    public interface OnSendLogCallBackListener {
        void onCallBack(int code);
    }

    /**
     * Subclasses perform the upload here. The action's a, b, d and f values arrive as sendType,
     * logId, url and token.
     */
    public abstract void sendLog(Context context, int sendType, String logId,
                                 Uri uri, String url, int timeout, String token,
                                 String attachJson);

}
