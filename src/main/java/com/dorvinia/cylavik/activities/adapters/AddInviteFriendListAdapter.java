/*
 * Shows platform contacts in one list split into two sections. Users with isLiZhiUser who are not
 * yet followed get an add button; everyone else gets an invite button. setUsers drops users who
 * are already followed, and recountLiZhiUsers counts the addable ones. updateTitleRow uses that
 * count to place the section headers, so addable users must come first in the list: the second
 * header is drawn at the position equal to that count. Button taps go to AddInviteFriendListener,
 * and row or avatar taps open the user's profile.
 */
package com.dorvinia.cylavik.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.model.PlatformUser;

import java.util.ArrayList;
import java.util.List;

public class AddInviteFriendListAdapter extends BaseAdapter {
    private Context context;
    private List<PlatformUser> platformUsers = new ArrayList<PlatformUser>();
    private AddInviteFriendListener listener;
    /**
     * Only the value 1 changes behaviour: it selects a different string resource for the first
     * section header.
     */
    private int sourceType;
    /**
     * Number of entries with isLiZhiUser true and isFollowed false; recountLiZhiUsers keeps it in
     * step with platformUsers after every change.
     */
    private int notFollowedLiZhiCount = 0;
    /**
     * When false, no section headers are shown at all; the single-argument constructor turns them
     * on.
     */
    private boolean showSections;

    public AddInviteFriendListAdapter(Context context, boolean showSections) {
        this.context = context;
        this.showSections = showSections;
    }

    public AddInviteFriendListAdapter(Context context) {
        this(context, true);
    }

    public interface AddInviteFriendListener {
        void onAddFriendBtnClick(long userId);

        void onInviteFriendClick(PlatformUser user);
    }

    @Override
    public int getCount() {
        return platformUsers.size();
    }

    @Override
    public Object getItem(int position) {
        if (platformUsers == null || platformUsers.size() <= position) {
            return null;
        }
        return platformUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes only the first match and breaks at once, so the for-each iterator is not advanced
     * over the changed list. The recount moves the headers: for example, removing one of 3 addable
     * users moves the second header from position 3 to 2.
     */
    public void removeUserById(long userId) {
        for (PlatformUser user : platformUsers) {
            if (user.userId == userId) {
                platformUsers.remove(user);
                break;
            }
        }
        recountLiZhiUsers();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddInviteFriendViewHolder holder = null;
        View rootView = convertView;
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_add_friends_list_item, null);
            holder = new AddInviteFriendViewHolder();
            holder.itemLayout = rootView.findViewById(R.id.item_layout);
            holder.titleText = (TextView) rootView.findViewById(R.id.add_friends_list_item_title);
            holder.portraitView = (UserIconHollowImageView) rootView.findViewById(R.id.add_friends_list_item_portrait);
            holder.usernameText = (TextView) rootView.findViewById(R.id.add_friends_list_item_username);
            holder.addFriendButton = rootView.findViewById(R.id.add_friends_list_item_add_friend);
            holder.inviteFriendButton = rootView.findViewById(R.id.add_friends_list_item_invite_friend);
            holder.titleLayout = rootView.findViewById(R.id.title_layout);
            holder.divider = rootView.findViewById(R.id.line);
            rootView.setTag(holder);
        } else {
            holder = (AddInviteFriendViewHolder) rootView.getTag();
        }

        if (platformUsers != null && platformUsers.size() > position) {
            final PlatformUser user = platformUsers.get(
                    position);
            // A null entry is skipped, leaving the recycled view's previous content.
            if (user != null) {
                updateTitleRow(holder, position);
                LZImageLoader.getInstance().displayImage(user.openPortrait, holder.portraitView);
                holder.usernameText.setText(user.openName);
                updateActionButtons(holder, user.isLiZhiUser, user.isFollowed);
                bindClickListeners(holder, user);
            }
        }
        return rootView;
    }

    private void updateTitleRow(AddInviteFriendViewHolder holder, int position) {
        // Example with 3 addable and 5 invitable users: position 0 shows the add header with 3 and
        // no divider, position 3 shows the invite header with 8 - 3 = 5 and a divider, and other
        // rows hide the header. With no addable users, position 0 falls to the second branch and
        // shows only the invite header.
        if (!showSections) {
            holder.titleLayout.setVisibility(View.GONE);
        } else if (position == 0 && notFollowedLiZhiCount > 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            String fmt;
            if (sourceType == 1) {
                fmt = context.getResources().getString(R.string.add_friend_weibo_can_add_friend_count);
            } else {
                fmt = context.getResources().getString(R.string
                        .add_friend_can_add_friend_count);
            }
            holder.titleText.setText(String.format(fmt, notFollowedLiZhiCount));
        } else if (position == notFollowedLiZhiCount) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            String fmt = context.getResources().getString(R.string
                    .add_friend_can_invite_friend_count);
            holder.titleText.setText(String.format(fmt, platformUsers.size() - notFollowedLiZhiCount));
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
    }

    private void updateActionButtons(AddInviteFriendViewHolder holder, boolean isLiZhiUser, boolean isFollowed) {
        // Uses the same test as recountLiZhiUsers, so the rows with an add button are exactly the
        // ones counted for the first header.
        if (isLiZhiUser && !isFollowed) {
            holder.addFriendButton.setVisibility(View.VISIBLE);
            holder.inviteFriendButton.setVisibility(View.GONE);
        } else {
            holder.addFriendButton.setVisibility(View.GONE);
            holder.inviteFriendButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindClickListeners(AddInviteFriendViewHolder holder, final PlatformUser user) {
        holder.addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // User ids of 0 or less are not passed on, so tapping add on such a row does
                // nothing.
                if (listener != null && user.userId > 0) {
                    listener.onAddFriendBtnClick(user.userId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.inviteFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onInviteFriendClick(user);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Row and avatar taps open the profile only for isLiZhiUser entries; other rows ignore the
        // tap.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (user.isLiZhiUser) {
                    context.startActivity(UserProfileUserPlusHomeActivity.intentFor(context,
                            user.userId));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.portraitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (user.isLiZhiUser) {
                    context.startActivity(UserProfileUserPlusHomeActivity.intentFor(context,
                            user.userId));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void recountLiZhiUsers() {
        if (platformUsers == null) {
            notFollowedLiZhiCount = 0;
        } else {
            int count = 0;
            for (PlatformUser user : platformUsers) {
                if (user.isLiZhiUser && !user.isFollowed) {
                    count++;
                }
            }
            notFollowedLiZhiCount = count;
        }
    }

    public void setListener(AddInviteFriendListener listener) {
        this.listener = listener;
    }

    public void setUsers(List<PlatformUser> users) {
        // Clears and refills the adapter's own list rather than keeping the caller's list.
        // Followed isLiZhiUser entries are dropped, and the remaining users keep the order given,
        // which the header placement depends on.
        platformUsers.clear();
        for (PlatformUser user : users) {
            if (user.isLiZhiUser && user.isFollowed) {
                continue;
            }
            platformUsers.add(user);
        }
        recountLiZhiUsers();
        notifyDataSetChanged();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Caches each row's views so that recycled rows skip findViewById.
     */
    private static class AddInviteFriendViewHolder {
        public View itemLayout;
        public TextView titleText;
        public UserIconHollowImageView portraitView;
        public TextView usernameText;
        public View addFriendButton;
        public View inviteFriendButton;
        public View titleLayout;
        public View divider;
    }
}
