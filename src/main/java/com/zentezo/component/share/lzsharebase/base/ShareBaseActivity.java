package com.zentezo.component.share.lzsharebase.base;

import android.app.Activity;
import android.content.Intent;

import com.zentezo.component.share.lzsharebase.receiver.ShareCallbackReceiver;

import java.util.Map;

/**
 * Base of the transparent bridge activities that hand a share to another app. The result goes back
 * to the platform's proxy as a broadcast to ShareCallbackReceiver ("platformType", "status",
 * "errCode", "errStr" and the given extras). While mIsFinishActivity is true the activity finishes
 * itself when it comes back to the front.
 */
public abstract class ShareBaseActivity extends Activity {
    private boolean mIsFinishActivity = true;
    private boolean resumedBefore;

    public abstract int getPlatformType();

    /** Log tag: the bridge activity's class name. */
    public String getTag() {
        return getClass().getSimpleName();
    }

    public void setMIsFinishActivity(boolean isFinishActivity) {
        mIsFinishActivity = isFinishActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedBefore && mIsFinishActivity && !isFinishing()) {
            finish();
        }
        resumedBefore = true;
    }

    public void sendShareCallBackBroadcast(int status, int errCode, String errStr, Map<String, ?> extras) {
        Intent intent = new Intent(this, ShareCallbackReceiver.class);
        intent.putExtra("platformType", getPlatformType());
        intent.putExtra("status", status);
        intent.putExtra("errCode", errCode);
        intent.putExtra("errStr", errStr);
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    intent.putExtra(entry.getKey(), (Integer) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(entry.getKey(), (Boolean) value);
                } else if (value != null) {
                    intent.putExtra(entry.getKey(), value.toString());
                }
            }
        }
        sendBroadcast(intent);
    }
}
