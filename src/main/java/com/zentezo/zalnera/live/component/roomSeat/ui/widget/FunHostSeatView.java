/*
 * Shows the host seat of a fun-mode room and passes taps on it to a FunHostSeatPresenter. A tap
 * first checks login and otherwise gives the current LiveCarouselRoom to the presenter. The IView
 * methods implemented here open the gift panel, open a user card, ask for confirmation, list
 * operations in a popup or show a toast. The popup's rows send the chosen operation and the same
 * room back to the presenter, so carouselRoom is the state that all these paths share. The
 * presenter's observer is registered while the view is attached to a window and removed on detach.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.PopupWindowCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.LiveCarouselRoom;
import com.zentezo.zalnera.live.service.common.manager.LiveStartUserCardHelper;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGift.event.LiveSendGiftPopupEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.FunHostSeatOpretionBean;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunHostSeatComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.presenter.FunHostSeatPresenter;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FunHostSeatView extends ConstraintLayout implements ICustomLayout, View.OnClickListener,
        FunHostSeatComponent.IView {
    /**
     * Seat size of 40 dp, converted to pixels once when the class loads.
     */
    private static final int seatWidthPx = ViewUtils.dpToPx(40.0F);
    private static final int seatHeightPx = ViewUtils.dpToPx(40.0F);

    /**
     * Views bound in init from the inflated layout; findViewById leaves one null if the layout has
     * no matching id.
     */
    ImageView waveBackView;
    ImageView waveFrontView;
    ImageView avatarView;
    ImageView backCoverView;
    TextView statusText;
    IconFontTextView micIcon;

    /**
     * Room whose seat user backs the gift, user-card and popup actions; each path reads it at call
     * time, and hasValidUser guards the two that dereference it.
     */
    private LiveCarouselRoom carouselRoom;
    private FunHostSeatPresenter presenter;

    /**
     * Wave animations; the end listeners at the bottom of the class hide the matching wave view
     * when one finishes.
     */
    private Animation waveFrontAnimation = null;
    private Animation waveBackAnimation = null;

    /**
     * Same RGB as dimColor at full alpha; dimColor uses alpha 0x80, about half opacity.
     */
    private final String brightColor = "#ff4ce2e0";
    private final String dimColor = "#804ce2e0";

    public FunHostSeatView(Context context) {
        this(context, null);
    }

    public FunHostSeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs exactly once per instance whichever
     * constructor is used.
     */
    public FunHostSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_mode_host_seat;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18848);
        View.inflate(context, getLayoutId(), this);

        waveBackView = findViewById(R.id.ent_mode_wave_back);
        waveFrontView = findViewById(R.id.ent_mode_wave_front);
        avatarView = findViewById(R.id.item_ent_main_avatar);
        backCoverView = findViewById(R.id.item_ent_back_cover);
        statusText = findViewById(R.id.item_ent_main_status);
        micIcon = findViewById(R.id.item_ent_main_mic);
        // Lets children draw outside this view's bounds instead of being cut off at the seat's
        // edges.
        setClipChildren(false);

        // The presenter is created before the click listener is set, so onClick always finds it
        // non-null.
        presenter = new FunHostSeatPresenter(this);
        setOnClickListener(this);
        MethodTracer.o(18848);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodTracer.i(18851);
        super.onAttachedToWindow();
        // Pairs with removeObserver in onDetachedFromWindow, so the presenter observes only while
        // this view is in a window.
        if (presenter != null) {
            presenter.addObserver();
        }
        MethodTracer.o(18851);
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(18861);
        CobraClickReport.startTrace(v);
        // Logged-out users are sent to the login entrance and the seat is not handed to the
        // presenter; the click report still runs on this early path so the trace started above is
        // closed.
        if (!LoginUserInfoUtil.isLogin()) {
            ModuleServiceUtil.LoginService.loginModuleService.loginEntrance(getContext());
            CobraClickReport.reportSafely(0);
            MethodTracer.o(18861);
            return;
        }
        // carouselRoom is passed as it is, even when null.
        presenter.onClickSeat(carouselRoom);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(18861);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(18852);
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.removeObserver();
        }
        MethodTracer.o(18852);
    }

    @Override
    public void opreationOpenSendGiftView() {
        MethodTracer.i(18864);
        if (hasValidUser()) {
            long giverId = carouselRoom.userPlus.user.userId;
            long targetId = LivePlayerHelper.getInstance().getLiveId();
            EventBus.getDefault().post(new LiveSendGiftPopupEvent(Boolean.TRUE, 1, 3, 1, targetId, giverId));
        }
        MethodTracer.o(18864);
    }

    @Override
    public void opreationOpenUserCardInfoView() {
        MethodTracer.i(18865);
        if (hasValidUser()) {
            long targetId = carouselRoom.userPlus.user.userId;
            long targetId2 = LivePlayerHelper.getInstance().getLiveId();
            LiveStartUserCardHelper.startUserCard(getContext(), targetId, targetId2, LivePlayerHelper.getInstance().getHostId(), 1);
        }
        MethodTracer.o(18865);
    }

    @Override
    public void showConfirmDialog(String title, String content, Runnable callback) {
        MethodTracer.i(18866);
        // The "no" button runs an empty Runnable, so declining runs no action of its own; callback
        // runs only for "yes".
        Dialog dialog = CommonDialog.createDialogWithOptions(getContext(), title, content,
                getContext().getResources().getString(R.string.live_fun_no), new Runnable() {
                    @Override
                    public void run() {
                    }
                }, getContext().getResources().getString(R.string.live_fun_yes), callback);
        // The cast requires the context to be a BaseActivity; any other context throws
        // ClassCastException before the dialog is shown.
        new SafeDialog((BaseActivity) getContext(), dialog);
        dialog.show();
        MethodTracer.o(18866);
    }

    @Override
    public void showOpreationPopWindow(List list) {
        MethodTracer.i(18862);
        PopupWindow popupWindow = new PopupWindow();
        ListView listView = new ListView(getContext());
        // Each element of list must be a FunHostSeatOpretionBean, or the cast throws
        // ClassCastException; row i shows names[i] and maps back to list.get(i).
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = ((FunHostSeatOpretionBean)list.get(i)).itemName;
        }
        listView.setDividerHeight(0);
        listView.setBackgroundResource(R.drawable.popup_window_selector);
        // getView is overridden and never calls super, so the resource id 0 given to ArrayAdapter
        // is not inflated; rows are built in code.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), 0, names) {
            private final int paddingPx = ViewUtils.dpToPx(16.0F);
            private final int minWidthPx = ViewUtils.dpToPx(98.0F);

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MethodTracer.i(18847);
                // New rows are styled once here. Recycled rows only get their text and position reset below.
                if (convertView == null) {
                    TextView textView = new TextView(parent.getContext());
                    convertView = textView;
                    textView.setTextSize(16);
                    convertView.setLayoutParams(
                            new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                    textView.setTextColor(Color.BLACK);
                    convertView.setMinimumWidth(minWidthPx);
                    convertView.setBackgroundResource(R.drawable.lizhi_list_item_selector);
                    // The listener closes over this call's popupWindow and list; every popup gets
                    // its own ListView and adapter, so rows never act on another popup.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodTracer.i(18846);
                            CobraClickReport.startTrace(v);
                            // Dismissing first closes the popup even when the position check below
                            // skips the action.
                            if (popupWindow != null) {
                                popupWindow.dismiss();
                            }
                            // The tag is rewritten on every bind, so a recycled row reports the
                            // position it shows now, not the one it was created for.
                            int clickedPosition = (Integer) v.getTag();
                            // A position past the end of the list is ignored; for a 3-item list,
                            // positions 0 to 2 pass.
                            if (clickedPosition <= list.size() - 1) {
                                FunHostSeatOpretionBean opretionBean = (FunHostSeatOpretionBean)list.get(clickedPosition);
                                presenter.onHostSeatOperation(opretionBean.opreation, carouselRoom);
                            }
                            CobraClickReport.reportSafely(0);
                            MethodTracer.o(18846);
                        }
                    });
                }
                ((TextView)convertView).setText((String)getItem(position));
                convertView.setTag(position);
                MethodTracer.o(18847);
                return convertView;
            }
        });

        // A measure spec of 0 means UNSPECIFIED with no size, so the list reports its
        // unconstrained width, which becomes the popup's width.
        listView.measure(0, 0);
        // 屏蔽滚动条
        listView.setVerticalScrollBarEnabled(false);
        popupWindow.setContentView(listView);
        popupWindow.setWidth(listView.getMeasuredWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside dismiss the popup; the transparent background leaves the list's own
        // background as the only visible frame.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setElevation(ViewUtils.dpToPx(4f));
        // showAsDropDown places the popup below the anchor's bottom edge, so the offset is minus
        // three quarters of the height: for a 120 px seat it is -90, and the popup's top lands 30
        // px below the seat's top.
        float rate = 3.0f / 4;
        PopupWindowCompat.showAsDropDown(popupWindow, this, 0, (int) (-getHeight() * rate), Gravity.TOP);
        MethodTracer.o(18862);
    }

    @Override
    public void showToast(int toastResId) {
        MethodTracer.i(18863);
        SafeToast.show(getContext(), getContext().getString(toastResId), 0);
        MethodTracer.o(18863);
    }

    /**
     * A seat counts as empty for a null room, null userPlus, null user, or a userId of 0 or below;
     * both presenter callbacks above act only when this returns true.
     */
    private boolean hasValidUser() {
        return carouselRoom != null && carouselRoom.userPlus != null && carouselRoom.userPlus.user != null
                && carouselRoom.userPlus.user.userId > 0L;
    }

    /**
     * Ends the front wave by clearing its animation and setting it GONE, so a finished wave leaves
     * no frame on screen.
     */
    private Animation.AnimationListener waveFrontAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            MethodTracer.i(18844);
            waveFrontView.clearAnimation();
            waveFrontView.setVisibility(View.GONE);
            MethodTracer.o(18844);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Same as the front listener, for the back wave view.
     */
    private Animation.AnimationListener waveBackAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            MethodTracer.i(18845);
            waveBackView.clearAnimation();
            waveBackView.setVisibility(View.GONE);
            MethodTracer.o(18845);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
}
