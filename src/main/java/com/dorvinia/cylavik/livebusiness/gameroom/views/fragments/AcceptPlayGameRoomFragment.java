/*
 * Screen where the room owner sees who asked to join a game and accepts one of them. initData
 * reads the live id from the arguments and asks the presenter for the list; the presenter answers
 * through updateJoinUserLists, which refills the list shared with the adapter and posts the new
 * count. An accept click goes to the presenter, and onAcceptSuccess then shows a toast, closes the
 * activity and posts an event with the accepted user and the diamond total. An avatar click opens
 * that user's card.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.gameroom.common.models.events.AcceptSuccessEvent;
import com.zentezo.zalnera.live.component.roomMember.ui.activity.UserCardActivity;
import com.zalnera.base.utils.toast.compat.ToastHelper;
import com.dorvinia.cylavik.common.base.models.bean.ZalneRaUser;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.statistics.GameRoomStatistics;
import com.dorvinia.cylavik.livebusiness.playgame.events.JoinUserCountEvent;
import com.dorvinia.cylavik.livebusiness.playgame.presenters.AcceptPlayGameRoomPresenter;
import com.dorvinia.cylavik.livebusiness.gameroom.component.AcceptPlayGameRoomComponent;
import com.dorvinia.cylavik.livebusiness.gameroom.views.adapter.AcceptUserListAdapter;
import com.dorvinia.cylavik.livebusiness.liveuser.LiveUserManager2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AcceptPlayGameRoomFragment extends BaseWrapperFragment implements AcceptPlayGameRoomComponent.IView {
    @BindView(R.id.list_accept_users) RecyclerView recyclerView;
    private AcceptPlayGameRoomPresenter presenter;
    private long liveId;
    /**
     * Same instance as the adapter's list, so it must be changed in place, never reassigned.
     */
    private List<ZalneRaUser> users = new ArrayList<>();
    private AcceptUserListAdapter userAdapter;

    @Override protected int getLayoutId() {
        return R.layout.fragment_accpet_play_game_room;
    }

    @Override protected void initData() {
        MethodTracer.i(85570);
        super.initData();
        // Only the first initData creates a presenter; later calls reuse it.
        if (this.presenter == null) {
            this.presenter = new AcceptPlayGameRoomPresenter(this);
        }
        if (getArguments() != null) {
            // Without arguments or without the key, liveId stays 0 and that value is used for the
            // fetch.
            liveId = getArguments().getLong("liveId", 0);
        }
        presenter.fetchJoinGameUserList(liveId);
        MethodTracer.o(85570);

    }

    /**
     * Uses userAdapter, so it relies on initView having created it before the presenter delivers a
     * list.
     */
    @Override public void updateJoinUserLists(List<ZalneRaUser> users) {
        MethodTracer.i(85571);
        // A null result is ignored: current rows stay and no count event is posted.
        if (users != null) {
            // Clearing and refilling the shared list keeps the adapter pointed at the same list.
            this.users.clear();
            this.users.addAll(users);
            userAdapter.notifyDataSetChanged();
            // The posted count is the size of the new list, for example 3 when three users asked
            // to join.
            EventBus.getDefault().post(new JoinUserCountEvent(liveId, users.size()));
        }
        MethodTracer.o(85571);
    }

    @Override public void onAcceptSuccess(long totalPriceOfDiamond, long userId) {
        MethodTracer.i(85572);
        ToastHelper.makeText(getContext(), getResources().getString(R.string.playgame_opreation_success), 0).show();
        // The activity is closed first and the event posted after, carrying the accepted user id
        // and the diamond total.
        getActivity().finish();
        EventBus.getDefault().post(new AcceptSuccessEvent(userId, totalPriceOfDiamond));
        MethodTracer.o(85572);
    }

    @Override public void onDestroyView() {
        MethodTracer.i(85573);
        super.onDestroyView();
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        MethodTracer.o(85573);
    }

    @Override protected void initView(View view) {
        MethodTracer.i(85569);
        super.initView(view);
        // The guard makes sure a repeated initView reuses the existing adapter and listeners
        // instead of stacking new ones.
        if (userAdapter == null) {
            this.userAdapter = new AcceptUserListAdapter(getContext(), this.users);
            recyclerView.setAdapter(this.userAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            userAdapter.setOnAcceptClickListener(new AcceptUserListAdapter.OnAcceptClickListenter() {
                @Override public void onClick(long userId) {
                    MethodTracer.i(109215);
                    if (presenter != null) {
                        // Both the accept request and the statistics call are skipped if the
                        // presenter has not been created.
                        presenter.fetchAcceptJoinGame(liveId, userId);
                        GameRoomStatistics.onAcceptUserClick(liveId, userId);
                    }
                    MethodTracer.o(109215);
                }
            });

            userAdapter.setOnAvaterClickListener(new AcceptUserListAdapter.OnAvaterClickListenter() {
                @Override public void onClick(long userId) {
                    MethodTracer.i(103618);
                    // Ids of 0 or less open no card.
                    if (userId > 0) {
                        startActivity(UserCardActivity.intentFor(
                            getActivity(), userId, liveId, LiveUserManager2.getInstance().getLiveUserId()
                        ));
                    }
                    MethodTracer.o(103618);
                }
            });
        }
        MethodTracer.o(85569);
    }
}
