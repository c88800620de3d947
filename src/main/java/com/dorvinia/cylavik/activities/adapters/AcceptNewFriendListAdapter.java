/*
 * Lists incoming friend requests (FriendMessage) and lets the user accept each one. getView looks
 * up the sender in local user storage for the avatar, name and gender icon, then checks the friend
 * storage to choose between the accept button and the accepted text. Each view holder also
 * registers with the notification center under a key that getObserverKey builds from the sender
 * id, so a notification for that key marks the row accepted. When a recycled holder is bound to a
 * new sender, its old registration is removed first. Accept taps go to
 * NewFriendListAdapterListener.
 */
package com.dorvinia.cylavik.activities.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.FriendMessage;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;

import java.util.ArrayList;
import java.util.List;

public class AcceptNewFriendListAdapter extends BaseAdapter {
    private Context context;
    private Drawable maleIcon;
    private Drawable femaleIcon;
    private List<FriendMessage> friendMessages = new ArrayList<FriendMessage>();
    private NewFriendListAdapterListener listener;

    /**
     * Both gender icons get square bounds of this size in the constructor; setCompoundDrawables
     * draws with the bounds already set on each drawable, so they must be set first.
     */
    private int iconSizeDp = 14;

    public AcceptNewFriendListAdapter(Context context) {
        this.context = context;
        maleIcon = this.context.getResources().getDrawable(R.drawable.ic_male);
        femaleIcon = this.context.getResources().getDrawable(R.drawable.ic_female);
        maleIcon.setBounds(0, 0, DensityUtils.dpToPx(context, iconSizeDp), DensityUtils.dpToPx(context, iconSizeDp));
        femaleIcon.setBounds(0, 0, DensityUtils.dpToPx(context, iconSizeDp), DensityUtils.dpToPx(context, iconSizeDp));
    }

    public void setListener(NewFriendListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Key shared by the holders and whoever posts the notification; for example, user 42 gives
     * accept_new_friend_key=42. Holders compare incoming keys against it in onNotify.
     */
    public static String getObserverKey(long userId) {
        return String.format("accept_new_friend_key=%d", userId);
    }

    public interface NewFriendListAdapterListener {
        void onAcceptInvite(long toUserId);

        void onNavigateToUserInfo(long toUserId);
    }

    @Override
    public int getCount() {
        return friendMessages.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        return position >= friendMessages.size() ? null : friendMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AcceptNewFriendViewHolder holder = null;
        View rootView = convertView;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_accept_new_friend_list_item, null);
            holder = new AcceptNewFriendViewHolder(rootView);
            holder.portraitView =
                    (UserIconHollowImageView) rootView.findViewById(R.id.accept_new_friends_list_item_portrait);
            holder.nameView = (TextView) rootView.findViewById(R.id.accept_new_friends_list_item_name);
            holder.contentView = (TextView) rootView.findViewById(R.id.accept_new_friends_list_item_content);
            holder.acceptButton = (Button) rootView.findViewById(R.id.accept_new_friends_list_item_accept_btn);
            holder.acceptedText = (TextView) rootView.findViewById(R.id.accept_new_friend_list_item_accept_text);
            rootView.setTag(holder);
        } else {
            holder = (AcceptNewFriendViewHolder) rootView.getTag();
        }
        final Button acceptButton = holder.acceptButton;
        final TextView acceptedText = holder.acceptedText;
        // A position past the list leaves the recycled view as it was.
        if (friendMessages.size() > position) {
            final FriendMessage message = friendMessages.get(position);
            User user = CylaVikCore.getAccountStorage().getUserStorage().getUser(message.senderId);
            // If the sender is not in local storage, the avatar and name keep whatever the
            // recycled view last showed.
            if (user != null) {
                holder.portraitView.setUserOrDefaultUserIcon(new SimpleUser(user));
                holder.nameView.setText(user.name);
                // Gender 0 gets the male icon; any other value gets the female icon.
                if (user.gender == 0) {
                    holder.nameView.setCompoundDrawables(null, null, maleIcon, null);
                } else {
                    holder.nameView.setCompoundDrawables(null, null, femaleIcon, null);
                }
                holder.nameView.setCompoundDrawablePadding(5);
            }
            // A holder is reused for different senders, so its observer for the previous sender is
            // removed before it registers for the new one. friendId 0 means the holder has not
            // been bound yet.
            if (holder.friendId > 0) {
                CylaVikCore.getNotificationCenter().removeObserver(getObserverKey(holder.friendId), holder);
            }
            holder.friendId = message.senderId;
            CylaVikCore.getNotificationCenter().addObserver(getObserverKey(holder.friendId), holder);
            holder.contentView.setText(message.content);
            // The stored friend relation sets the accepted state, replacing any visibility that a
            // notification left on this recycled row.
            if (ModuleServiceUtil.SocialService.socialModuleDBService
                    .getFriendStorage()
                    .isFriendRelationWithSessionUser(message.senderId)) {
                updateAcceptButton(holder, true);
            } else {
                updateAcceptButton(holder, false);
            }
            // The button hides itself on tap only when a listener is set; without a listener the
            // tap does nothing.
            holder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (null != listener) {
                        acceptButton.setVisibility(View.GONE);
                        acceptedText.setVisibility(View.VISIBLE);
                        listener.onAcceptInvite(message.senderId);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        return rootView;
    }

    /**
     * Each holder is the notification observer for its own row, so the row can update without the
     * list being rebuilt.
     */
    private class AcceptNewFriendViewHolder implements NotificationObserver {
        public UserIconHollowImageView portraitView;
        public TextView nameView;
        public TextView contentView;
        public Button acceptButton;
        public TextView acceptedText;
        public long friendId;
        private View itemView;

        public AcceptNewFriendViewHolder(View v) {
            itemView = v;
        }

        @Override
        public Context getObserverContext() {
            return itemView.getContext();
        }

        @Override
        public void onNotify(String key, Object obj) {
            // A matching key marks the row accepted and any other key restores the accept button.
            // Here the views are set INVISIBLE, so they keep their space, whereas
            // updateAcceptButton uses GONE.
            if (getObserverKey(friendId).equals(key)) {
                if (acceptButton != null) {
                    acceptButton.setVisibility(View.INVISIBLE);
                }
                if (acceptedText != null) {
                    acceptedText.setVisibility(View.VISIBLE);
                }
            } else {
                if (acceptButton != null) {
                    acceptButton.setVisibility(View.VISIBLE);
                }
                if (acceptedText != null) {
                    acceptedText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void updateAcceptButton(AcceptNewFriendViewHolder holder, boolean accepted) {
        if (accepted) {
            holder.acceptButton.setVisibility(View.GONE);
            holder.acceptedText.setVisibility(View.VISIBLE);
        } else {
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.acceptedText.setVisibility(View.GONE);
        }
    }

    /**
     * A null list is ignored and the current items stay. The given list is stored by reference, so
     * later changes the caller makes show up in the adapter.
     */
    public void setFriendMessages(List<FriendMessage> messages) {
        if (null != messages) {
            friendMessages = messages;
            notifyDataSetChanged();
        }
    }
}
