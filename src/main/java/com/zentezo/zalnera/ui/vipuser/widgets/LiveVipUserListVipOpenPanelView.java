/*
 * Shows the bottom panel of the VIP list in one of two states, chosen from VipManager when the
 * layout finishes inflating. A non-VIP user sees the open texts with the medal hidden. A VIP sees
 * the VIP description as title, the expiry date in the subtitle and the badge image. The action
 * button gets its listener only through setOnOpenClickListener, which captures the room id; a
 * click navigates through UserProfileNavigator and then reports an event.
 */
package com.zentezo.zalnera.ui.vipuser.widgets;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.managers.vip.VipManager;
import com.zentezo.zalnera.tools.UserProfileNavigator;
import com.dorvinia.cylavik.EventReporter;
import com.dorvinia.cylavik.library.LZImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 列表底部会员层
 */
public class LiveVipUserListVipOpenPanelView extends RelativeLayout {
    /**
     * Kept for the navigation call made on click.
     */
    private Context context;

    /**
     * 主标题
     */
    private TextView titleView;

    /**
     * 副标题
     */
    private TextView sunTitleView;

    /**
     * 勋章图标
     */
    private ImageView medalImage;

    /**
     * 操作按钮
     */
    private TextView actionButton;

    /**
     * 会员说明文字
     */
    private String expireText;

    /**
     * Every constructor inflates the same layout into this view and caches the four child views;
     * no state is chosen here.
     */
    public LiveVipUserListVipOpenPanelView(Context context) {
        super(context);
        initView(context, null);
    }

    public LiveVipUserListVipOpenPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LiveVipUserListVipOpenPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        this.context = context;
        inflate(context, R.layout.view_live_vip_user_open_card, this);
        titleView = findViewById(R.id.view_vip_open_card_title);
        sunTitleView = findViewById(R.id.view_vip_open_card_sun_title);
        medalImage = findViewById(R.id.view_vip_open_card_medal);
        actionButton = findViewById(R.id.view_vip_open_card_btn);
    }

    /**
     * Android calls this after inflating the view from XML, so a panel built in code never picks a
     * state and keeps the layout's default texts. The state is read once, and later VIP changes do
     * not update it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Loaded first because showRenewState uses expireText as its title.
        loadExpireText();

        if (!VipManager.getInstance().isVip()) {
            showOpenState();
        } else {
            showRenewState();
        }
    }

    private void showOpenState() {
        titleView.setText(getResources().getString(R.string.live_vip_user_list_open_title));
        sunTitleView.setText(getResources().getString(R.string.live_vip_user_list_open_sun_title));
        medalImage.setVisibility(GONE);
        actionButton.setText(getResources().getString(R.string.live_vip_user_list_open_btn));
    }

    private void showRenewState() {
        // Treated as epoch milliseconds and formatted in the device's default time zone; 0 would
        // give "1970/01/01" in UTC.
        long endTime = VipManager.getInstance().getVipExpireTime();
        String endTimeText = new SimpleDateFormat("yyyy/MM/dd").format(new Date(endTime));

        titleView.setText(expireText);
        sunTitleView.setText(getResources().getString(R.string.live_vip_user_list_renew_sun_title, endTimeText));
        actionButton.setText(getResources().getString(R.string.live_vip_user_list_renew_btn));
        medalImage.setVisibility(VISIBLE);
        // The medal is made visible before the badge image is loaded into it.
        LZImageLoader.getInstance().displayImage(VipManager.getInstance().getVipBadge().badgeUrl, medalImage);
    }

    private void loadExpireText() {
        expireText = VipManager.getInstance().getVipDesc();
    }

    /**
     * The lambda captures the room id, and a later call replaces the earlier listener.
     */
    public void setOnOpenClickListener(Long liveId) {
        actionButton.setOnClickListener(v -> onOpenClicked(liveId, v));
    }

    /**
     * Navigates with the stored context and the room id, and only then reports the event.
     */
    final void onOpenClicked(Long liveId, View v) {
        UserProfileNavigator.navigate(context, liveId);
        EventReporter.report();
    }
}
