/*
 * Renders one row of a live-room fans or follow list from a UserFansFollowBean and passes taps on
 * to a listener. Callers hand the bean to setData, which stores it and runs updateView. updateView
 * fills in the name, waveband, mutual-follow label, gender and age block, avatar and online label
 * from the bean, and it also wires the chat button. Row taps go through this view's own onClick
 * and chat taps go through a listener rebuilt on each update. Both report to the same
 * OnUserFansItemClickListener, which can be set before or after the data.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.databinding.ViewLiveRoomUserFansItemBinding;
import com.zalnera.common.disk.database.user.bean.UserNoteBean;
import com.zalnera.common.manager.user.UserNoteManager;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.UserPlusExProperty;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

public class LiveRoomUserFansItem extends RelativeLayout implements NotificationObserver, View.OnClickListener {
    /**
     * Bean shown by the row. Only setData assigns it, and both click paths read it again when
     * tapped, so a click refers to the most recently bound data.
     */
    private UserFansFollowBean fansFollowBean;
    private ViewLiveRoomUserFansItemBinding binding;
    /**
     * Receives row and chat-button taps. It may stay null, in which case taps are still reported
     * to CobraClickReport but not forwarded.
     */
    private OnUserFansItemClickListener clickListener;

    public LiveRoomUserFansItem(Context context) {
        this(context, null);
    }

    public LiveRoomUserFansItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation runs before anything else, so binding is ready before any updateView call. The
        // view then registers itself as its own row click handler.
        init();
        setOnClickListener(this);
    }

    private void init() {
        MethodTracer.i(36207);
        inflateBinding();
        MethodTracer.o(36207);
    }

    /**
     * Attaches the generated layout binding to this view. Because it is protected a subclass can
     * replace it, but binding must still end up non-null since updateView dereferences it without
     * checks.
     */
    protected void inflateBinding() {
        MethodTracer.i(36206);
        binding = ViewLiveRoomUserFansItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        MethodTracer.o(36206);
    }

    public void updateView(boolean isShowOnlineAndRelation) {
        MethodTracer.i(36208);
        // With no bean set, nothing is touched and the row keeps what it showed before. The tracer
        // exit is also called on this path, so entry and exit stay paired.
        if (this.fansFollowBean == null) {
            MethodTracer.o(36208);
            return;
        }
        UserPlus userPlus = this.fansFollowBean.getUserPlus();
        if (userPlus != null) {
            SimpleUser simpleUser = userPlus.user;
            if (simpleUser != null && simpleUser.name != null) {
                // A non-empty local note name replaces the account name. A user named "A" with
                // note "B" shows "B", while an empty or missing note leaves "A".
                UserNoteBean userNoteBean = UserNoteManager.INSTANCE.getNoteByUserId(simpleUser.userId);
                String userName = userPlus.user.name;
                if (null != userNoteBean && !TextUtils.isEmptyOrNull(userNoteBean.getNoteName())) {
                    userName = userNoteBean.getNoteName();
                }
                binding.userName.setText(userName);
            } else {
                binding.userName.setText("");
            }
        } else {
            binding.userName.setText("");
        }

        if (userPlus != null) {
            String waveband = userPlus.waveband;
            if (!TextUtils.isEmptyOrNull(waveband)) {
                // A non-empty waveband is formatted into the R.string.waveband template; any other
                // case clears the field.
                binding.userFm.setText(getContext().getString(R.string.waveband, waveband));
            } else {
                binding.userFm.setText("");
            }
        } else {
            binding.userFm.setText("");
        }


        // Only the lowest bit of the relation flag is tested. Flag 3 (binary 11) gives 1 and shows
        // the mutual-follow text, while flag 2 (binary 10) gives 0 and clears it.
        if (this.fansFollowBean.getUsersRelation() != null && ((this.fansFollowBean.getUsersRelation().getFlag() & 1L) == 1)) {
            binding.relationStatus.setText(R.string.my_fanse_follow_each_other);
        } else {
            binding.relationStatus.setText("");
        }
        // The text is set before visibility is applied, so the relation label stays current even
        // while the caller hides it.
        binding.relationStatus.setVisibility(isShowOnlineAndRelation ? VISIBLE : GONE);
        // Stays empty unless the whole chain of user, portrait and thumb is present. The options
        // below name default_user_cover as the fallback resource.
        String coverUrl = "";
        if (userPlus != null && userPlus.user != null && userPlus.user.portrait != null && userPlus.user.portrait.thumb != null) {
            coverUrl = userPlus.user.portrait.thumb.file;
        }
        if (userPlus != null && userPlus.user != null) {
            // Age comes from the extended properties. Without them, -1 is passed in the age
            // position while gender is still shown.
            if (userPlus.userPlusExProperty != null) {
                binding.genderAndAgeLayout.updateUser(userPlus.user.genderConfig, userPlus.user.gender, userPlus.userPlusExProperty.age);
            } else {
                binding.genderAndAgeLayout.updateUser(userPlus.user.genderConfig, userPlus.user.gender, -1);
            }
            binding.genderAndAgeLayout.setVisibility(VISIBLE);
        } else {
            // Hidden only when there is no user at all.
            binding.genderAndAgeLayout.setVisibility(GONE);
        }

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setFallbackRes(R.drawable.default_user_cover)
                .setRounded()
                .centerCrop()
                .build();
        LZImageLoader.getInstance().displayImage(coverUrl, binding.userHead, options);
        // Every update replaces the previous listener with a new one. It reads the fansFollowBean
        // field when tapped rather than capturing it at creation.
        binding.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(36203);
                CobraClickReport.startTrace(v);
                if (clickListener != null) {
                    clickListener.onUserFansChatBtnClick(fansFollowBean);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(36203);
            }
        });
        //在线状态：0表示在线，2表示游戏中
        if (fansFollowBean.onlineStatus == 0) {
            binding.onlineTextView.setVisibility(VISIBLE);
            binding.onlineTextView.setText("在线");
        } else if (fansFollowBean.onlineStatus == 2) {
            binding.onlineTextView.setVisibility(VISIBLE);
            binding.onlineTextView.setText("正在玩");
        } else {
            // Every status other than 0 and 2 hides the label entirely.
            binding.onlineTextView.setVisibility(GONE);
        }
        MethodTracer.o(36208);
    }

    /**
     * Single entry point for binding data, and the bean must be stored before updateView reads it.
     * Passing null leaves the current display unchanged.
     */
    public void setData(UserFansFollowBean data, boolean isShowOnlineAndRelation) {
        MethodTracer.i(36209);
        this.fansFollowBean = data;
        updateView(isShowOnlineAndRelation);
        MethodTracer.o(36209);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(36205);
        Context context = getContext();
        MethodTracer.o(36205);
        return context;
    }

    @Override
    public void onNotify(String tag, Object obj) {

    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(36204);
        CobraClickReport.startTrace(v);
        // Row taps are forwarded only when both a listener and a bean exist, but the click report
        // is made either way.
        if (clickListener != null && fansFollowBean != null) {
            clickListener.onUserFansItemClick(fansFollowBean);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(36204);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(36210);
        super.onDetachedFromWindow();
        MethodTracer.o(36210);
    }

    /**
     * May be called before or after setData, because both click paths read this field at tap time.
     */
    public void setOnUserFansItemClickListener(OnUserFansItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the two tap targets; each receives the bean bound at the moment of the tap.
     */
    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean userFansItem);
        // 聊天按钮的点击回调
        void onUserFansChatBtnClick(UserFansFollowBean item);
    }
}
