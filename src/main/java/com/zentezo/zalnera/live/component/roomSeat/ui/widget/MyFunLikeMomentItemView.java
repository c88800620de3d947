/*
 * Draws one row of the like-moment results. The left side shows a user and their seat, the right
 * side the user they selected and that user's seat, and between the two sit a status label and a
 * relation icon. setData fills both sides, resets the status colour and icon alpha, then lets
 * userLikeMomentState decide which of the status text, relation icon and right-hand user are
 * visible. setRightUserInfo only fills the right-hand views and setRightUserVisible only toggles
 * them, so the state switch alone decides whether the right side shows. init looks up the views
 * and must run first, which every constructor ensures.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunLikeMomentItem;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyFunLikeMomentItemView extends ConstraintLayout implements ICustomLayout {

    ImageView leftAvatar;
    TextView leftName;
    ShapeTvTextView leftRank;

    ImageView rightAvatar;
    TextView rightName;
    ShapeTvTextView rightRank;
    IconFontTextView relationIcon;
    TextView statusText;

    public MyFunLikeMomentItemView(Context context) {
        this(context, null);
    }

    public MyFunLikeMomentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFunLikeMomentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fun_like_moment_item;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18944);
        inflate(context, getLayoutId(), this);
        // Full width with a fixed 64dp height, converted to pixels.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 64.0f)));

        leftAvatar = findViewById(R.id.fun_like_moment_item_left_avatar);
        leftName = findViewById(R.id.fun_like_moment_item_left_name);
        leftRank = findViewById(R.id.fun_like_moment_item_left_rank);

        rightAvatar = findViewById(R.id.fun_like_moment_item_right_avatar);
        rightName = findViewById(R.id.fun_like_moment_item_right_name);
        rightRank = findViewById(R.id.fun_like_moment_item_right_rank);
        relationIcon = findViewById(R.id.fun_like_moment_item_relation);
        statusText = findViewById(R.id.fun_like_moment_item_status);
        MethodTracer.o(18944);
    }

    /**
     * Returns without touching the row when item, its user or likeMomentResult is null, so
     * whatever an earlier call displayed stays on screen.
     */
    public void setData(@NonNull LiveFunLikeMomentItem item) {
        MethodTracer.i(18945);
        if (null == item || null == item.user || null == item.likeMomentResult) {
            MethodTracer.o(18945);
            return;
        }

        //设置左边头像
        LiveImageLoader.newBuilder()
                .setUrl(null != item.user ? item.user.portrait : "")
                .setPlaceholder(R.drawable.default_user_cover)
                .setCircle().setCenterCrop().into(leftAvatar);
        leftName.setText(item.user.name);
        // Seats are zero-based and Java evaluates this from left to right, so seat 2 becomes the
        // number 3 before the suffix string is appended, not "21".
        leftRank.setText(item.likeMomentResult.seat + 1 + getContext().getString(R.string.live_fun_mic_num));

        //右边用户
        setRightUserInfo(item);

        //状态文案 ：选择中
        statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_3dbeff));
        relationIcon.setAlpha(1.0f);

        // States 0 and 1 render the same: selecting text, no relation icon, right side hidden.
        switch (item.likeMomentResult.userLikeMomentState) {
            case 0:
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.live_likemoment_selecting);
                relationIcon.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
            case 1:
                statusText.setVisibility(VISIBLE);
                statusText.setText(R.string.live_likemoment_selecting);
                relationIcon.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
            case 2:
                statusText.setVisibility(GONE);
                relationIcon.setVisibility(VISIBLE);

                setRightUserVisible(VISIBLE);
                // selectResult 0 picks the one-way choice icon; any other value picks the mutual
                // icon.
                if (item.likeMomentResult.selectResult == 0) {
                    relationIcon.setText(R.string.ic_entmode_a_choose_b);
                } else {
                    relationIcon.setText(R.string.ic_entmode_a_and_b);
                }
                break;
            case 3:
                statusText.setVisibility(VISIBLE);
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4c000000));
                statusText.setText(R.string.live_likemoment_give_up);
                // In state 3 the relation icon is shown with the one-way choice icon.
                relationIcon.setVisibility(VISIBLE);
                relationIcon.setText(R.string.ic_entmode_a_choose_b);
                relationIcon.setAlpha(0.29803923f);
                setRightUserVisible(GONE);
                break;

            // Any other state hides the status text, the icon and the right-hand user.
            default:
                statusText.setVisibility(GONE);
                relationIcon.setVisibility(GONE);
                setRightUserVisible(GONE);
                break;
        }
        MethodTracer.o(18945);
    }

    private void setRightUserInfo(@NonNull LiveFunLikeMomentItem item) {
        MethodTracer.i(18947);
        // Without a selected user the right-hand views are left unchanged.
        if (null == item || null == item.selectedUser) {
            MethodTracer.o(18947);
            return;
        }
        LiveImageLoader.newBuilder()
                .setUrl(null != item.selectedUser ? item.selectedUser.portrait : "")
                .setPlaceholder(R.drawable.default_user_cover)
                .setCircle().setCenterCrop().into(rightAvatar);

        rightName.setText(item.selectedUser.name);
        // Same conversion as the left seat: selectedSeat 0 shows 1 followed by the suffix.
        rightRank.setText(item.likeMomentResult.selectedSeat + 1 + getContext().getString(R.string.live_fun_mic_num));
        MethodTracer.o(18947);
    }


    /**
     * Applies one visibility to the right-hand avatar, name and seat together, so they always
     * appear or disappear as a group.
     */
    private void setRightUserVisible(int visible) {
        MethodTracer.i(18946);
        rightAvatar.setVisibility(visible);
        rightName.setVisibility(visible);
        rightRank.setVisibility(visible);
        MethodTracer.o(18946);
    }
}
