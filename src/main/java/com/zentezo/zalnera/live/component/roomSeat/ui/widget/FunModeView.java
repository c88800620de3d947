/*
 * Holds the single seat container for the current live mode and passes lifecycle, gift-effect and
 * status calls through to it. switchLiveMode builds a container for the requested mode (mini-game,
 * interactive, radio, sing, or entertainment for anything else), unless the current container
 * already matches the same room and mode. It then stops the old container and gives the new one
 * its live id and jockey flag. applyFunModeStyle later restyles the container, but only when it is
 * an entertainment container and the global current mode is Entertainment. onResume,
 * onUpdateGiftEffects and setViewStatus use the seat view directly, so switchLiveMode or
 * setSeatsView must run before them.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.EntertainmentSeatContainerView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.InteractiveSeatContainerView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.MiniGameSeatContainerView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.RadioSeatContainerView;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.SingSeatContainerView;
import com.zentezo.zalnera.live.service.roomGame.util.LivePalaceConstant;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSwitch;
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunModeComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunSeatComponent;
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.List;

/**
 * @Description: 趣玩模式的view
 */
public class FunModeView implements FunModeComponent.IView {

    /**
     * Used only to construct each new seat container in switchLiveMode.
     */
    private Context context;
    //每个模式下的坐席view
    private FunSeatComponent.IView seatView;
    /**
     * Filled by setPresenter through a cast, so a presenter that is not a
     * FunModeComponent.IPresenter throws ClassCastException there.
     */
    private FunModeComponent.IPresenter funModePresenter;

    public FunModeView(Context context) {
        this.context = context;
    }

    @Override
    public void setSeatsView(FunSeatComponent.IView seatView) {
        this.seatView = seatView;
    }

    @Override
    public void onStop() {
        // Unlike the other pass-through methods, this one may be called before any container
        // exists.
        if (seatView == null) {
            return;
        }
        seatView.onStop();
    }

    @Override
    public void onResume() {
        // Has no null guard, so it requires a seat view to have been set first.
        seatView.onResume();
    }

