/*
 * One row of a live-room user list: it shows a user's name, waveband, gender and age, avatar and a
 * mutual-follow label, and reports taps on the row or on its chat button. Callers hand in a
 * UserFansFollowBean with setData, which stores it and runs bindData to fill the views bound at
 * construction. Both click paths read the stored bean at tap time and go to the listener set with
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
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class LiveRoomUserFansItem extends RelativeLayout implements View.OnClickListener, NotificationObserver {

    @BindView(R.id.user_fans_user_name)
    public EmojiTextView mETVmName;
    @BindView(R.id.agelayout)
    public GenderAndAgeLayout mGenderAndAgeLayout;
    @BindView(R.id.user_fans_ralation_status)
    public TextView mTVralation;
    @BindView(R.id.user_fans_user_fm)
    public TextView mTVfm;
    @BindView(R.id.tv_chat)
    public TextView mTvChat;
    @BindView(R.id.user_fans_user_head)
    public RoundImageView mUIHuserImage;

    /**
     * Last bean passed to setData. While it is null, bindData and row taps do nothing.
     */
    private UserFansFollowBean userFansFollow;
    /**
     * Shared by the row and chat-button handlers. It may be null, in which case taps are ignored.
     */
    private OnUserFansItemClickListener itemClickListener;

    public LiveRoomUserFansItem(Context context) {
        this(context, null);
    }

    public LiveRoomUserFansItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // The row listens to its own clicks, so its whole area acts as one tap target.
        setOnClickListener(this);
    }

    @Override

    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Both must be set: a tap before setData or before a listener is registered does nothing.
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
     * Protected so a subclass can inflate a different layout. init binds right afterwards, so that
     * layout must still hold every id the binding requires.
     */
    protected void inflateView() {
        inflate(getContext(), R.layout.view_live_room_user_fans_item, this);
    }

    private void init() {
        inflateView();
        ButterKnife.bind(this);
    }

    /**
     * Does nothing when no bean is set. The name and waveband lines are cleared when the user has
     * none; gender and age are only written when data is present.
     */
    public void bindData(boolean isLiveRoomSeat) {
        if (userFansFollow != null) {
            // Gender and age are skipped unless the user and its name exist.
            if (userFansFollow.getUserPlus() != null && userFansFollow.getUserPlus().user != null
                    && userFansFollow.getUserPlus().user.name != null) {
                mETVmName.setText(userFansFollow.getUserPlus().user.name);
                String string = userFansFollow.getUserPlus().waveband;
                if (!StringUtils.isEmpty(string)) {
                    // Fills the waveband format string with the value. An empty or missing
                    // waveband clears the line instead of keeping earlier text.
                    mTVfm.setText(getContext().getString(R.string.waveband, string));
                } else {
                    mTVfm.setText("");
                }

                mGenderAndAgeLayout.setGenderIcon(userFansFollow.getUserPlus().user.gender);
                // Age needs the extra-property block. Without it, the age view keeps whatever was
                // last set.
                if(userFansFollow.getUserPlus().userPlusExProperty!=null){
                    mGenderAndAgeLayout.setAge(userFansFollow.getUserPlus().userPlusExProperty.age);
                }
            } else {
                mETVmName.setText("");
                mTVfm.setText("");
            }
            // Only bit 0 of the relation flag is tested. A flag of 3 gives 3 & 1 = 1 and shows the
            // mutual-follow text; a flag of 2 gives 0 and clears it.
            if (userFansFollow.getUsersRelation() != null
                    && (userFansFollow.getUsersRelation().getFlag() & 1) == 1) {
                mTVralation.setText(R.string.my_fanse_follow_each_other);
            } else {
                mTVralation.setText("");
            }
            // Outside a live-room seat the label is hidden with GONE even when it has text.
            mTVralation.setVisibility(isLiveRoomSeat?VISIBLE:GONE);
            // Stays empty unless the user, portrait and thumb are all present.
            String imagUrl = "";
            if (userFansFollow.getUserPlus() != null && userFansFollow.getUserPlus().user != null
                    && userFansFollow.getUserPlus().user.portrait != null
                    && userFansFollow.getUserPlus().user.portrait.thumb != null) {
                imagUrl = userFansFollow.getUserPlus().user.portrait.thumb.file;
            }
            // New options on every bind: default_user_cover as placeholder, center-cropped and
            // clipped to a circle.
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setPlaceholderRes(R.drawable.default_user_cover)
                    .centerCrop()
                    .circle().build();
            LZImageLoader.getInstance().displayImage(imagUrl,
                    mUIHuserImage, options);


            if (userFansFollow.getUserPlus() != null && userFansFollow.getUserPlus().user != null) {
                // The handler reads the userFansFollow field when tapped, so it reports the bean
                // bound last, not a copy taken here.
                mTvChat.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v,this);
                        if (itemClickListener != null) {
                            itemClickListener.onUserFansChatBtnClick(userFansFollow);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * The bean is stored before binding, because bindData reads only the field.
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
     * Row taps go to onUserFansItemClick and chat-button taps to onUserFansChatBtnClick, and both
     * receive the stored bean.
     */
    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean user);
        void onUserFansChatBtnClick(UserFansFollowBean user);
    }
}
