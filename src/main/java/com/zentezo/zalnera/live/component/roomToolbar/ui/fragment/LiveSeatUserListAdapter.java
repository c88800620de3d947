/*
 * Binds seated users into the manager list row layout and leaves the button's text and tap
 * handling to a RowBinder supplied by the owning fragment. It reads the fragment's seats list
 * directly rather than copying it, so the owner changes that list and then calls
 * notifyDataSetChanged. The row's detail line is always hidden here.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveManagerListItemBinding;

import java.util.List;

/**
 * The rows of the room's host and manager lists: one seated user a row (avatar and name) with the
 * operation button, whose text and click the list gives.
 */
class LiveSeatUserListAdapter extends RecyclerView.Adapter<LiveSeatUserListAdapter.Holder> {

    /**
     * operationText is asked again on every bind, so a notify after a state change is enough to
     * update the button.
     */
    interface RowBinder {
        /** The operation button's text for this seat's user. */
        String operationText(LiveFunSeat seat);

        void onOperationClick(LiveFunSeat seat);
    }

    /**
     * Shared with the owning fragment, not copied.
     */
    private final List<LiveFunSeat> seats;
    private final RowBinder binder;

    LiveSeatUserListAdapter(List<LiveFunSeat> seats, RowBinder binder) {
        this.seats = seats;
        this.binder = binder;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ViewLiveManagerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LiveFunSeat seat = seats.get(position);
        // Falls back to the user id when the seat has no user or the user has no name; for
        // example, userId 1001 shows "1001".
        String name = seat.liveUser != null && seat.liveUser.name != null ? seat.liveUser.name : String.valueOf(seat.userId);
        holder.binding.tvLiveManagerNickname.setText(name);
        holder.binding.tvLiveManagerBanTip.setVisibility(View.GONE);
        // A missing user passes null to the loader, and the default cover is set as the
        // placeholder.
        LiveImageLoader.newBuilder()
                .load(seat.liveUser != null ? seat.liveUser.portrait : null)
                .circle()
                .placeholder(R.drawable.default_user_cover)
                .into(holder.binding.ivLiveManagerAvatar);
        holder.binding.tvLiveManagerCancel.setText(binder.operationText(seat));
        holder.binding.tvLiveManagerCancel.setOnClickListener(v -> {
            // Uses the position at click time, so a row that has shifted acts on the right seat;
            // NO_POSITION drops the tap.
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                binder.onOperationClick(seats.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return seats.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ViewLiveManagerListItemBinding binding;

        Holder(ViewLiveManagerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
