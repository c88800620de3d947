/*
 * Shows a network-trouble banner whose visibility, text and click action follow an integer state
 * passed to setNetState. State -1 hides it, 0 and 1 show it with different tooltip strings, and
 * other values only store the state. A click opens NetConnToServerFailActivity when the state is
 * 1. Otherwise it opens NetUnConnectedHelpActivity and also hides the banner if ConnectivityUtils
 * reports a connection.
 */
package com.dorvinia.cylavik.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentezo.component.basetool.network.ConnectivityUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.settings.NetUnConnectedHelpActivity;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.network.checker.NetConnToServerFailActivity;

public class UnConnectView extends RelativeLayout {

    /**
     * 提示文案
     */
    private TextView tipsView;
    /**
     * Last value passed to setNetState; it is 0 before that, which the click handler treats like
     * any state other than 1.
     */
    private int netState;

    public UnConnectView(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public UnConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // Layout children are attached to this view itself, which is where tv_tips is looked up.
        inflate(context, R.layout.view_net_unconnect, this);
        tipsView = findViewById(R.id.tv_tips);
        setOnClickListener(v -> {
            PPLogUtil.logFormatted(" onClick current netWork state = %s", netState);
            if (netState == 1) {
                getContext().startActivity(NetConnToServerFailActivity.intentFor(getContext()));
                return;
            }
            getContext().startActivity(NetUnConnectedHelpActivity.intentFor(getContext()));
            // Checked after the help screen is started; the banner hides if the device is already
            // connected.
            if (ConnectivityUtils.isConnect(getContext())) {
                setNetUnconnectedStatusVisibility(false);
            }
        });
    }

    private void setHeaderTips(String tips) {
        PPLogUtil.logFormatted(" setHeaderTips tips = %s，isVisible=%s", tips, getVisibility());
        // Null or empty text keeps the previous tip.
        if (!TextUtils.isNullOrEmpty(tips)) {
            tipsView.setText(tips);
        }
    }

/**
 * 设置无网络状态栏是否可见
 *
 * @param isVisible
 */
private void setNetUnconnectedStatusVisibility(boolean isVisible) {
    PPLogUtil.logFormatted(" setNetUnconnectedStatusVisibility isVisible = %s", isVisible);
    setVisibility(isVisible ? VISIBLE : GONE);
}

public void setNetState(int state) {
    // Logs the state held before it is replaced.
    PPLogUtil.logFormatted(" setNetState current netWork state = %s", netState);
    netState = state;
    // Values other than -1, 0 and 1 leave visibility and text unchanged.
    switch (netState) {
        case -1:
            setNetUnconnectedStatusVisibility(false);
            break;
        case 0:
            setNetUnconnectedStatusVisibility(true);
            setHeaderTips(getResources().getString(R.string.net_unconnected_tooltip));
            break;
        case 1:
            setNetUnconnectedStatusVisibility(true);
            setHeaderTips(getResources().getString(R.string.net_unconnected_net_check_tooltip));
            break;
    }
}
}
