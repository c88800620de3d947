/*
 * Fills a full-screen preview panel with the live status, host name, host avatar and a follow
 * button, reading from LiveCache and UserStorage. Each constructor inflates the layout and runs
 * the first load at once. Share info and follow relations are requested on the side: their results
 * come back through callBackLiveShareInfo and onUserRelationLoaded. The host is the cached Live's
 * jockey, or, when no Live is cached, the value from LivePlayerHelper.getOnlineCount. Clicks go to
 * a LivePreviewListener. The userId field ties the steps together: updateSubscribeButton writes it
 * and requestUserRelation reads it.
 */
package com.zentezo.zalnera.live.component.common.fragments;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomShare.provider.ShareNewLiveViewAndDataProvider;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomShare.bean.LiveShareInfoBean;
import com.zentezo.zalnera.live.service.roomShare.contract.LiveShareInfoComponent;
import com.zentezo.zalnera.live.service.roomShare.viewmodel.LiveShareInfoPresenter;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.manager.login.LoginDialogManager;
import com.zalnera.common.mvvm.v2.helper.VMFramentExtKt;
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.db.UserStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.library.glide.transformation.RoundedCornersTransformation;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Implements LiveShareInfoComponent.IView, so the presenter created in loadShareInfo can deliver
 * its result to callBackLiveShareInfo.
 */
public class LiveStudioPreStatusView extends RelativeLayout implements LiveShareInfoComponent.IView {
    /**
     * Receives closed from the exit button, onLivePreviewSubscribeBtnDidPress from the subscribe
     * button, and onFragmentCreateView at the end of inflateView when a listener is already set.
     */
    public interface LivePreviewListener {
        void closed();

        void onFragmentCreateView();

        void onLivePreviewSubscribeBtnDidPress();
    }

    private IconFontTextView exitButton;
    private ImageView coverView;
    private TextView nameView;
    private TextView subscribeButton;
    private TextView statusTitle;
    private RelativeLayout noPlayMidLayout;
    private View preBottomLayout;
    private View preBottomLine;

    /**
     * Key for the LiveCache lookups in refreshLiveInfo and updateSubscribeButton; it stays 0 until
     * setLiveIds is called.
     */
    private long liveId;
    private long radioId;
    private ImageLoaderOptions coverOptions;
    /**
     * Host id from the last updateSubscribeButton that found a host; 0 means none is known yet,
     * and requestUserRelation then does nothing.
     */
    private long userId = 0;
    private LivePreviewListener previewListener;
    private CommonUserInfoViewModel userInfoViewModel;
    private LiveShareInfoPresenter shareInfoPresenter;

    /**
     * Every constructor ends in inflateView, so the views are bound and filled during
     * construction. Ids passed later through setLiveIds only show after the next refreshLiveInfo.
     */
    public LiveStudioPreStatusView(Context context) {
        super(context);
        inflateView(context);
    }

