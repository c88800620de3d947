/*
 * Shows the logged-in user's header: avatar, name, ID, follow and fan counts, level badges and a
 * chat-room avatar widget. Construction inflates the layout into this view, sizes the avatar,
 * wires click listeners and registers for the "notifiLoginOk" notification, and
 * onDetachedFromWindow unregisters. Data comes from the login session in loadUserInfo, which runs
 * when the host calls onResume and again on each login notification. Clicks open the user's home
 * page or the follow or fan list for the current user id. A long press on the ID copies it to the
 * clipboard.
 */
package com.dorvinia.cylavik.mine.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.db.ComSessionDBConstant;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.databinding.MyFragmentRadioItemView2Binding;
import com.dorvinia.cylavik.library.LZImageLoader;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * Also a NotificationObserver, so the notification center can call onNotify and
 * getObserverContext.
 */
public class MyInfoHeaderView extends ConstraintLayout implements ICustomLayout, NotificationObserver {
    /**
     * Set in init during construction; every other method reaches views through it.
     */
    private MyFragmentRadioItemView2Binding binding;

    public MyInfoHeaderView(Context context) {
        this(context, null);
    }

    public MyInfoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs exactly once per instance, after the superclass is
     * set up.
     */
    public MyInfoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * init inflates through the generated binding and does not read this value.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.my_fragment_radio_item_view_2;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(1691);
        // The two-argument inflate attaches the layout's views to this ConstraintLayout rather
        // than returning a separate root.
        binding = MyFragmentRadioItemView2Binding.inflate(LayoutInflater.from(context), this);
        // Sizing and listener wiring come after inflation because both read views from binding.
        setupAvatarLongClick();
        bindClickListeners();
        MethodTracer.o(1691);
    }

    private void setupAvatarLongClick() {
        MethodTracer.i(1693);
        adjustAvatarSize();
        View waveTextView = binding.userWaveTextView;
        if (waveTextView != null) {
            waveTextView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MethodTracer.i(1690);
                    CobraClickReport.startTrace(v);
                    ClipboardManager cm = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the ID without its label. updateUserInfo writes "ID " + id, so "ID
                    // 12345" is copied as "12345". replace removes every occurrence, not only the
                    // prefix.
                    PrivacyMethodProcessor.setPrimaryClip(cm,ClipData.newPlainText("Label",
                            binding.userWaveTextView.getText().toString().replace("ID ", "")
                    ));
                    SafeToast.show(getContext(), getResources().getString(R.string.clip_success),
                            0);
                    CobraClickReport.reportSafely(1);
                    MethodTracer.o(1690);
                    // Returning false reports the long press as not handled.
                    return false;
                }
            });
        }
        binding.myAvatarWidget.setAutoLifecycleManagement(false);
        MethodTracer.o(1693);
    }

    /**
     * Makes the avatar a square whose side is 20.8% of the screen width, but at least 78dp. For a
     * 1080px-wide screen, 1080 × 0.208 = 224.64, truncated to 224; if dpToPx(78) returns 234, the
     * side is 234. The cast assumes the avatar's parent is a ConstraintLayout.
     */
    private void adjustAvatarSize() {
        MethodTracer.i(1694);
        ConstraintLayout.LayoutParams params =
                (LayoutParams) binding.myAvatar.getLayoutParams();
        int width = (int) (ViewUtils.getScreenWidth(getContext()) * 0.208F);
        int minWidth = ViewUtils.dpToPx(78.0F);
        params.width = Math.max(width, minWidth);
        params.height = Math.max(width, minWidth);
        binding.myAvatar.setLayoutParams(params);
        MethodTracer.o(1694);
    }

    private void bindClickListeners() {
        MethodTracer.i(1692);
        // Registered once, from the constructor; the removeObserver in onDetachedFromWindow uses
        // the same key.
        CylaVikCore.getNotificationCenter().addObserver("notifiLoginOk", this);
        // One listener instance serves the avatar, name, ID row and more button, so all four open
        // the same page.
        OnLizhiClickListener userHomeListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(1687);
                openUserHome();
                MethodTracer.o(1687);
            }
        };
        binding.myAvatar.setOnClickListener(userHomeListener);
        binding.userNameTextView.setOnClickListener(userHomeListener);
        binding.userNameWaveContainer.setOnClickListener(userHomeListener);
        binding.mymore.setOnClickListener(userHomeListener);

        OnLizhiClickListener followListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(1688);
                openFollowList();
                MethodTracer.o(1688);
            }
        };
        binding.followCountTextView.setOnClickListener(followListener);
        binding.followLabel.setOnClickListener(followListener);

        OnLizhiClickListener fansListener = new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MethodTracer.i(1689);
                openFansList();
                MethodTracer.o(1689);
            }
        };
        binding.fansCountTextView.setOnClickListener(fansListener);
        binding.fansLabel.setOnClickListener(fansListener);
        MethodTracer.o(1692);
    }

    /**
     * A null widget hides and resets the slot; otherwise the widget is shown and given the new
     * data.
     */
    public void showChatRoomWidget(ChatRoomUserWidget chatRoomUserWidget) {
        MethodTracer.i(1703);
        if (chatRoomUserWidget != null) {
            binding.myAvatarWidget.setVisibility(View.VISIBLE);
            binding.myAvatarWidget.updateWidget(chatRoomUserWidget);
        } else {
            hideChatRoomWidget();
        }
        MethodTracer.o(1703);
    }

    public void hideChatRoomWidget() {
        MethodTracer.i(1705);
        binding.myAvatarWidget.reset();
        binding.myAvatarWidget.setVisibility(GONE);
        MethodTracer.o(1705);
    }

    /**
     * Unlike hideChatRoomWidget, this resets the widget but leaves its visibility as it is.
     */
    public void releaseChatRoomWidget() {
        MethodTracer.i(1704);
        binding.myAvatarWidget.reset();
        MethodTracer.o(1704);
    }

    /**
     * Counts are shown as plain decimal strings, for example 1200 as "1200".
     */
    public void updateCounts(int followCount, int fansCount) {
        MethodTracer.i(1701);
        binding.followCountTextView.setText("" + followCount);
        binding.fansCountTextView.setText("" + fansCount);
        MethodTracer.o(1701);
    }

    /**
     * Each badge shows only when its level is above 0 and its icon URL is neither null nor empty;
     * otherwise it is set GONE. For example, richLevel 3 with an empty URL hides the rich badge.
     */
    public void updateBadges(int richLevel, int vipLevel, String richIconUrl, String vipIconUrl) {
        MethodTracer.i(1702);
        if (richLevel > 0) {
            if (!TextUtils.isNullOrEmpty(richIconUrl)) {
                binding.ivRichLevel.setVisibility(VISIBLE);
                LZImageLoader.getInstance().displayImage(richIconUrl, binding.ivRichLevel);
            } else {
                binding.ivRichLevel.setVisibility(GONE);
            }
        } else {
            binding.ivRichLevel.setVisibility(GONE);
        }

        if (vipLevel > 0) {
            if (!TextUtils.isNullOrEmpty(vipIconUrl)) {
                binding.ivVipLevel.setVisibility(VISIBLE);
                LZImageLoader.getInstance().displayImage(vipIconUrl, binding.ivVipLevel);
            } else {
                binding.ivVipLevel.setVisibility(GONE);
            }
        } else {
            binding.ivVipLevel.setVisibility(GONE);
        }
        MethodTracer.o(1702);
    }

    /**
     * View has no onResume callback, so the host must call this for the header to refresh.
     */
    public void onResume() {
        MethodTracer.i(1709);
        loadUserInfo();
        MethodTracer.o(1709);
    }

    /**
     * Does nothing when not logged in, so the fields keep whatever they last showed. Each
     * getSessionValue result must match the type stored under that key. The default passed in
     * decides the fallback: "" or 0.
     */
    private void loadUserInfo() {
        MethodTracer.i(1695);
        PPLogUtil.logFormatted("initData");
        if (LoginUserInfoUtil.isLoggedIn()) {
            String user_pptv_id = LoginUserInfoUtil.getSessionValue(70, "");
            updateUserInfo(LoginUserInfoUtil.getSessionValue(4, ""),
                    LoginUserInfoUtil.getSessionValue(2, ""),
                    user_pptv_id);
            int user_concerning_count = (int) LoginUserInfoUtil
                    .getSessionValue(68, 0);
            int user_fan_count = (int) LoginUserInfoUtil
                    .getSessionValue(69, 0);
            int rich_level = (int) LoginUserInfoUtil
                    .getSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_LEVEL, 0);
            int vip_level = (int) LoginUserInfoUtil
                    .getSessionValue(ComSessionDBConstant.VIP_LEVEL, 0);
            String rich_mark_icon =
                    LoginUserInfoUtil.getSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_COVER, "");
            String vip_mark_icon =
                    LoginUserInfoUtil.getSessionValue(ComSessionDBConstant.VIP_MARK_ICON, "");
            updateCounts(user_fan_count, user_concerning_count);
            updateBadges(rich_level, vip_level, rich_mark_icon, vip_mark_icon);
        }
        MethodTracer.o(1695);
    }

    private void updateUserInfo(String iconUrl, String username, String useId) {
        MethodTracer.i(1700);
        LZImageLoader.getInstance().displayImage(iconUrl, binding.myAvatar);
        binding.userNameTextView.setText(username);
        // With an empty or null id, the ID text is left as it was, so an earlier value stays on
        // screen.
        if (!TextUtils.isEmptyOrNull(useId)) {
            binding.userWaveTextView.setText("ID " + useId);
        }
        MethodTracer.o(1700);
    }

    /**
     * notification center call onNotify event
     */
    @Override
    public void onNotify(String notification, Object observable) {
        MethodTracer.i(1707);
        // Any other notification name is ignored.
        if ("notifiLoginOk".equals(notification)) {
            refreshUserInfo();
        }
        MethodTracer.o(1707);
    }

    private void refreshUserInfo() {
        MethodTracer.i(1696);
        loadUserInfo();
        MethodTracer.o(1696);
    }

    /**
     * remove observer on detach
     */
    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(1708);
        super.onDetachedFromWindow();
        // Matches the addObserver in bindClickListeners, so login notifications stop reaching this
        // view after it is detached.
        CylaVikCore.getNotificationCenter().removeObserver("notifiLoginOk", this);
        MethodTracer.o(1708);
    }

    /**
     *  trigger user home click.
     */
    void openUserHome() {
        MethodTracer.i(1697);
        long userId = LoginUserInfoUtil.getUserId();
        // Uses the logged-in user's own id from LoginUserInfoUtil and passes "userhome".
        ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(getContext(), userId, "userhome");
        MethodTracer.o(1697);
    }

    /**
     *  trigger follow click.
     */
    void openFollowList() {
        MethodTracer.i(1698);
        // The analytics event is sent before the list opens. This call passes 1 with true as the
        // first flag, openFansList passes 2 with false, and the remaining arguments match.
        UmsAgent.d(getContext(), "EVENT_MY_FOLLOW");
        long userId = LoginUserInfoUtil.getUserId();
        getContext().startActivity(ModuleServiceUtil.SearchService.searchModuleService.getUserFanFollowListIntent(getContext(), userId, 1,
                true, true, true));
        MethodTracer.o(1698);
    }

    /**
     *  trigger fan click.
     */
    void openFansList() {
        MethodTracer.i(1699);
        UmsAgent.d(getContext(), "EVENT_MY_FANS");
        long userId = LoginUserInfoUtil.getUserId();
        getContext().startActivity(ModuleServiceUtil.SearchService.searchModuleService.getUserFanFollowListIntent(getContext(), userId, 2,
                false, true, true));
        MethodTracer.o(1699);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(1706);
        Context context = getContext();
        MethodTracer.o(1706);
        return context;
    }
}
