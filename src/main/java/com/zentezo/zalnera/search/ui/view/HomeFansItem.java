/*
 * Shows one fan or followed user as a row. setData stores the bean and calls bindData, which fills
 * the name (through UserNoteManager with the user id and name), waveband, mutual-follow label,
 * avatar image, gender and age badge, avatar widget overlay and online status. Most fields are
 * explicitly reset when their data is missing, so a recycled row does not show the previous user's
 * values. A tap on the row goes to onUserFansItemClick and a tap on the chat button goes to
 * onUserFansChatBtnClick, on the listener set through setOnUserFansItemClickListener.
 */
package com.zentezo.zalnera.search.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.databinding.ViewHomeFansItemBinding;
import com.zalnera.common.manager.user.UserNoteManager;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.models.bean.social.ChatRoomUserWidget;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * 粉丝列表Item，展示用户头像、昵称、关系与在线状态
 */
public class HomeFansItem extends RelativeLayout implements NotificationObserver, View.OnClickListener {

    /**
     * Created once in the constructor through initBinding. Every other method uses it without a
     * null check.
     */
    private ViewHomeFansItemBinding binding;
    /**
     * The bean from the last setData call. Both click handlers read this field at click time, so
     * they always report the row's current user.
     */
    private UserFansFollowBean fansBean;

    private OnUserFansItemClickListener clickListener;

    public HomeFansItem(Context context) {
        this(context, null);
    }

