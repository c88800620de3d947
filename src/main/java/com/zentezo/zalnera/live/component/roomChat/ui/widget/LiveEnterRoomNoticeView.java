package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveChatEnterNoticeUserEvent;
import com.zentezo.zalnera.live.component.roomChat.event.LiveEnterNoticeGreetEvent;
import com.zentezo.zalnera.live.component.roomFloat.widget.EnterRoomNoticeImageLayout;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomChat.utils.LiveChatCobuber;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool;
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils;
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LiveEnterRoomNoticeView extends RelativeLayout {

    private EnterRoomNoticeImageLayout userLevelLayout;
    private TextView enterRoomTextView;
    private ConstraintLayout greetLayout;
    private boolean isSelfRoom;
    private EnterLiveRoomNotice roomNotice;

    /**
     * Kept in a final field so the same listener instance is handed to every nine-patch load.
     */
    private final NineDrawableTool.SafeLoadNineImagetListener nineImageListener = (String url, NinePatchDrawable nineDrawable) -> applyBackground(url, nineDrawable);

    public LiveEnterRoomNoticeView(Context context) {
        this(context, null);
    }

    public LiveEnterRoomNoticeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEnterRoomNoticeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_msg_enterview, this);
        initViews();
    }

    private void applyBackground(String url, final NinePatchDrawable nineDrawable) {
        MethodTracer.i(17955);
        if (nineDrawable != null) {
            // The tag holds the URL of the last bound VIP notice, and this compares references,
            // not string contents. When the view was rebound to another notice before the load
            // finished, the default background goes back instead of a stale image.
            if (getTag() != url) {  // 控件被重用
                applyDefaultBackground();
                MethodTracer.o(17955);
                return;
            }
            else{
                enterRoomTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.nb_white));
                setBackground(nineDrawable);
                MethodTracer.o(17955);
                return;
            }
        }
        MethodTracer.o(17955);
    }

    private void loadNineBackground(String url, Bitmap bitmap, boolean isShowGreet) {
        MethodTracer.i(17954);
        NineDrawableTool.loadEnterRoomNineDrawable(getContext(), url, bitmap,
                ViewUtils.dpToPx(isShowGreet ? 32.0F : 30.0F), nineImageListener);
        MethodTracer.o(17954);
    }

    private void applyDefaultBackground() {
        MethodTracer.i(17956);
        enterRoomTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.nb_white_60));
        int startColor = R.color.nb_white_20;
        int endColor = R.color.nb_white_0;
        // A notice that shows or has clicked greet uses the blue gradient; all others use a fading
        // white one.
        if (roomNotice != null && (roomNotice.isShowGreet() || roomNotice.isClickGreet())) {
            startColor = R.color.color_0094FF_40;
            endColor = R.color.color_52CCFF_40;
        }
        ShapeUtils.of(GradientDrawable.RECTANGLE)
                .gradientColors(new int[]{startColor, endColor})
                .gradientOrientation("LEFT_RIGHT")
                .cornerRadius(15.0F).into(this);
        MethodTracer.o(17956);
    }

    private void bindClickListeners() {
        MethodTracer.i(17952);
        enterRoomTextView.setOnClickListener(this::onUserNameClick);

        greetLayout.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(17948);
                // Marks the notice as greeted before hiding the row, so a later rebind of the same
                // notice keeps the row hidden.
                if (roomNotice != null) {
                    LiveEnterNoticeGreetEvent.post(roomNotice.getEnterNoticeId(), roomNotice.userId);
                    roomNotice.setShowGreet(false);
                    roomNotice.setClickGreet(true);
                    greetLayout.setVisibility(GONE);
                    LiveChatCobuber.trackAnchorEnterTip(LivePlayerHelper.getInstance().getLiveId(), roomNotice.userId);
                }
                MethodTracer.o(17948);
            }
        });
        MethodTracer.o(17952);
    }

    private void onUserNameClick(View view) {
        MethodTracer.i(17957);
        CobraClickReport.startTrace(view);
        // The tag is the user id set in setData; without it, only the click report runs.
        if (view.getTag() != null) {
            // When a login dialog is shown, the click stops there and no user event is posted.
            if (LoginDialogManager.INSTANCE.showLoginDialogForContext(getContext())) {
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17957);
                return;
            }
            long userId = (long) view.getTag();
            Logz.d("mCommentEnterNoticeView onUserClicked = %s", view.getTag());
            UmsAgent.f(getContext(), "EVENT_LIVE_LIVEHOME_ENTRANCE_NOTICE_UESRNAME_CLICK",
                    String.format(Locale.CHINA, "{\"toUserId\": \"%s\"}", view.getTag()));
            EventBus.getDefault().post(new LiveChatEnterNoticeUserEvent(userId));
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(17957);
    }

    public void initViews() {
        MethodTracer.i(17951);
        userLevelLayout = findViewById(R.id.erniUserLevel);
        enterRoomTextView = findViewById(R.id.tvEnterRoom);
        greetLayout = findViewById(R.id.clGreet);

        // Left false when not logged in, which lets the greet row show.
        if (LoginUserInfoUtil.isLoggedIn()) {
            isSelfRoom = LoginUserInfoUtil.getUserId() == LivePlayerHelper.getInstance().getOnlineCount();
        }

        // 需要设置才能　marquee 动画
        enterRoomTextView.setSelected(true);

        // Applied before any notice is bound, so roomNotice is null and the white gradient is
        // used.
        applyDefaultBackground();
        bindClickListeners();
        MethodTracer.o(17951);
    }

    public void setData(EnterLiveRoomNotice notice) {
        MethodTracer.i(17953);
        // A null notice leaves the view bound to the previous notice.
        if (notice != null) {
            roomNotice = notice;
            // Used for the 32 dp height; the row's own visibility below depends only on
            // isShowGreet.
            boolean isShowGreet = !isSelfRoom && (roomNotice.isShowGreet() || roomNotice.isClickGreet());
            userLevelLayout.setBadges(notice.userIcons);
            // A count of 1 shows the content alone; a higher count puts the formatted count before
            // it; 0 or less shows only the content.
            if (notice.count > 0) {
                if (notice.count == 1) {
                    enterRoomTextView.setText(notice.content);
                } else {
                    String noticeCount = getResources().getString(R.string.live_enter_room_notice, notice.count);
                    enterRoomTextView.setText(noticeCount + notice.content);
                }
            } else {
                enterRoomTextView.setText("" + notice.content);
            }
            // Stores the user id for onUserNameClick to read.
            enterRoomTextView.setTag(notice.userId);

            // VIP notices drop the left padding so the image background reaches the edge.
            int left = ViewUtils.dpToPx(notice.hasVipNotice() ? 0.0F : 8.0F);
            setPadding(left, getPaddingTop(), getPaddingRight(), getPaddingBottom());

            if (notice.hasVipNotice()) {
                Logz.d("hasVipNotice");
                if (notice.userIcons != null && !notice.userIcons.isEmpty()) {
                    enterRoomTextView.setMaxWidth(ViewUtils.dpToPx(180.0F));
                }
                // Records which URL this bind expects, so applyBackground can tell a late result
                // from the current one.
                this.setTag(notice.getVipNotice());
                LiveImageLoader.newBuilder()
                        .setUrl(notice.getVipNotice())
                        .loadWithListener(new ImageLoadingListener() {
                            @Override
                            public void onResourceReady(String url, View view, Bitmap bitmap) {
                                MethodTracer.i(17950);
                                loadNineBackground(url, bitmap, isShowGreet);
                                MethodTracer.o(17950);
                            }

                            @Override
                            public void onException(String imageUrl, View view, Exception e) {
                                MethodTracer.i(17949);
                                // A failed image load only logs, so the previous background stays.
                                Logz.e(e);
                                MethodTracer.o(17949);
                            }
                        });
            } else {
                this.setTag(null);
                applyDefaultBackground();
            }

            greetLayout.setVisibility(isSelfRoom || !roomNotice.isShowGreet() ? GONE : VISIBLE);

            // Needs layout params already set by a parent; called before attachment this fails.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = ViewUtils.dpToPx(isShowGreet ? 32.0F : 30.0F);
            setLayoutParams(layoutParams);
        }
        MethodTracer.o(17953);
    }
}