    @Override
    public void onUpdateGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> liveGiftEffects) {
        seatView.renderEffects(liveGiftEffects);
    }

    @Override
    public void setPresenter(IBasePresenter presenter) {
        setFunModePresenter((FunModeComponent.IPresenter) presenter);
    }

    @Override
    public IBasePresenter getPresenter() {
        return getFunModePresenter();
    }

    public FunModeComponent.IPresenter getFunModePresenter() {
        return funModePresenter;
    }

    public void setFunModePresenter(FunModeComponent.IPresenter funModePresenter) {
        this.funModePresenter = funModePresenter;
    }

    @Override
    public FunSeatComponent.IView getSeatView() {
        return seatView;
    }

    /**
     * 配置面板模式
     *
     * @param modeType 模式
     */
    public void switchLiveMode(LiveModeType modeType, long liveId, boolean isJokey, boolean isMiniGame) {
        // A rebuild is skipped only for the same room. The cast means any view given to
        // setSeatsView must also be a BaseFunSeatContainerView. Example: the current container has
        // liveId 42, a mini-game is requested for 42, and the current view is
        // MiniGameSeatContainerView, so the method returns early.
        if (seatView != null && ((BaseFunSeatContainerView) seatView).liveId == liveId) {
            if (isMiniGame && seatView instanceof MiniGameSeatContainerView) {
                Logz.tag(LiveModeManager.INSTANCE.getTag()).i("当前已经是此模式的坐席组件，中断渲染！");
                return;
            } else {
                // In the non-mini-game case, both the mode type and the container kind must match.
                // Example: a Radio container with Radio requested returns early. A
                // MiniGameSeatContainerView with Radio requested falls through and is rebuilt.
                if (!isMiniGame && ((BaseFunSeatContainerView) seatView).getSeatLiveModeType() == modeType && !(seatView instanceof MiniGameSeatContainerView)) {
                    Logz.tag(LiveModeManager.INSTANCE.getTag()).i("当前已经是此模式的坐席组件，中断渲染！");
                    return;
                }
            }
        }
        Logz.tag(LiveModeManager.INSTANCE.getTag()).i("开始渲染:" + LiveModeType.parseValueForDes(modeType.getValue()));
        BaseFunSeatContainerView view = null;
        // The mini-game flag overrides the mode switch. modeType is still handed to the mini-game
        // container.
        if (isMiniGame) {
            view = new MiniGameSeatContainerView(modeType, context);
        } else {
            switch (modeType) {
                case Interactive:
                    view = new InteractiveSeatContainerView(context);
                    break;
                case Radio:
                    view = new RadioSeatContainerView(context);
                    break;
                case Sing:
                    view = new SingSeatContainerView(context);
                    break;
                // Every mode not named above, Entertainment included, gets the entertainment
                // container.
                default:
                    view = new EntertainmentSeatContainerView(context);
                    break;
            }
        }
        // Every container built here gets the same view id, so each replacement is found under
        // R.id.live_fun_seats_container.
        view.setId(R.id.live_fun_seats_container);
        // The old container is stopped before it is dropped. This method does not detach it from
        // any parent view.
        if (null != seatView) {
            seatView.onStop();
            seatView = null;
        }
        seatView = view;
        Logz.tag("tag_live_fun_seat").d("setLiveMode hashCode=" + seatView.hashCode());
        // The live id stored here is the one the early-return check above compares on the next
        // switch.
        seatView.setLiveId(liveId);
        seatView.setIsJockey(isJokey);
    }

    /**
     * Passes straight to the container with no null check.
     */
    public void setViewStatus(int status) {
        seatView.setViewStatus(status);
    }

    @Override
    public int getHeight() {
        // Returns the seat height, or 0 when no seat view exists.
        if (seatView != null) {
            return seatView.getSeatHeight();
        }
        return 0;
    }

    /**
     * 渲染趣玩模式的样式，可能改变大背景或者坐席的其他样式
     *
     * @param liveFunSwitch 趣玩配置壳子数据
     */
    public void applyFunModeStyle(LiveFunSwitch liveFunSwitch, boolean isJockey) {
        // A null container or null config leaves the current styling untouched.
        if (null == seatView || null == liveFunSwitch) {
            return;
        }
        // Both conditions must hold: fun mode is on, and LiveModeManager reports Entertainment.
        // Otherwise earlier styling stays as it was.
        if (liveFunSwitch.isFunMode && LiveModeManager.INSTANCE.getCurrentMode() == LiveModeType.Entertainment) {
            if (seatView instanceof EntertainmentSeatContainerView) {
                Logz.tag("tag_live_fun_seat").d("changeFunModeViewStyle--->funModeType=" + liveFunSwitch.funModeType);
                // For type 6, the background is cleared, the corner icon is hidden, the list gets
                // 15dp top and bottom margins, and 8dp horizontal padding is applied. The
                // layout-params cast requires the list to sit inside a ConstraintLayout.
                if (liveFunSwitch.funModeType == 6) {
                    ((View) seatView).setBackground(null);
                    ((EntertainmentSeatContainerView) seatView).setFunSeatTopRightIconVisible(View.GONE);
                    int p8 = ViewUtils.dpToPx(8.0f);
                    View view = ((BaseFunSeatContainerView) seatView).getRecyclerView();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(0, ViewUtils.dpToPx(15.0f), 0, ViewUtils.dpToPx(15.0f));
                    view.setLayoutParams(layoutParams);
                    view.setPadding(p8, 0, p8, 0);
                    ((EntertainmentSeatContainerView) seatView).updateFunSeatStyle(isJockey, liveFunSwitch.funModeType);

                } else if (liveFunSwitch.funModeType == 7) {
                    ((EntertainmentSeatContainerView) seatView).updateFunSeatStyle(isJockey, liveFunSwitch.funModeType);
                    ((EntertainmentSeatContainerView) seatView).setFunSeatTopRightIconVisible(View.GONE);
                    // For type 7, the background is kept, only the top margin is set (from
                    // LivePalaceConstant), and padding is removed.
                    View view = ((BaseFunSeatContainerView) seatView).getRecyclerView();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(0, LivePalaceConstant.getTopMargin(), 0, 0);
                    view.setLayoutParams(layoutParams);
                    view.setPadding(0, 0, 0, 0);
                } else {
                    ((EntertainmentSeatContainerView) seatView).updateFunSeatStyle(isJockey, liveFunSwitch.funModeType);
                    ((View) seatView).setBackground(null);
                    ((EntertainmentSeatContainerView) seatView).setFunSeatTopRightIconVisible(View.GONE);
                    // Any other type clears the background and zeroes every margin and padding.
                    View view = ((BaseFunSeatContainerView) seatView).getRecyclerView();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                    view.setPadding(0, 0, 0, 0);
                }
            }
        }
    }
}