    public HomeFansItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // The row handles its own clicks. The chat button gets a separate listener in bindData.
        setOnClickListener(this);
    }

    private void init() {
        MethodTracer.i(36187);
        initBinding();
        MethodTracer.o(36187);
    }

    protected void initBinding() {
        MethodTracer.i(36186);
        // With attachToParent set to true, the inflated layout becomes a child of this
        // RelativeLayout. updateEndCallback(true) is called once here, before any widget update.
        binding = ViewHomeFansItemBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.avatarWidget.updateEndCallback(true);
        MethodTracer.o(36186);
    }


    public void bindData(boolean showRelationStatus) {
        MethodTracer.i(36188);
        if (fansBean != null) {
            // userPlus, its user and the name are each checked. Any missing link clears the name
            // instead of leaving a recycled row's old name.
            if (fansBean.getUserPlus() != null && fansBean.getUserPlus().user != null && fansBean.getUserPlus().user.name != null) {
                UserNoteManager.INSTANCE.setNoteNameText(binding.userNameView, fansBean.getUserPlus().user.userId, fansBean.getUserPlus().user.name);
            } else {
                binding.userNameView.setText("");
            }

            if (fansBean.getUserPlus() != null) {
                String waveBand = fansBean.getUserPlus().waveband;
                if (!TextUtils.isEmptyOrNull(waveBand)) {
                    // A non-empty waveband is formatted through R.string.waveband. A null or empty
                    // waveband, or a missing userPlus, clears the text.
                    binding.userFmView.setText(getContext().getString(R.string.waveband, waveBand));
                } else {
                    binding.userFmView.setText("");
                }
            } else {
                binding.userFmView.setText("");
            }

            if (fansBean.getUsersRelation() != null) {
                // Only the lowest bit of the relation flag is tested. For example, flag 5 (binary
                // 101) shows the mutual-follow text, and flag 4 (binary 100) clears it.
                if ((fansBean.getUsersRelation().getFlag() & 0x01L) == 0x01L) {
                    binding.relationStatusView.setText(R.string.my_fanse_follow_each_other);
                } else {
                    binding.relationStatusView.setText("");
                }
            } else {
                binding.relationStatusView.setText("");
            }

            // Visibility comes from the caller on every bind, separately from the text. With
            // showRelationStatus false, the label is hidden even when its text is set.
            binding.relationStatusView.setVisibility(showRelationStatus ? VISIBLE : GONE);

            // Stays empty when any link in the portrait chain is null. Even when all links are
            // present, thumb.file itself is passed unchecked.
            String imagePath = "";
            if (fansBean.getUserPlus() != null && fansBean.getUserPlus().user != null && fansBean.getUserPlus().user.portrait != null && fansBean.getUserPlus().user.portrait.thumb != null) {
                imagePath = fansBean.getUserPlus().user.portrait.thumb.file;
            }

            if (fansBean.getUserPlus() != null && fansBean.getUserPlus().user != null) {
                binding.genderAgeLayout.setVisibility(VISIBLE);
                // When userPlusExProperty is missing, an age of -1 is passed to genderAgeLayout in
                // place of a real age.
                if (fansBean.getUserPlus().userPlusExProperty != null) {
                    binding.genderAgeLayout.updateUser(fansBean.getUserPlus().user.genderConfig, fansBean.getUserPlus().user.gender, fansBean.getUserPlus().userPlusExProperty.age);
                } else {
                    binding.genderAgeLayout.updateUser(fansBean.getUserPlus().user.genderConfig, fansBean.getUserPlus().user.gender, -1);
                }
            } else {
                binding.genderAgeLayout.setVisibility(GONE);
            }

            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .setFallbackRes(R.drawable.default_user_cover)
                    .setRounded()
                    .centerCrop()
                    .build();
            LZImageLoader.getInstance().displayImage(imagePath, binding.userHeadView, options);

            // A new listener replaces the previous one on every bind. It reads the fansBean field
            // when tapped, not the bean captured at bind time.
            binding.chatButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(36183);
                    CobraClickReport.startTrace(v);
                    if (clickListener != null) {
                        clickListener.onUserFansChatBtnClick(fansBean);
                    }
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(36183);
                }
            });

            setAvatarWidget(fansBean.avatarWidget);

            int onlineStatus = fansBean.onlineStatus;
            // Only statuses 0 and 2 show a label, "在线" and "正在玩" respectively. Any other value,
            // such as 1, hides it.
            if (onlineStatus == 0) {
                binding.onlineTextView.setVisibility(VISIBLE);
                binding.onlineTextView.setText("在线");
            } else if (onlineStatus == 2) {
                binding.onlineTextView.setVisibility(VISIBLE);
                binding.onlineTextView.setText("正在玩");
            } else {
                binding.onlineTextView.setVisibility(GONE);
            }
        } else {
            // A null bean only hides the widget overlay. The name, avatar and other fields keep
            // whatever the previous bind set.
            hideAvatarWidget();
        }
        MethodTracer.o(36188);
    }

    @Override
    public Context getObserverContext() {
        MethodTracer.i(36185);
        Context context = getContext();
        MethodTracer.o(36185);
        return context;
    }

    @Override
    public void onClick(View v) {
        MethodTracer.i(36184);
        CobraClickReport.startTrace(v);
        // A row tapped before setData has no bean, and without a listener nothing is called. In
        // both cases only the click report runs.
        if (clickListener != null && fansBean != null) {
            clickListener.onUserFansItemClick(fansBean);
        }
        CobraClickReport.reportSafely(0);
        MethodTracer.o(36184);
    }

    @Override
    protected void onDetachedFromWindow() {
        MethodTracer.i(36192);
        super.onDetachedFromWindow();
        MethodTracer.o(36192);
    }

    @Override
    public void onNotify(String key, Object obj) {

    }

    public void setAvatarWidget(@Nullable ChatRoomUserWidget widget) {
        MethodTracer.i(36190);
        // Both the wrapper and its inner widget must be present. If either is missing, the overlay
        // is hidden the same way as for a null bean.
        if (widget != null && widget.widget != null) {
            binding.avatarWidget.setVisibility(VISIBLE);
            binding.avatarWidget.updateWidget(widget);
        } else {
            hideAvatarWidget();
        }
        MethodTracer.o(36190);
    }

    public void hideAvatarWidget() {
        MethodTracer.i(36191);
        binding.avatarWidget.hideWidget();
        binding.avatarWidget.setVisibility(GONE);
        MethodTracer.o(36191);
    }

    public void setData(UserFansFollowBean fansBean, boolean showRelationStatus) {
        MethodTracer.i(36189);
        // Stored before bindData runs, because bindData and both click handlers read the field
        // rather than a parameter.
        this.fansBean = fansBean;
        bindData(showRelationStatus);
        MethodTracer.o(36189);
    }

    public void setOnUserFansItemClickListener(OnUserFansItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * A single instance is shared by every row that a HomeFansItemViewProvider creates.
     */
    public interface OnUserFansItemClickListener {
        void onUserFansItemClick(UserFansFollowBean item);

        void onUserFansChatBtnClick(UserFansFollowBean item);
    }
}
