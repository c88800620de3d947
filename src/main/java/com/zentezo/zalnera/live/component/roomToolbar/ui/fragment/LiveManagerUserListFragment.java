/*
 * Shows every seated user of the current room except the logged-in user, each with a button to
 * grant or revoke room manager. The fragment keeps its own managerIds set. Both the button text
 * and the operation sent to the view model depend on whether the seat's user is in that set. The
 * view model's result adds or removes the id, and then the list is rebuilt. As in the host tab,
 * the seats list is shared with the adapter, the EventBus registration spans onViewCreated to
 * onDestroyView, and seat updates for the current live id refresh the rows.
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
import com.zentezo.zalnera.live.service.roomToolbar.mvvm.viewmodel.LiveManagerUserListViewModel;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.livebusiness.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The manager tab of the room's manager dialog (LiveJockeyManagerUserActivity): the users on the
 * room's seats, each made or removed as a room manager (LiveManagerUserListViewModel; operation 1
 * makes, 2 removes: guess, as the host request's type). No request lists the managers, so a row
 * shows "remove" only for the users made managers in this dialog. Written from its caller
 * (declared nowhere in the tree).
 */
public class LiveManagerUserListFragment extends Fragment {

    private final List<LiveFunSeat> seats = new ArrayList<>();
    /**
     * User ids made managers through this fragment. It is held by the fragment rather than the
     * view model, so it lasts across view recreation of the same instance but starts empty in a
     * new one.
     */
    private final Set<Long> managerIds = new HashSet<>();
    private LiveSeatUserListAdapter adapter;
    private LiveManagerUserListViewModel viewModel;

    public static LiveManagerUserListFragment newInstance() {
        return new LiveManagerUserListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new LiveSeatUserListAdapter(seats, new LiveSeatUserListAdapter.RowBinder() {
            @Override
            public String operationText(LiveFunSeat seat) {
                return getString(managerIds.contains(seat.userId) ? R.string.live_manager_unset_manager : R.string.live_manager_set_manager);
            }

            @Override
            public void onOperationClick(LiveFunSeat seat) {
                // Example: user 42, not in managerIds, sends operation 1. Once the result (42, 1)
                // arrives, 42 is added, the row switches to the unset text, and the next tap sends
                // 2.
                viewModel.setLiveManager(seat.userId, managerIds.contains(seat.userId) ? 2 : 1);
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LiveManagerUserListViewModel.class);
        viewModel.getSetManagerLiveData().observe(getViewLifecycleOwner(), result -> {
            // The result pairs the user id with the operation; any operation other than 1 removes
            // the id.
            if (result.getSecond() == 1) {
                managerIds.add(result.getFirst());
            } else {
                managerIds.remove(result.getFirst());
            }
            // Rebuilds all rows so the changed button text is shown.
            refreshSeats();
        });
        EventBus.getDefault().register(this);
        refreshSeats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveFunSeatsUpdateEvent(LiveFunSeatsUpdateEvent event) {
        // Seat updates for other rooms are ignored.
        if (event.liveId == LivePlayerHelper.getInstance().getLiveId()) {
            refreshSeats();
        }
    }

    /** The seated users of the current room, the user itself left out. */
    private void refreshSeats() {
        seats.clear();
        for (Object item : FunModeManager.getActiveSeats(LivePlayerHelper.getInstance().getLiveId())) {
            LiveFunSeat seat = (LiveFunSeat) item;
            // Leaves out the logged-in user.
            if (seat.userId != LoginUserInfoUtil.getUserId()) {
                seats.add(seat);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so no events reach a fragment that has no
        // view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
