/*
 * Shows every seated user of the current room except the logged-in user, each with a button that
 * toggles their host flag. onCreateView builds a RecyclerView whose adapter shares this fragment's
 * seats list, plus a RowBinder that picks the button text from seat.roomHost and sends the
 * opposite value to the view model. onViewCreated then creates the view model, observes its
 * result, registers on EventBus and loads the seats. After that, each result and each seat update
 * for the current live id rebuilds the list. The EventBus registration is undone in onDestroyView,
 * so it matches the view's lifetime.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunSeatsUpdateEvent;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager;
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveHostUserListViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.livebusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The host tab of the room's manager dialog (LiveJockeyManagerUserActivity): the users on the
 * room's seats, each made or removed as the room's host (LiveHostUserListViewModel); the list
 * follows the room's seat updates. Written from its caller (declared nowhere in the tree; no request
 * lists hosts, so the seated users are the ones the host can be chosen from).
 */
public class LiveHostUserListFragment extends Fragment {

    /**
     * The same list instance the adapter reads, so refreshSeats edits it in place and then
     * notifies.
     */
    private final List<LiveFunSeat> seats = new ArrayList<>();
    private LiveSeatUserListAdapter adapter;
    private LiveHostUserListViewModel viewModel;

    public static LiveHostUserListFragment newInstance() {
        return new LiveHostUserListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new LiveSeatUserListAdapter(seats, new LiveSeatUserListAdapter.RowBinder() {
            @Override
            public String operationText(LiveFunSeat seat) {
                // Example: a seat with roomHost true shows the cancel-host text and a tap sends
                // false; a seat with false shows the set-host text and sends true.
                return getString(seat.roomHost ? R.string.live_fun_seat_cancel_host : R.string.live_fun_seat_set_host);
            }

            @Override
            public void onOperationClick(LiveFunSeat seat) {
                // viewModel is assigned in onViewCreated, which runs before any row can be tapped.
                viewModel.managerLiveUserHost(seat.userId, !seat.roomHost);
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LiveHostUserListViewModel.class);
        // The result value is ignored: any result re-reads the seats, so the row text follows
        // whatever roomHost the seat manager now holds.
        viewModel.getManagerLiveUserHostLiveData().observe(getViewLifecycleOwner(), success -> refreshSeats());
        EventBus.getDefault().register(this);
        refreshSeats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatsUpdateEvent(LiveFunSeatsUpdateEvent event) {
        // Seat updates for a different room are ignored.
        if (event.liveId == LivePlayerHelper.getInstance().getLiveId()) {
            refreshSeats();
        }
    }

    /** The seated users of the current room, the user itself left out. */
    private void refreshSeats() {
        seats.clear();
        for (Object item : FunModeManager.getActiveSeats(LivePlayerHelper.getInstance().getLiveId())) {
            LiveFunSeat seat = (LiveFunSeat) item;
            // Leaves out the logged-in user, so their own seat never gets a row.
            if (seat.userId != LoginUserInfoUtil.getUserId()) {
                seats.add(seat);
            }
        }
        // Skips the notify when no adapter has been created yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