    public LiveStudioPreStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public LiveStudioPreStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveStudioPreStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }

    /**
     * The order matters. bindViews must run before refreshLiveInfo, which writes into the bound
     * views. refreshLiveInfo sets userId through updateUserInfo and updateSubscribeButton.
     * initViewModel must then create the view model before requestUserRelation checks both values.
     */
    public View inflateView(Context context) {
        MethodTracer.i(17554);
        // Inflating with this as root adds the layout's children to this view, so rootView is this
        // view itself.
        View rootView = View.inflate(context, R.layout.fragment_live_studio_pre, this);
        PPLogUtil.logFormatted("LiveStudioPreStatusFragment mLiveId=%s mRadioId=%s", liveId, radioId);
        // Built before refreshLiveInfo because updateUserInfo passes these options when it loads
        // the avatar.
        coverOptions = new ImageLoaderOptions.Builder()
                .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
                .setCenterInside()
                .setCornerRadius(RoundedCornersTransformation.CornerType.LEFT, ViewUtils.dpToPx(4.0F))
                .setErrorRes(R.drawable.ic_default_radio_corner_cover_shape)
                .setFallbackRes(R.drawable.ic_default_radio_corner_cover_shape)
                .build();
        bindViews(rootView);
        refreshLiveInfo();
        initViewModel();
        requestUserRelation();
        if (previewListener != null) {
            previewListener.onFragmentCreateView();
        }
        // A clickable view consumes touches, so taps on empty parts of the panel do not reach the
        // views behind it.
        setClickable(true);
        setBackgroundResource(R.drawable.live_activity_bg);
        MethodTracer.o(17554);
        return rootView;
    }

    private void initViewModel() {
        MethodTracer.i(17555);
        userInfoViewModel = VMFramentExtKt.getModels(this, CommonUserInfoViewModel.class);
        MethodTracer.o(17555);
    }


    /**
     * Owners call this when the panel goes away; it does nothing if no share presenter was
     * created.
     */
    public void destroyPresenter() {
        MethodTracer.i(17556);
        if (shareInfoPresenter != null) {
            shareInfoPresenter.onDestroy();
        }
        MethodTracer.o(17556);
    }

    /**
     * Runs once per bindViews call. The request is keyed by the liveId value at that moment, and
     * the answer arrives in callBackLiveShareInfo.
     */
    private void loadShareInfo() {
        MethodTracer.i(17558);
        shareInfoPresenter = new LiveShareInfoPresenter(this);
        shareInfoPresenter.init(getContext());
        shareInfoPresenter.requestShareInfo(liveId);
        MethodTracer.o(17558);
    }

    @Override
    public void callBackLiveShareInfo(LiveShareInfoBean shareInfoBean) {
        MethodTracer.i(17559);
        if (shareInfoBean != null) {
            // A null bean is ignored. The share provider is keyed by the player's current live id,
            // not by the liveId field.
            ShareNewLiveViewAndDataProvider shareViewAndDataProvider = new ShareNewLiveViewAndDataProvider(getContext(), LivePlayerHelper.getInstance().getLiveId());
            shareViewAndDataProvider.updateShareInfo(shareInfoBean);
        }
        MethodTracer.o(17559);
    }

    private void bindViews(View rootView) {
        MethodTracer.i(17557);
        exitButton = rootView.findViewById(R.id.live_head_exit);
        statusTitle = rootView.findViewById(R.id.live_status_title);
        coverView = rootView.findViewById(R.id.radio_info_cover);
        nameView = rootView.<TextView>findViewById(R.id.radio_info_name);
        subscribeButton = rootView.<TextView>findViewById(R.id.radio_info_subscribe);
        noPlayMidLayout = rootView.findViewById(R.id.live_no_play_mid_layout);
        preBottomLayout = rootView.findViewById(R.id.live_pre_bottom_layout);
        preBottomLine = rootView.findViewById(R.id.live_pre_bottom_line);

        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17549);
                // Each click handler wraps its work between CobraClickReport.startTrace and
                // reportSafely, including on the early-return path.
                CobraClickReport.startTrace(view);
                if (previewListener != null) {
                    previewListener.closed();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17549);
            }
        });

        subscribeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17550);
                CobraClickReport.startTrace(view);
                if (previewListener != null) {
                    previewListener.onLivePreviewSubscribeBtnDidPress();
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17550);
            }
        });

        noPlayMidLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(17551);
                CobraClickReport.startTrace(view);
                // A true result means a login dialog was shown instead, so the click stops here
                // without opening any profile.
                if (LoginDialogManager.INSTANCE.showLoginDialogForContext(view.getContext())) {
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(17551);
                    return;
                }
                User user = null;
                // Resolves the host the same way updateUserInfo does; if no user is stored for
                // that id, the click opens nothing.
                Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
                if (live != null) {
                    user = UserStorage.getInstance().getUser(live.jockey);
                } else {
                    long onLineId = LivePlayerHelper.getInstance().getOnlineCount();
                    // The getOnlineCount value is used as a user id only when it is positive; 0 or
                    // less leaves user null.
                    if (onLineId > 0) {
                        user = UserStorage.getInstance().getUser(onLineId);
                    }
                }
                if (user != null) {
                    ModuleServiceUtil.HostService.hostModuleService.startUserPlusActivity(getContext(), user.id);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(17551);
            }
        });
        loadShareInfo();
        MethodTracer.o(17557);
    }

    /**
     * Re-reads everything from LiveCache by liveId rather than from the argument.
     */
    public void onLiveUpdated(Live live) {
        MethodTracer.i(17552);
        refreshLiveInfo();
        MethodTracer.o(17552);
    }

    /**
     * 更新电台信息
     */
    public void updateRadioId(UserPlus userPlus) {
        // A null UserPlus leaves radioId as it was; apart from the log line in inflateView,
        // nothing in this class reads radioId.
        if (userPlus != null) {
            radioId = userPlus.radioId;
        }
    }

    /**
     * Runs in this order: status title, then host name, avatar and follow button, then the bottom
     * bar. The bottom bar is hidden when no Live is cached for liveId. Otherwise it is shown with
     * its divider line hidden. The null check covers calls made before the views are bound.
     */
    public void refreshLiveInfo() {
        MethodTracer.i(17563);
        Live live = LiveCache.getInstance().getLive(liveId);
        updateStatusText(live);
        updateUserInfo();
        if (preBottomLayout == null) {
            MethodTracer.o(17563);
            return;
        }
        if (live == null) {
            preBottomLayout.setVisibility(View.GONE);
        } else {
            preBottomLayout.setVisibility(View.VISIBLE);
            preBottomLine.setVisibility(View.GONE);
        }
        MethodTracer.o(17563);
    }

    private void updateStatusText(Live live) {
        MethodTracer.i(17564);
        // -1 marks "no cached Live" and shares its branch with state -2.
        int state = live != null ? live.state : -1;
        if (statusTitle == null) {
            MethodTracer.o(17564);
            return;
        }
        // Any state outside -2 to 1 leaves the title untouched. For example, a Live with state 2
        // keeps whatever text was shown before.
        switch (state) {
            case -1:
            case -2:
                statusTitle.setText("暂无直播");
                break;
            case 1:
                statusTitle.setText("正在直播");
                break;
            case 0:
                statusTitle.setText(getContext().getResources().getString(R.string.live_is_beginning));
                break;
        }
        MethodTracer.o(17564);
    }

    /**
     * The host is looked up by the player's live id, while updateSubscribeButton, called first
     * here, uses the liveId field. If no user is found, the name keeps its previous text and url
     * stays empty.
     */
    private void updateUserInfo() {
        MethodTracer.i(17560);
        updateSubscribeButton();
        User user = null;
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live != null) {
            user = UserStorage.getInstance().getUser(live.jockey);
        } else {
            long onLineId = LivePlayerHelper.getInstance().getOnlineCount();
            if (onLineId > 0) {
                user = UserStorage.getInstance().getUser(onLineId);
            }
        }
        String url = "";
        if (user != null) {
            // Each link of portrait.thumb.file is null-checked; a missing link leaves url empty.
            if (user.portrait != null && user.portrait.thumb != null && user.portrait.thumb.file != null) {
                url = user.portrait.thumb.file;
            }
            if (nameView != null) {
                nameView.setText(user.name);
            }
        }
        if (coverView != null) {
            // Image-loading failures are only logged, so refreshLiveInfo still goes on to update
            // the bottom bar.
            try {
                LZImageLoader.getInstance().displayImage(url, coverView, coverOptions);
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(17560);
    }

    public void requestUserRelation() {
        MethodTracer.i(17562);
        // Needs both initViewModel and a host found by updateSubscribeButton. The request carries
        // a one-element list holding that host id.
        if (userInfoViewModel != null && userId != 0) {
            List<Long> list = new ArrayList<>();
            list.add(userId);
            userInfoViewModel.requestUserRelation(1, list, this::onUserRelationLoaded);
        }
        MethodTracer.o(17562);
    }

    /**
     * Returns Unit because the view model's callback is a Kotlin function. The relation list is
     * not read; the button is redrawn from UserUtil.isFollowedUser instead.
     */
    private Unit onUserRelationLoaded(List userRelations) {
        MethodTracer.i(17565);
        updateSubscribeButton();
        Unit unit = Unit.INSTANCE;
        MethodTracer.o(17565);
        return unit;
    }

    /**
     * Only stores the ids; nothing is reloaded until refreshLiveInfo or onLiveUpdated runs.
     */
    public void setLiveIds(long liveId, long radioId) {
        this.liveId = liveId;
        this.radioId = radioId;
    }

    public void updateSubscribeButton() {
        MethodTracer.i(17561);
        if (subscribeButton == null) {
            MethodTracer.o(17561);
            return;
        }

        // Host id comes from the cached Live's jockey or, when no Live is cached, from
        // getOnlineCount. For example, no Live and a getOnlineCount of 0 give hostId 0, so the
        // button is hidden and userId keeps its old value.
        Live live = LiveCache.getInstance().getLive(liveId);
        long hostId;
        if (live == null) {
            hostId = LivePlayerHelper.getInstance().getOnlineCount();
        } else {
            hostId = live.jockey;
        }
        // Made visible first so that a button hidden by an earlier call comes back once a host is
        // known.
        subscribeButton.setVisibility(View.VISIBLE);
        if (hostId == 0) {
            subscribeButton.setVisibility(View.GONE);
            MethodTracer.o(17561);
            return;
        }
        this.userId = hostId;

        // Whether the host is followed decides between the subscribed and unsubscribed look.
        if (UserUtil.isFollowedUser(hostId)) {
            subscribeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.has_sub_button_shape_2));
            subscribeButton.setText(getResources().getString(R.string.live_had_user_plus));
        } else {
            subscribeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.sub_button_shape));
            subscribeButton.setText(getResources().getString(R.string.live_user_plus));
        }
        MethodTracer.o(17561);
    }

    /**
     * The listener is used by the exit and subscribe clicks and, when set before inflation, by
     * inflateView.
     */
    public void setListener(LivePreviewListener previewListener) {
        this.previewListener = previewListener;
    }
}
