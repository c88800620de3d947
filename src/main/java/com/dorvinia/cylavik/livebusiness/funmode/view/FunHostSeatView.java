/*
 * Shows a fun-mode room's host seat: the host's round avatar over two coloured oval wave layers, a
 * status glyph, and a pop-up list of host operations. bindSeat stores the seat and redraws the
 * avatar and status, and handleOperation starts or stops a staggered two-ring wave. A
 * FunHostSeatPresenter created in init handles clicks and chosen operations and calls back through
 * the FunHostSeatComponent.IView methods here. The presenter's observer is added on attach and
 * removed on detach, so it listens only while the view is in a window. Taps from logged-out users
 * open the login entry instead of reaching the presenter.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ImageLoaderHelper.ImageLoader;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.dorvinia.cylavik.livebusiness.funmode.component.FunHostSeatComponent;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.HostSeatOperation;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunHostSeatPresenter;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.live.models.bean.CarouselHostInfo;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.ui.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class FunHostSeatView extends ConstraintLayout implements View.OnClickListener, ICustomLayout, FunHostSeatComponent.IView {

    /**
     * 头像相关
     */
    private static final int avatarWidth = DensityUtils.dpToPx(40f);
    /**
     * The avatar request is resized to this 40 dp square before the circle crop.
     */
    private static final int avatarHeight = DensityUtils.dpToPx(40f);

    /**
     * The last non-null seat given to bindSeat. It is never reset to null, so a null argument
     * leaves the previous host on screen.
     */
    private CarouselHostInfo seat;
    /**
     * Created once in init. It is used for clicks, popup choices and observer registration.
     */
    private FunHostSeatPresenter seatObserver;

    @BindView(R.id.ent_mode_wave_back)
    ImageView mWaveBack;

    @BindView(R.id.ent_mode_wave_front)
    ImageView mWaveFront;

    @BindView(R.id.item_ent_main_avatar)
    ImageView mAvatar;

    @BindView(R.id.item_ent_back_cover)
    ImageView mAvatarBack;

    @BindView(R.id.item_ent_main_status)
    TextView mStatusView;

    @BindView(R.id.item_ent_main_mic)
    IconFontTextView mStatusMic;

    @BindView(R.id.receiveGiftLayout)
    FunModeReceiveGiftLayout mReceiveGiftLayout;

    @BindView(R.id.ent_mode_live_emotion)
    FunSeatItemEmotionView mFunSeatItemEmojiView;

    /**
     * Oval backgrounds for the two wave views. ensureWaveDrawables builds them lazily and they are
     * reused across binds.
     */
    private GradientDrawable waveBackDrawable, waveFrontDrawable;
    /**
     * The latest animations from startWave, kept so stopWave can cancel them; both are null before
     * the first start.
     */
    private Animation waveBackAnimation = null;
    private Animation waveFrontAnimation = null;
    /**
     * Both colours share the same RGB. The back layer is fully opaque (alpha ff) and the front one
     * half transparent (alpha 80).
     */
    private final String waveColor = "#ff4ce2e0";
    private final String waveColorTranslucent = "#804ce2e0";

    public FunHostSeatView(Context context) {
        // The shorter constructors delegate through this(...), so init runs exactly once per
        // instance.
        this(context, null);
    }

    public FunHostSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunHostSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);

        // Lets child views draw outside this layout's bounds instead of being clipped.
        setClipChildren(false);

        seatObserver = new FunHostSeatPresenter(this);

        // The whole seat area is clickable; see onClick.
        setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_mode_host_seat;
    }

    /**
     * 刷新动画
     */
    public void handleOperation(int operation) {
        updateWave(operation);
    }

    public void bindSeat(CarouselHostInfo carouselHostInfo) {

        // A null argument is ignored, leaving the current seat and display unchanged.
        if (carouselHostInfo != null) {

            seat = carouselHostInfo;

            refreshAvatar();
            refreshStatus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (seatObserver != null) {
            seatObserver.addObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (seatObserver != null) {
            seatObserver.removeObserver();
        }
    }

    /**
     * 刷新头像
     */
    private void refreshAvatar() {

        if (seat == null) {
            return;

        }

        UserPlus userPlus = seat.userPlus;

        // A null userPlus, a null user, or a userId of 0 or below counts as an empty seat, and
        // both avatar views are hidden. The wave views are not touched here.
        if (userPlus == null || userPlus.user == null || userPlus.user.userId <= 0) {

            mAvatar.setVisibility(View.GONE);
            mAvatarBack.setVisibility(View.GONE);

        } else {

            SimpleUser user = userPlus.user;

            mAvatar.setVisibility(View.VISIBLE);
            // The portrait's thumb file is loaded as a 40 dp circle with center crop, no fade, and
            // the default cover as placeholder. user.portrait and its thumb must be non-null.
            ImageLoader.getInstance()
                    .load(user.portrait.thumb.file)
                    .circle()
                    .dontAnimate()
                    .asBitmap()
                    .resize(avatarWidth, avatarHeight)
                    .centerCrop()
                    .placeholder(R.drawable.default_user_cover)
                    .into(mAvatar);


            mAvatarBack.setVisibility(View.VISIBLE);

            // Colours are reapplied on every bind, but the two drawables are created only once.
            ensureWaveDrawables();
            waveBackDrawable.setColor(Color.parseColor(waveColor));
            waveFrontDrawable.setColor(Color.parseColor(waveColorTranslucent));

            mWaveBack.setBackground(waveBackDrawable);
            mWaveFront.setBackground(waveFrontDrawable);
        }
    }

    /**
     * 保证动画一个圆不要new多次
     */
    private void ensureWaveDrawables() {
        // Each drawable is checked separately, so an existing one is never replaced. Both are 50
        // dp ovals.
        if (waveBackDrawable == null) {
            waveBackDrawable = new GradientDrawable();
            waveBackDrawable.setShape(GradientDrawable.OVAL);
            waveBackDrawable.setSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f));
        }


        if (waveFrontDrawable == null) {
            waveFrontDrawable = new GradientDrawable();
            waveFrontDrawable.setShape(GradientDrawable.OVAL);
            waveFrontDrawable.setSize(DensityUtils.dpToPx(50f), DensityUtils.dpToPx(50f));
        }
    }


    /**
     * 刷新主持人状态
     */
    private void refreshStatus() {

        // Both status views are hidden first, so each case only turns on what it needs. Moving
        // from status 4 to 2 therefore never leaves the mic glyph showing.
        mStatusMic.setVisibility(View.GONE);
        mStatusView.setVisibility(View.GONE);

        // seat is non-null here because bindSeat calls this only after storing a non-null seat.
        // Status 2 shows the lock glyph at 20 sp on bg_circle_4cb1edff. Status 4 shows the silence
        // glyph at 12 sp on bg_circle_80000000. Any other value except 3 shows the seat glyph.
        switch (seat.status) {
            case 2:

                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.setTextSize(20f);
                mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusView.setText(R.string.ic_lock);
                mStatusView.setBackgroundResource(R.drawable.bg_circle_4cb1edff);

                break;

            case 3:

                // Status 3 leaves both status views hidden. It is also the only status under which
                // updateWave starts the wave.
                mStatusView.setVisibility(View.GONE);

                break;

            case 4:

                mStatusMic.setVisibility(View.VISIBLE);
                mStatusMic.setTextSize(12f);
                mStatusMic.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusMic.setText(R.string.ic_live_control_silence);
                mStatusMic.setBackgroundResource(R.drawable.bg_circle_80000000);

                break;

            default:
                mStatusView.setVisibility(View.VISIBLE);
                mStatusView.setTextSize(20f);
                mStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mStatusView.setText(R.string.ic_seat);
                mStatusView.setBackgroundResource(R.drawable.bg_circle_4cb1edff);
                break;
        }
    }

    /**
     * 更新动画，操作 2 不改变当前动画
     */
    private void updateWave(int operation) {

        // Operation 2 keeps whatever is running. Operation 1 starts the wave only while
        // seat.status is 3; every other combination stops it. For example, (1, status 3) starts,
        // (1, status 4) stops and (0, status 3) stops. seat is read only for operation 1, so it
        // must be bound before that operation arrives.
        if (operation != 2) {
            if (operation == 1 && seat.status == 3) {
                startWave();
            } else {
                stopWave();
            }
        }
    }

    public void startWave() {

        // Fresh Animation objects are loaded on each call and replace the previous ones in the
        // fields.
        waveBackAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out_one);
        waveFrontAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_zoom_out_one);

        waveBackAnimation.setAnimationListener(backAnimationListener);
        waveFrontAnimation.setAnimationListener(frontAnimationListener);

        // The views are made visible first because both end listeners and stopWave hide them.
        mWaveBack.setVisibility(View.VISIBLE);
        mWaveFront.setVisibility(View.VISIBLE);

        mWaveBack.setAnimation(waveBackAnimation);
        mWaveFront.setAnimation(waveFrontAnimation);

        // The back ring starts now, and the front ring's start time is set 300 ms later. This
        // gives two rings from the same animation resource, offset by 300 ms.
        waveBackAnimation.startNow();
        waveFrontAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 300);
    }

    /**
     * Hides the front wave view once its animation ends, as the back listener does for its view.
     * Both listeners are fields, so each startWave attaches the same instances.
     */
    private Animation.AnimationListener frontAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            mWaveFront.clearAnimation();
            mWaveFront.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    private Animation.AnimationListener backAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mWaveBack.clearAnimation();
            mWaveBack.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };


    /**
     * Works even if startWave never ran: null animations are skipped, and both views are still
     * cleared and hidden.
     */
    public void stopWave() {
        if (waveBackAnimation != null) {
            waveBackAnimation.cancel();
        }
        if (waveFrontAnimation != null) {
            waveFrontAnimation.cancel();
        }
        mWaveBack.clearAnimation();
        mWaveBack.setVisibility(View.GONE);
        mWaveFront.clearAnimation();
        mWaveFront.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls wrap the handler body.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only logged-in taps reach the presenter. It receives the current seat, which is null if
        // bindSeat has never had a non-null argument.
        if (!SessionManager.getInstance().isLogin()) {
            ModuleServiceUtil.HostService.loginEntranceService.loginEntranceUtilStartActivity(getContext());
        } else {
            seatObserver.onClickSeat(seat);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showOpreationPopWindow(final List<HostSeatOperation> opreations) {
        // A new popup is built on each call, with one list row per operation labelled with its
        // name.
        final PopupWindow popupWindow = new PopupWindow();

        ListView listView = new ListView(getContext());

        final String[] operatons= new String[opreations.size()];

        for (int i=0; i < opreations.size() ;i++) {
            operatons[i]=opreations.get(i).name;
        }

        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.popup_window_selector);
        // Resource id 0 is never inflated, because getView is overridden and builds its rows
        // itself.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), 0, operatons) {
            private final int padding = UiUtils.dpToPx(16.0F);
            private final int minWidth = UiUtils.dpToPx(98.0F);

            @NonNull
            @Override
            public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
                TextView tvOpreation;
                // A new row gets its styling and click listener once. A recycled row keeps them
                // and only receives new text and a new tag below.
                if (convertView == null) {
                    tvOpreation = new TextView(parent.getContext());
                    tvOpreation.setTextSize(16.0f);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Rows ask for at
                    // least 98 dp of width.
                    tvOpreation.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                    tvOpreation.setPadding(padding, padding, padding, padding);
                    tvOpreation.setTextColor(Color.BLACK);
                    tvOpreation.setMinimumWidth(minWidth);
                    tvOpreation.setBackgroundResource(R.drawable.lizhi_list_item_selector);
                    tvOpreation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if(popupWindow != null) {
                                popupWindow.dismiss();
                            }

                            // The position comes from the tag, not the captured argument, because
                            // a recycled row keeps the listener made for the position it first
                            // showed. The size check skips tags beyond the list. The popup is
                            // dismissed first, then the chosen operation code and the current seat
                            // go to the presenter.
                            int clickedPosition = (Integer) v.getTag();
                            if(clickedPosition <= opreations.size()-1) {
                                HostSeatOperation operation = opreations.get(clickedPosition);
                                seatObserver.onHostSeatOperation(operation.operation, seat);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    tvOpreation = (TextView) convertView;
                }

                tvOpreation.setText(getItem(position));
                tvOpreation.setTag(position);
                return tvOpreation;
            }
        });


        // Measuring with UNSPECIFIED before showing gives the list's natural width, which becomes
        // the popup width.
        listView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        listView.setVerticalScrollBarEnabled(false);
        popupWindow.setContentView(listView);

        popupWindow.setWidth(listView.getMeasuredWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside touches are allowed and a transparent background drawable is set, so a tap
        // outside can close the popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(UiUtils.dpToPx(4.0F));
        }

        // Anchored below this view, then shifted up by three quarters of its height. For a 100 px
        // tall seat the y offset is -75, so the popup's top lands 25 px below the seat's top.
        PopupWindowCompat.showAsDropDown(popupWindow, this, 0, (int) (-getHeight() * 3.0F / 4.0F), Gravity.TOP);
    }

    @Override
    public void showToast(int resId) {
        Toast.makeText(getContext(), getContext().getString(resId),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateSeatInfo() {

    }

    @Override
    public void opreationOpenSendGiftView() {
        // Posts only when a host is present. The event carries the current live id and the host's
        // user id, with the other arguments fixed.
        if (hasHost()) {
            long userId = seat.userPlus.user.userId;
            long liveId = LivePlayerHelper.getInstance().getLiveId();
            EventBus.getDefault().post(new GiftPanelEvent(true, 1, 3, 1, liveId, userId));
        }
    }

    /**
     * The same test refreshAvatar uses to show the avatar: a bound seat whose user has an id above
     * 0.
     */
    private boolean hasHost() {
        return seat != null && seat.userPlus != null && seat.userPlus.user != null && seat.userPlus.user.userId > 0;
    }


    @Override
    public void opreationOpenUserCardInfoView() {
        if(hasHost()) {
            long userId = seat.userPlus.user.userId;
            long liveId = LivePlayerHelper.getInstance().getLiveId();
            // Opens the host's user card with the current live id and jockey id from
            // LivePlayerHelper. Nothing happens when the seat is empty.
            getContext().startActivity(UserCardActivity.intentFor(getContext(), userId, liveId, LivePlayerHelper.getInstance().getJockeyId()));
        }
    }

    @Override
    public void opreationCancelHost() {

    }

    @Override
    public void showConfirmDialog(String title, String btnName, Runnable confirm) {

        // live_fun_no is passed with a no-op runnable, and live_fun_yes with the caller's confirm
        // runnable.
        Dialog dialog = CommonDialog.createConfirmDialog(getContext(),
                title,
                btnName,
                getContext().getResources().getString(R.string.live_fun_no),
                new Runnable() {
                    @Override
                    public void run() {

                    }
                },
                getContext().getResources().getString(R.string.live_fun_yes),
                confirm);

        // Casts the context to BaseActivity, so this view must sit inside a BaseActivity or this
        // call throws ClassCastException.
        new SafeDialog((BaseActivity) getContext(), dialog);
        dialog.show();
    }
}
