/*
 * Provides the shared RecyclerView plumbing for the manager user lists. It inflates one row
 * layout, and for each position it hands the item to three package-private hooks that a subclass
 * implements to fill the name, the detail line and the avatar. Taps on the row's operation button
 * go to an optional listener with the row's current position and item. Items are held as a raw
 * List, so the element type is up to the subclass.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveManagerListItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The room manager's user list (banned or kicked users): one row a user with avatar, name, a line
 * of detail and the operation button; subclasses bind the row from their item type.
 */
public abstract class LiveMangerUserAdapter extends RecyclerView.Adapter<LiveMangerUserAdapter.UserHolder> {

    public interface OnOpreationClickListenter {
        void onClick(int position, Object item);
    }

    /**
     * Replaced wholesale by setItems; may be null, which getItemCount reports as zero rows.
     */
    private List items;
    private OnOpreationClickListenter operationClickListener;

    public LiveMangerUserAdapter(List items) {
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, as no diff is computed.
        notifyDataSetChanged();
    }

    public void setOperationClickListener(OnOpreationClickListenter listener) {
        this.operationClickListener = listener;
    }

    /**
     * Package-private abstract methods, so only subclasses in this package can implement them.
     */
    abstract void bindName(Object item, TextView name);

    abstract void bindKickedText(Object item, TextView text);

    abstract void bindAvatar(Object item, CircleImageView avatarImageView);

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(ViewLiveManagerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        Object item = items.get(position);
        bindName(item, holder.binding.tvLiveManagerNickname);
        bindKickedText(item, holder.binding.tvLiveManagerBanTip);
        // The row layout's avatar view must be a CircleImageView, or this cast throws.
        bindAvatar(item, (CircleImageView) holder.binding.ivLiveManagerAvatar);
        holder.binding.tvLiveManagerCancel.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound position, since rows can
            // shift after later updates. NO_POSITION (row removed or layout pending) drops the
            // click, and so does an unset listener.
            int current = holder.getBindingAdapterPosition();
            if (operationClickListener != null && current != RecyclerView.NO_POSITION) {
                operationClickListener.onClick(current, items.get(current));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final ViewLiveManagerListItemBinding binding;

        UserHolder(ViewLiveManagerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
