/*
 * Presenter for choosing a guest in a like-moment round: it builds a seat list from LiveFunData,
 * fills in missing user details through a LiveUserInfoPresenter, and sends the chosen guest to the
 * server. The constructor loads the seats at once, but the request model is created only in init,
 * so init must run before guestDoLikeMoment. When details are missing, the view receives the seat
 * list twice: first as given, then after the users are bound. The selection result reaches the
 * view through onSelectState, and onDestroy releases both the user-info presenter and the model.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.MyFunDoLikeMomentComponent;
import com.zentezo.zalnera.live.service.roomSeat.mvp.model.LiveFunModeLikeMomentSelectGuestModel;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.contract.LiveUserInfoComponent;
import com.zentezo.zalnera.live.service.roomToolbar.mvp.presenter.LiveUserInfoPresenter;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.authentication.utils.PromptUtil;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class MyLiveFunDoLikeMomentPresenter extends BasePresenter implements MyFunDoLikeMomentComponent.IPresenter {

    private MyFunDoLikeMomentComponent.IView view;
    private MyFunDoLikeMomentComponent.IModel model;
    /**
     * Created with a null view; here it serves the callback-based user lookup and is released in
     * onDestroy.
     */
    private LiveUserInfoComponent.IPresenter userInfoPresenter;
    /**
     * Raw list of LiveFunSeat that is cast back in the loops below; this same list instance is
     * handed to the view.
     */
    private List seats = new ArrayList<LiveFunSeat>();
    private long liveId;
    private int momentType;
    /**
     * The current user's id, sent as the selecting user in each request.
     */
    private long userId;
    private long guestId;

    public MyLiveFunDoLikeMomentPresenter(MyFunDoLikeMomentComponent.IView view, long myId, long liveId, LiveFunData funData) {
        this.view = view;
        this.liveId = liveId;
        this.userId = myId;
        this.userInfoPresenter = new LiveUserInfoPresenter(null);
        loadSeats(funData);
    }

    public void loadSeats(LiveFunData seatsData) {
        MethodTracer.i(20953);
        // Cleared before the checks, so null data, a missing likeMoment or missing seats leaves
        // the list empty without telling the view.
        seats.clear();

        if (seatsData != null && seatsData.likeMoment != null && seatsData.seats != null) {

            for (int i = 0; i < seatsData.seats.size(); i++) {
                LiveFunSeat seat = seatsData.seats.get(i);
                // Null entries are dropped, e.g. three slots with one null give a two-seat list.
                if (seat != null) {
                    seats.add(seat);
                }
            }

            if (view != null) {
                view.setData(seats);
            }
            requestSeatUserInfo();
        }
        MethodTracer.o(20953);
    }


    /**
     * 请求seats上用户详细信息
     */
    private void requestSeatUserInfo() {
        MethodTracer.i(20955);
        List<Long> userIds = new ArrayList<>();
        for (LiveFunSeat seat : (List<LiveFunSeat>) seats) {
            // Only seats that have a user id but no loaded user are looked up; e.g. ids 0, 101
            // (loaded) and 102 (not loaded) yield a request for 102 alone.
            if (seat.liveUser == null && seat.userId > 0) {
                userIds.add(seat.userId);
            }
        }
        // No request is made when nothing is missing, so bindLiveUsers runs only after a lookup.
        if (!userIds.isEmpty()) {
            userInfoPresenter.requestLiveUserInfo(liveId, userIds, new BaseCallback<List<LiveUser>>() {
                @Override
                public void onResponse(List<LiveUser> liveUsers) {
                    MethodTracer.i(20948);
                    bindLiveUsers(liveUsers);
                    MethodTracer.o(20948);
                }
            });
        }
        MethodTracer.o(20955);
    }

    /**
     * 将用户信息赋值给对应座位
     */
    private void bindLiveUsers(List<LiveUser> users) {
        MethodTracer.i(20954);
        List<LiveFunSeat> seatList = new ArrayList<>();
        // Users are matched by id against every seat, so a user on two seats fills both, and users
        // with no matching seat are ignored.
        for (LiveUser user : users) {
            for (LiveFunSeat seat : (List<LiveFunSeat>) seats) {
                if (seat.userId == user.id) {
                    seat.liveUser = user;
                    seatList.add(seat);
                }
            }
        }

        // The whole seat list is pushed again, not only the seats that were just bound.
        view.setData(seats);
        MethodTracer.o(20954);
    }

    @Override
    public void guestDoLikeMoment(int momentType, long userId) {
        MethodTracer.i(20952);
        this.momentType = momentType;
        guestId = userId;
        // The manager is given the guest id through setPendingTime before the request goes out.
        FunModeManager.getInstance().setPendingTime(userId);
        // The user id from the constructor is sent as the selector and the chosen guest id as the
        // target, with subscribing and observing on the main thread.
        model.getFunModeLikeMomentSelectGuest(liveId, this.momentType, this.userId, guestId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MvpBaseObserver<LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest>(this) {

                    @Override
                    public void onSuccess(LZLiveBusinessPtlbuf.ResponseLiveFunModeLikeMomentSelectGuest response) {
                        MethodTracer.i(20946);
                        if (response.hasPrompt()) {
                            PromptUtil.getInstance().showPrompt(response.getPrompt());
                        }
                        // With no rcode the view is not told; otherwise it gets true only for
                        // rcode 0.
                        if (response.hasRcode()) {
                            view.onSelectState(response.getRcode() == 0);
                        }
                        MethodTracer.o(20946);
                    }
                });
        MethodTracer.o(20952);
    }

    @Override
    public void init(Context context) {
        MethodTracer.i(20950);
        model = new LiveFunModeLikeMomentSelectGuestModel();
        MethodTracer.o(20950);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20951);
        super.onDestroy();
        if (userInfoPresenter != null) {
            userInfoPresenter.onDestroy();
        }
        if (model != null) {
            model.onDestroy();
        }
        MethodTracer.o(20951);
    }
}
