/*
 * A card in the live room user list that offers to open or renew VIP status. The content is chosen
 * once in onFinishInflate, which Android calls after this view is inflated from a layout. It reads
 * the current identity name, then asks the bridge service whether a renewal is possible. Renew
 * shows that name, the expiry date and the medal icon, while open shows fixed strings and hides
 * the medal. The button does nothing until setOpenClickListener supplies a live id, which is then
 * used to open the VIP page and report the click.
 */
package com.zentezo.zalnera.live.component.roomInfo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomInfo.util.VipPageGotoHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.commonbusiness.base.utils.CobubEventUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.livebusiness.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>直播间用户列表中的VIP开通视图</p>
 *
 */
public class LiveVipUserListVipOpenPanelView extends RelativeLayout {

    private TextView titleText;
    private TextView subtitleText;
    private ImageView medalImage;
    private TextView actionButton;
    /**
     * Filled by loadVipIdentity and shown only in the renew state.
     */
    private String vipIdentityName;
    /**
     * Kept for the VIP page navigation in onOpenClick.
     */
    private Context context;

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

    private void loadVipIdentity() {
        MethodTracer.i(18400);
        // 读取当前贵族身份名称
        String myVipIdentyName = ModuleServiceUtil.HostService.connectBridgeService.getMyVipIdentyName();
        vipIdentityName = myVipIdentyName;
        MethodTracer.o(18400);
    }

    private void initView(Context context, AttributeSet attrs) {
        MethodTracer.i(18396);
        this.context = context;
        // The card layout is inflated into this view first, because the four lookups below search
        // its children.
        inflate(context, R.layout.view_live_vip_user_open_card, this);
        titleText = findViewById(R.id.view_vip_open_card_title);
        subtitleText = findViewById(R.id.view_vip_open_card_sun_title);
        medalImage = findViewById(R.id.view_vip_open_card_medal);
        actionButton = findViewById(R.id.view_vip_open_card_btn);
        MethodTracer.o(18396);
    }

    private void bindRenewState() {
        MethodTracer.i(18399);
        IConnectBridgeService connectBridgeService = ModuleServiceUtil.HostService.connectBridgeService;
        long myVipIdentyInvalidTime = connectBridgeService.getMyVipIdentyInvalidTime();
        // The expiry timestamp in milliseconds is formatted as year/month/day in the device's
        // default time zone, then inserted into the renew subtitle string.
        SimpleDateFormat sdf   = new SimpleDateFormat("yyyy/MM/dd");
        String date = sdf.format(new Date(myVipIdentyInvalidTime));
        titleText.setText(vipIdentityName);
        subtitleText.setText(getResources().getString(R.string.live_vip_user_list_renew_sun_title, date));
        actionButton.setText(getResources().getString(R.string.live_vip_user_list_renew_btn));
        medalImage.setVisibility(View.VISIBLE);
        LZImageLoader.getInstance().displayImage(connectBridgeService.getMyVipIconUrl(), medalImage);
        MethodTracer.o(18399);
    }

    private void bindOpenState() {
        MethodTracer.i(18398);
        titleText.setText(getResources().getString(R.string.live_vip_user_list_open_title));
        subtitleText.setText(getResources().getString(R.string.live_vip_user_list_open_sun_title));
        medalImage.setVisibility(View.GONE);
        actionButton.setText(getResources().getString(R.string.live_vip_user_list_open_btn));
        MethodTracer.o(18398);
    }


    private void onOpenClick(Long liveId, View v) {
        MethodTracer.i(18402);
        // startTrace and reportSafely(0) surround the navigation and the recharge report, so both
        // fall inside one click trace.
        CobraClickReport.startTrace(v);
        PPLogUtil.INSTANCE.logVipUser("贵族坐席-开通贵族");
        VipPageGotoHelper.goToVipPage(context, liveId);
        CobubEventUtils.reportNobleRecharge();
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18402);

    }

    public void setOpenClickListener(Long liveId) {
        MethodTracer.i(18401);
        // Replaces any previous listener; the boxed live id, which may be null, is captured and
        // passed on unchanged.
        actionButton.setOnClickListener((vv) -> onOpenClick(liveId, vv));
        MethodTracer.o(18401);
    }

    @Override
    protected void onFinishInflate() {
        MethodTracer.i(18397);
        super.onFinishInflate();

        // 加载贵族参数信息
        loadVipIdentity();

        // 根据是否可续费绑定状态
        IConnectBridgeService connectBridgeService = ModuleServiceUtil.HostService.connectBridgeService;
        boolean canRenew = connectBridgeService.canRenew();
        if (!canRenew) {
            // 未开通贵族
            bindOpenState();

        } else {
            bindRenewState();
        }
        MethodTracer.o(18397);
    }
}
