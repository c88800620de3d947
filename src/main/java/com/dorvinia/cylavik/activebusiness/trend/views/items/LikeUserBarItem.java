/*
 * Footer bar that lists the users of a LikeUserList as avatars in a single row of at most eight
 * slots, hiding itself and its like icon when the list is empty. Every setData rebuilds the row
 * from scratch. Each avatar opens that user's profile, and when there are more than eight users
 * the last slot shows the total and calls LikeUserBarItemListener instead.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.zalnera.user.profile.ui.activity.UserProfileUserPlusHomeActivity;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.core.model.trend.LikeUserList;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.List;

/**
 * 点赞处理footer
 */
public class LikeUserBarItem extends RelativeLayout {

    public LikeUserBarItemListener listener;
    private LinearLayout verticalWrapper;
    private List<SimpleUser> users;
    private IconFontTextView likeIcon;
    /**
     * Kept from the constructor and used both to inflate the row views and to start profile
     * activities.
     */
    private Context context;

    public void setLikeUserBarItemListener(LikeUserBarItemListener listener) {
        this.listener = listener;
    }

    public LikeUserBarItem(Context context) {
        this(context, null);
    }

    public LikeUserBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        Logger.debug("initView this=%s", this);
        inflate(context, R.layout.trend_info_item_footer, this);
        verticalWrapper = (LinearLayout) findViewById(R.id.vertical_wrapper);
        likeIcon = (IconFontTextView) findViewById(R.id.icon_font_like);
    }

    /**
     * data and data.users must be non-null, since both the log call and the size call dereference
     * them.
     */
    public void setData(LikeUserList data) {
        Logger.debug("renderView simpleUser list size=%s,this=%s", data.users.size(), this);
        users = data.users;
        renderUsers(users);
    }

    /**
     * 渲染数据，只显示一行，超过8个时第8个位置显示总数
     */
    private void renderUsers(List<SimpleUser> users) {
        // Clearing first makes repeated setData calls replace the row rather than append to it.
        verticalWrapper.removeAllViews();
        if (users.size() == 0) {
            setVisibility(GONE);
            likeIcon.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            likeIcon.setVisibility(VISIBLE);
        }
        // ceil(size / 8.0) is above zero exactly when there is at least one user, so only a
        // non-empty list gets a row. For example, 12 users gives 1.5, which rounds up to 2.
        if (0 < Math.ceil(users.size() / 8.0)) {
            LinearLayout horizontalLayout = (LinearLayout) inflate(context, R.layout.trend_info_like_user_horizontal_item, null);
            // Drops anything the row layout inflated with, so only the slots added below remain.
            horizontalLayout.removeAllViews();
            for (int j = 0; j < 8; j++) {
                int index = j;
                if (index >= users.size()) {
                    break;
                }
                // With 12 users, slots 0 to 6 show avatars, slot 7 shows "12+", and users 8 to 11
                // aren't drawn. With exactly 8 users, all eight slots show avatars.
                if (users.size() > 8 && j == 7) {
                    View moreView = inflate(context, R.layout.trend_info_like_user_more, null);
                    ((TextView) moreView.findViewById(R.id.trend_info_item_like_user)).setText(String.format("%s+", users.size()));
                    horizontalLayout.addView(moreView);
                    moreView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onLikeUserBarClick();
                            }
                        }
                    });
                } else {
                    addUserItem(users, horizontalLayout, index);
                }
            }
            verticalWrapper.addView(horizontalLayout);
        }
    }

    private void addUserItem(List<SimpleUser> users, LinearLayout horizontalLayout, int index) {
        if (index < users.size()) {
            final SimpleUser user = users.get(index);
            View likeUserItem = inflate(context, R.layout.trend_info_like_user_item, null);
            horizontalLayout.addView(likeUserItem);
            UserIconHollowImageView likeUser = (UserIconHollowImageView) likeUserItem.findViewById(R.id.trend_info_item_like_user);
            likeUserItem.setClickable(true);
            likeUser.setClickable(true);
            // Loads the thumbnail only when portrait, thumb and file are all present. Otherwise
            // the default cover drawable is shown.
            if (user.portrait != null && user.portrait.thumb != null && !StringUtils.isEmpty(user.portrait.thumb.file)) {//当useravatar数据有效时
                LZImageLoader.getInstance().displayImage(user.portrait.thumb.file, likeUser, ModelConstants.ImageOptions.userAvatar);
            } else {
                likeUser.setImageResource(R.drawable.default_user_cover);
            }
            // Both the image and its container open the same profile, so a tap anywhere in the
            // slot works.
            likeUser.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(UserProfileUserPlusHomeActivity.intentFor(context, user.userId));
                }
            });
            likeUserItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(UserProfileUserPlusHomeActivity.intentFor(context, user.userId));
                }
            });
        }
    }

    public interface LikeUserBarItemListener {
        void onLikeUserBarClick();
    }
}
