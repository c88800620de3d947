/*
 * List row that shows a user's name, waveband, avatar and a mutual-follow label, and reports taps
 * on the whole row. setData stores a UserFansFollowBean and runs bindData over the views bound
 * during construction. onClick passes the stored bean to the listener set by
 * setOnUserFansItemClickListener. As a NotificationObserver, the row answers with the view's
 * context.
 */
package com.dorvinia.cylavik.activities.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class UserFansItem extends RelativeLayout implements View.OnClickListener, NotificationObserver {

    @BindView(R.id.user_fans_user_name)
    public EmojiTextView mETVmName;
    @BindView(R.id.user_fans_ralation_status)
    public TextView mTVralation;
    @BindView(R.id.user_fans_user_fm)
    public TextView mTVfm;
    @BindView(R.id.user_fans_user_head)
    public RoundImageView mUIHuserImage;

    /**
     * Last bean from setData. While it is null, bindData returns without touching any view and
     * taps are ignored.
     */
    private UserFansFollowBean userFansFollow;
    /**
     * May be null, and taps are then dropped.
     */
    private OnUserFansItemClickListener itemClickListener;

    public UserFansItem(Context context) {
        this(context, null);
    }

    public UserFansItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Registering itself makes the whole row one tap target.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // A tap counts only after both setData and setOnUserFansItemClickListener have run.
        if (itemClickListener != null && userFansFollow != null) {
            itemClickListener.onUserFansItemClick(userFansFollow);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object scene) {

    }

    /**
     * Protected so a subclass can inflate another layout, which must still contain every id the
     * binding looks up.
     */
    protected void inflateView() {
        inflate(getContext(), R.layout.view_user_fans_item, this);
        ButterKnife.bind(this);
    }

    private void init() {
        inflateView();
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when no bean is set. Most views are only written when data is present, so a
     * reused row may keep old values for missing parts.
     */
    public void bindData(boolean isLiveRoomSeat) {
        if (userFansFollow != null) {
            if (userFansFollow.getUserPlus() != null && userFansFollow.getUserPlus().user != null) {
                // Unlike the live-room row, the name is not null-checked before being written.
                mETVmName.setText(userFansFollow.getUserPlus().user.name);
                String string = userFansFollow.getUserPlus().waveband;
                if (!StringUtils.isEmpty(string)) {
                    // The waveband is inserted into the format string; an empty or missing value
                    // clears the line.
                    mTVfm.setText(getContext().getString(R.string.waveband, string));
                } else {
                    mTVfm.setText("");
                }
            }

            // Only bit 0 of the flag decides the label. A flag of 1 or 3 shows the mutual-follow
            // text, while 0 or 2 clears it.
            if (userFansFollow.getUsersRelation() != null
                    && (userFansFollow.getUsersRelation().getFlag() & 1) == 1) {
                mTVralation.setText(R.string.my_fanse_follow_each_other);
            } else {
                mTVralation.setText("");
            }
            // Outside a live-room seat the label is hidden with GONE whatever its text.
            mTVralation.setVisibility(isLiveRoomSeat?VISIBLE:GONE);
            // Remains empty unless user, portrait and thumb are all non-null.
            String imagUrl = "";
            if (userFansFollow.getUserPlus() != null && userFansFollow.getUserPlus().user != null
                    && userFansFollow.getUserPlus().user.portrait != null
                    && userFansFollow.getUserPlus().user.portrait.thumb != null) {
                imagUrl = userFansFollow.getUserPlus().user.portrait.thumb.file;
            }
            // Options are built on every bind: default_user_cover placeholder, center crop and a
            // circular clip.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setPlaceholderRes(R.drawable.default_user_cover)
                    .centerCrop()
                    .circle().build();
            LZImageLoader.getInstance().displayImage(imagUrl,
                    mUIHuserImage, options);
        }
    }

    /**
     * The field is set before binding, because bindData reads nothing else.
     */
    public void setData(UserFansFollowBean user, boolean isLiveRoomSeat) {
        userFansFollow = user;
        bindData(isLiveRoomSeat);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnUserFansItemClickListener(OnUserFansItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Only row taps are reported, and they carry the stored bean.
     */
    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean user);
    }
}
