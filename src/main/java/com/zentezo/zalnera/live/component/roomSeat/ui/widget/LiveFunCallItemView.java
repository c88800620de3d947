/*
 * Renders one row of the entertainment-mode invite-to-mic list. init inflates the row layout,
 * looks up its child views and wires two click handlers, and setData or bindData then fills the
 * row from an EntModeCall. bindData stores the row position and call object in fields, and both
 * handlers read those fields when a tap happens, so a tap reports the item most recently bound to
 * this row. Avatar taps go to the item listener and taps on the action label go to the
 * connect-changed listener; a listener that was never set makes that tap do nothing.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveUserLevelLayout;
import com.zentezo.zalnera.live.service.roomToolbar.bean.EntModeCall;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 功能模式-邀请连麦 列表项
 */
public class LiveFunCallItemView extends ConstraintLayout implements ICustomLayout, IItemView {

    /**
     * Child views looked up in init; bindData writes to every one of them, so init must have run
     * before any bind.
     */
    TextView rankText;
    ImageView avatarView;
    TextView nameText;
    ShapeTextView genderText;
    LiveUserLevelLayout levelLayout;
    ShapeTvTextView actionText;

    /**
     * Position and call from the last bindData; until the first bind the click handlers would
     * report position 0 and a null call.
     */
    private int position;
    private EntModeCall call;

    private OnLiveFunCallItemListener itemListener;
    private OnConnectChangedClickListener connectChangedListener;

    public LiveFunCallItemView(Context context) {
        this(context, null);
    }

    public LiveFunCallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one, so init runs once whichever constructor
     * creates the row.
     */
    public LiveFunCallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_call_list_item;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18923);
        inflate(context, getLayoutId(), this);
        // Width matches the parent and height is a fixed 64dp, converted to pixels for the device
        // density.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(context, 64.0f)));

        rankText = findViewById(R.id.call_item_rank);
        avatarView = findViewById(R.id.call_item_avatar);
        nameText = findViewById(R.id.call_item_name);
        genderText = findViewById(R.id.call_item_gender);
        levelLayout = findViewById(R.id.call_item_levels);
        actionText = findViewById(R.id.call_item_action);

        avatarView.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18921);
                if (null != itemListener) {
                    // Forwards the tapped avatar view together with the bound position and call.
                    itemListener.onItemAvatarClick(position, call, v);
                }
                MethodTracer.o(18921);
            }
        });

        actionText.setOnClickListener(new OnLizhiClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MethodTracer.i(18922);
                if (null != connectChangedListener) {
                    // Passes actionText instead of v so the listener receives the label typed as a
                    // TextView.
                    connectChangedListener.onConnectChangedClick(position, call, actionText);
                }
                MethodTracer.o(18922);
            }
        });
        MethodTracer.o(18923);
    }

    /**
     * callObj must not be null, since its fields are read directly; its user may be null, in which
     * case name and gender text are blank.
     */
    public void bindData(int pos, EntModeCall callObj) {
        MethodTracer.i(18924);
        this.position = pos;
        this.call = callObj;
        // Rank is one-based: position 0 shows "1" and position 4 shows "5".
        rankText.setText(String.valueOf(pos + 1));

        LiveImageLoader.newBuilder()
                .setUrl(null != callObj.user ? callObj.user.portrait : "")
                .setPlaceholder(R.drawable.default_user_cover)
                .setCircle()
                .setNoAnimation()
                .setCenterCrop()
                .into(avatarView);

        nameText.setText(null != callObj.user ? callObj.user.name : "");

        // A male user gets the male icon string, any other user the female one, and a null user
        // the empty string; the colour below uses the same test, so a null user gets the same
        // colour as a female user.
        genderText.setText(null != callObj.user ? (callObj.user.isMale() ? R.string.ic_male : R.string.ic_female) : R.string.empty);
        genderText.setNormalBackgroundColor((null != callObj.user && callObj.user.isMale()) ? R.color.color_3dbeff : R.color.color_ff528b);

        // The user is passed through unchanged, including null.
        levelLayout.setLiveUser(callObj.user);

        // Both branches set the visibility, so a reused row never keeps the accept label from an
        // earlier item; GONE also removes it from the layout.
        if (callObj.isShowConnect) {
            actionText.setVisibility(VISIBLE);
            actionText.setText(R.string.live_entmode_accept);
        } else {
            actionText.setVisibility(GONE);
        }
        MethodTracer.o(18924);
    }

    @Override
    public void setData(int position, Object data) {
        MethodTracer.i(18925);
        bindData(position, (EntModeCall) data);
        MethodTracer.o(18925);
    }

    /**
     * Replaces any earlier listener; passing null makes avatar taps do nothing.
     */
    public void setItemListener(OnLiveFunCallItemListener listener) {
        this.itemListener = listener;
    }

    public void setOnConnectChangedClickListener(OnConnectChangedClickListener listener) {
        this.connectChangedListener = listener;
    }

    // 操作事件监听器
    public interface OnLiveFunCallItemListener {
        /**
         * Receives the bound position, the bound call and the tapped avatar view.
         */
        void onItemAvatarClick(int pos, EntModeCall call, View view);
    }

    public interface OnConnectChangedClickListener {
        void onConnectChangedClick(int pos, EntModeCall call, TextView text);
    }
}
