/*
 * A deprecated RecyclerView adapter that lists gift recipients and lets the user toggle their
 * selection. users holds the entries the list shows, and when skipFirstItem is set, entry 0 is
 * hidden and each row shifts by one. pendingUsers is a staging queue that addAllGiftUsers fills,
 * and that revealNextUser drains one entry at a time into users, driven by a weak-referencing
 * Handler. Selection changes go to a SelectChangeListener with counts from getSelectedUserIds.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.cobra.tracker.ClickCostTracker;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.AllGiftUserView;
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.manager.LiveUserManager2;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AllGiftUserAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AllGiftUser> users = new ArrayList<>();
    /**
     * Filled together with users by addAllGiftUsers; revealNextUser takes its head and appends it
     * to users.
     */
    private List<AllGiftUser> pendingUsers = new ArrayList<>();
    /**
     * When true, users[0] is not shown: with 4 users there are 3 rows, and row 0 shows users[1].
     */
    private boolean skipFirstItem = true; // 跳过第一个用户

    private SelectChangeListener selectChangeListener;

    public AllGiftUserAdapter(Context context) {
        this.context = context;
    }

    public interface SelectChangeListener {
        void onUserCountSelectChange(int selectChange);
        void onUserCountSelect(int selectChange);
    }

    /**
     * 当前用户是否为自己
     */
    private boolean isCurrentUserSelf() {
        // Compares the session's user id with the user held by LiveUserManager2, and returns false
        // when there is no session or that user is null.
        MethodTracer.i(74186);
        UserPlus userPlus = LiveUserManager2.getInstance().getUserPlus();
        if (SessionManager.getSession() == null || userPlus.user == null) {
            MethodTracer.o(74186);
            return false;
        }
        boolean isCurrentUserSelf = SessionManager.getSession().getUserId() == userPlus.user.userId;

        MethodTracer.o(74186);
        return isCurrentUserSelf;
    }

    /**
     * 获取所有选中的用户ID列表
     **/
    public List<Long> getSelectedUserIds() {
        // Skips null entries, unselected entries and ids of 0 or less; the size of this list is
        // the count listeners receive.
        MethodTracer.i(74184);
        List<Long> result = new ArrayList<>();

        if (users != null && !users.isEmpty()) {
            for (AllGiftUser user : users) {
                if (user != null && user.isSelected && user.userId > 0) {
                    result.add(user.userId);
                }
            }
        }

        Logz.d("[allWard] getAllAwardUserIds:%d", result.size());
        MethodTracer.o(74184);
        return result;
    }

    /**
     * Same selection and id filter as getSelectedUserIds, but returns the user objects.
     */
    public List<AllGiftUser> getSelectedUsers() {
        MethodTracer.i(74183);
        List<AllGiftUser> selectedList = new ArrayList<>();
        for (AllGiftUser user : users) {
            if (user.isSelected && user.userId > 0) {
                selectedList.add(user);
            }
        }
        MethodTracer.o(74183);
        return selectedList;
    }

    /**
     * The result is the state of the last valid user checked before the loop stops. For selections
     * [true, false, true] the loop stops at the second user and returns false. With no valid users
     * it returns false. users[0] is checked even when it is hidden.
     */
    public boolean isAllSelected() {
        MethodTracer.i(74185);
        boolean allSelected = false;
        if (users != null && !users.isEmpty()) {
            for (AllGiftUser user : users) {
                if (user == null || user.userId <= 0) {
                    continue;
                }

                boolean isSelected = user.isSelected;
                // When the current user is the session user, their own entry counts as selected
                // whatever its flag.
                if (isCurrentUserSelf() && user.userId == SessionManager.getSession().getUserId()) {
                    isSelected = true;
                }

                allSelected = isSelected;
                if (!isSelected) {
                    break;
                }
            }
        }

        MethodTracer.o(74185);
        return allSelected;
    }

    public void toggleSelectAll() {
        MethodTracer.i(74180);
        // Selects everyone unless all are already selected, in which case it deselects everyone.
        boolean selectAll = !isAllSelected();

        // 更新 users 中的每个用户的选中状态
        for (int i = 0; i < users.size(); i++) {
            // The hidden first entry keeps its state, so toggling never changes users[0] while it
            // is hidden.
            if (skipFirstItem && i == 0) {
                continue;
            }
            users.get(i).isSelected = selectAll; // 更新选中状态
        }

        // 通知数据已更改
        notifyDataSetChanged(); // 立即刷新所有项

        if (selectChangeListener != null) {
            // Both listener methods get the same count, taken after the flags change.
            selectChangeListener.onUserCountSelect(getSelectedUserIds().size());
            selectChangeListener.onUserCountSelectChange(getSelectedUserIds().size());
        }
        MethodTracer.o(74180);
    }

    public void clear() {
        MethodTracer.i(74179);
        // Only users is emptied; pendingUsers keeps its entries.
        users.clear();
        notifyDataSetChanged();
        MethodTracer.o(74179);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public AllGiftUserView userView;

        public ItemViewHolder(View v) {
            super(v);
            userView = v.findViewById(R.id.all_gift_userview);
        }

        public void bind(AllGiftUser user) {
            MethodTracer.i(110101);
            userView.setUser(user);
            MethodTracer.o(110101);
        }

        public void setSelected(boolean selected) {
            MethodTracer.i(110102);
            userView.applySelection(selected);
            MethodTracer.o(110102);
        }
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(74189);
        // Returning 0 early keeps size minus one from going negative when skipFirstItem is set.
        if (users == null || users.isEmpty()) {
            MethodTracer.o(74189);
            return 0;
        }

        if (skipFirstItem) {
            MethodTracer.o(74189);
            return users.size() - 1;
        } else {
            MethodTracer.o(74189);
            return users.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(74190);
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
        MethodTracer.o(74190);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(74191);
        ItemViewHolder holder = createItemViewHolder(parent, viewType);
        MethodTracer.o(74191);
        return holder;
    }

    public void addAllGiftUsers(List<AllGiftUser> userList, boolean skipFirstItem) {
        MethodTracer.i(74181);
        // Set before the emptiness check, so a null or empty list still changes how rows map to
        // users, while leaving the lists as they were.
        this.skipFirstItem = skipFirstItem;

        if (userList != null && userList.size() > 0) {
            Logz.d("addAllGiftListUsers :%d", userList.size());
            pendingUsers.clear();
            pendingUsers.addAll(userList);
            users.clear();

            // Preselection happens at most once: the manager's flag is cleared before the loop, so
            // later calls skip it. Every entry whose id matches is marked.
            if (LiveUserManager2.getInstance().isNeedSelectUser()) {
                if (LiveUserManager2.getInstance().getSelectUserId() > 0) {
                    LiveUserManager2.getInstance().setNeedSelectUser(false);
                    for (AllGiftUser user : pendingUsers) {
                        if (user.userId == LiveUserManager2.getInstance().getSelectUserId()) {
                            user.isSelected = true;
                        }
                    }
                }
            }

            users.addAll(pendingUsers);
            notifyDataSetChanged();
        }
        MethodTracer.o(74181);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(74187);
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_gift_user_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(v);
        MethodTracer.o(74187);
        return holder;
    }

    public void revealNextUser() {
        MethodTracer.i(74182);
        // Does nothing when the queue is empty; otherwise moves one user and announces an insert
        // at the last index of users.
        if (pendingUsers.size() > 0) {
            AllGiftUser nextUser = pendingUsers.remove(0);
            users.add(nextUser);
            notifyItemInserted(users.size() - 1);
        }
        MethodTracer.o(74182);
    }

    private static class DelayedRefreshHandler extends Handler {
        /**
         * Only messages with this what value trigger a reveal; other messages fall through to the
         * base handler.
         */
        private static final int MSG_REVEAL_NEXT = 102;
        /**
         * Delay in milliseconds used by postDelayed.
         */
        private final int delayMillis = 180;
        /**
         * A weak reference, so a queued message does not keep the adapter alive; if the adapter is
         * collected, the message is dropped.
         */
        private WeakReference<AllGiftUserAdapter> adapterRef;

        public DelayedRefreshHandler(AllGiftUserAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }

        private void cancelPending() {
            MethodTracer.i(87580);
            // Removes only queued reveal messages, leaving any others in place.
            removeMessages(MSG_REVEAL_NEXT);
            MethodTracer.o(87580);
        }

        public void postDelayed() {
            MethodTracer.i(87582);
            Message msg = Message.obtain();
            msg.what = MSG_REVEAL_NEXT;
            sendMessageDelayed(msg, delayMillis);
            MethodTracer.o(87582);
        }

        /**
         * Same message as postDelayed, but queued with no delay.
         */
        public void postNow() {
            MethodTracer.i(87581);
            Message msg = Message.obtain();
            msg.what = MSG_REVEAL_NEXT;
            sendMessage(msg);
            MethodTracer.o(87581);
        }

        @Override
        public void handleMessage(Message msg) {
            MethodTracer.i(87583);
            super.handleMessage(msg);
            if (msg.what == MSG_REVEAL_NEXT) {
                AllGiftUserAdapter adapter = adapterRef.get();
                if (adapter != null) {
                    adapter.revealNextUser();
                }
            }
            MethodTracer.o(87583);
        }
    }

    public void setSelectChangeListener(SelectChangeListener listener){
        selectChangeListener = listener;
    }

    public void bindItem(ItemViewHolder holder, int position) {
        MethodTracer.i(74188);
        final AllGiftUser user;
        if (skipFirstItem) {
            // Row p maps to users[p + 1]; an index outside the list binds a null user.
            int index = position + 1;
            if (index >= 0 && index < users.size()) {
                user = users.get(index);
            } else {
                user = null;
            }
        } else {
            user = users.get(position);
        }

        holder.bind(user);

        // Each bind installs a new listener, so a recycled holder toggles the user it was last
        // bound to.
        final AllGiftUser clickedUser = user;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(100852);
                long startTime = SystemClock.elapsedRealtime();
                clickedUser.isSelected = !clickedUser.isSelected;

                // onUserCountSelect fires only when a user becomes selected, while
                // onUserCountSelectChange fires on every toggle.
                if (clickedUser.isSelected && selectChangeListener != null) {
                    selectChangeListener.onUserCountSelect(getSelectedUserIds().size());
                }

                if (selectChangeListener != null) {
                    selectChangeListener.onUserCountSelectChange(getSelectedUserIds().size());
                }

                // Updates only this row's view, not the whole adapter.
                holder.setSelected(clickedUser.isSelected);
                // Reports how many milliseconds the click handling took, measured on the
                // elapsedRealtime clock.
                ClickCostTracker.trackClick((Object) v, SystemClock.elapsedRealtime() - startTime, 0);
                MethodTracer.o(100852);
            }
        });
        MethodTracer.o(74188);
    }
}
