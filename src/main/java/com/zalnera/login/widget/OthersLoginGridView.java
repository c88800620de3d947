/*
 * Shows third-party login icons in a RelativeLayout and reports icon taps to an
 * OnLoginClickListenter. The constructors inflate the layout and look up its views. setSupport
 * then makes the QQ (24) and WeChat (22) icons visible and clickable and shows the shared tip.
 * When it shows at least one icon, updateRecordTip reads the last login type from preferences,
 * which uses codes 3 and 2. If that icon is visible, the record tip is anchored right of and above
 * it.
 */
package com.zalnera.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnera.login.R;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;

public class OthersLoginGridView extends RelativeLayout {

    private View tmpView;
    private TextView othersLoginTip;
    private ImageView wechatLoginIcon;
    private ImageView qqLoginIcon;
    private TextView loginRecordTip;
    /**
     * A single listener; a later call to setOnLoginClickListenter replaces the earlier one.
     */
    private OnLoginClickListenter listener;

    public OthersLoginGridView(Context context) {
        super(context);
        initViews();
    }

    public OthersLoginGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OthersLoginGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflates straight into this layout, so the findViewById calls below search its own
        // children.
        inflate(getContext(),R.layout.view_login_others_layout,this);
        othersLoginTip = (TextView) findViewById(R.id.tv_others_login_tip);
        wechatLoginIcon = (ImageView) findViewById(R.id.iv_wechat_login);
        qqLoginIcon = (ImageView) findViewById(R.id.iv_qq_login);
        loginRecordTip = (TextView) findViewById(R.id.tv_befor_login_record);
        tmpView = findViewById(R.id.v_login_others_tmp);
    }

    public void setOnLoginClickListenter(OnLoginClickListenter listenter){
        this.listener = listenter;
    }

    /**
     * Null or empty input returns without changing any view; types other than 24 and 22 are
     * skipped.
     */
    public void setSupport(int... loginTypes) {
        if (loginTypes == null || loginTypes.length <= 0) {
            return;
        }
        int ct = 0;
        for (int type : loginTypes) {
            if (24 == type) {
                qqLoginIcon.setVisibility(VISIBLE);
                qqLoginIcon.setOnClickListener(this::onQqClick);
                // ct counts matches, not distinct types: setSupport(24, 24) gives 2 and so shows
                // tmpView.
                ++ct;
            }
            if (22 == type) {
                wechatLoginIcon.setVisibility(VISIBLE);
                wechatLoginIcon.setOnClickListener(this::onWechatClick);
                ++ct;
            }
        }
        if (ct > 0) {
            othersLoginTip.setVisibility(VISIBLE);
            // tmpView appears only when two or more matches were counted.
            tmpView.setVisibility(ct>1?VISIBLE:GONE);
            updateRecordTip();
        } else {
            othersLoginTip.setVisibility(GONE);
            // ct is 0 in this branch, so tmpView is always hidden here.
            tmpView.setVisibility(ct>1?VISIBLE:GONE);
            qqLoginIcon.setVisibility(GONE);
            wechatLoginIcon.setVisibility(GONE);
        }
    }

    final void onQqClick(View v) {
        if (null != this.listener) {
            // Reports the same code, 24 or 22, that setSupport used to enable this icon.
            listener.onLoginClck(24);
        }
    }

    final void onWechatClick(View v) {
        if (null != this.listener) {
            listener.onLoginClck(22);
        }
    }

    // Last login type: 3 is QQ, 2 is WeChat
    private void updateRecordTip() {
        // These stored codes differ from the 24 and 22 that setSupport and the click callbacks
        // use.
        int loginType = SharedPreferencesCommonUtils.getLoginBeforeType();
        if (loginType != 3 && loginType != 2) {
            return;
        }
        // The tip is shown only next to a visible icon; if the remembered icon is hidden, the tip
        // keeps its current visibility.
        if (loginType == 3 && qqLoginIcon.getVisibility() == GONE) {
            return;
        }
        if (loginType == 2 && wechatLoginIcon.getVisibility() == GONE) {
            return;
        }
        loginRecordTip.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loginRecordTip.getLayoutParams();
        if (params != null) {
            // The old anchors are removed first so that the new anchor replaces them rather than
            // leaving a rule for the other icon.
            params.removeRule(RelativeLayout.RIGHT_OF);
            params.removeRule(RelativeLayout.ABOVE);
            params.addRule(RelativeLayout.RIGHT_OF, loginType == 3 ? qqLoginIcon.getId() : wechatLoginIcon.getId());
            params.addRule(RelativeLayout.ABOVE, loginType == 3 ? qqLoginIcon.getId() : wechatLoginIcon.getId());
            // Setting the params again is what makes the layout apply the changed rules.
            loginRecordTip.setLayoutParams(params);
        }
    }

    public interface OnLoginClickListenter{
        void onLoginClck(int loginType);
    }
}
