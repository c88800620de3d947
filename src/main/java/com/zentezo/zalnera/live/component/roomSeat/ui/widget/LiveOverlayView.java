/*
 * Overlay panel that inflates a fixed layout holding a title and a close icon, then places one
 * caller-supplied content view in the area under the close icon. Every constructor runs init,
 * which inflates the layout and binds the fields before anything else touches them. setContentView
 * swaps in the content view and rebuilds the constraints through layoutContent. Close taps go to
 * an optional OnOverlayListener. contentView records the current content so that a later
 * setContentView can remove it.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveOverlayView extends ConstraintLayout implements ICustomLayout {

    /**
     * Gap between the bottom of the close icon and the top of the content: 8 dp, converted to
     * pixels once when the class loads.
     */
    private static final int contentMargin = DensityUtils.dpToPx(8.0f);
    @BindView(9767)
    View mCloseIcon;
    @BindView(9768)
    TextView mTitleView;
    private ConstraintSet constraintSet;
    private View contentView;
    private OnOverlayListener overlayListener;

    public LiveOverlayView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public LiveOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void layoutContent(View contentView) {
        MethodTracer.i(70626);
        // ConstraintSet keys constraints by view id, so a content view without one is given a
        // fixed id.
        if (contentView.getId() == NO_ID) {
            contentView.setId(R.id.live_id_overlay_content);
        }
        constraintSet = new ConstraintSet();
        // Cloning copies the constraints already on every child, so the title and close icon keep
        // their layout when the set is applied.
        constraintSet.clone(this);
        constraintSet.connect(contentView.getId(), ConstraintSet.TOP, mCloseIcon.getId(), ConstraintSet.BOTTOM, contentMargin);
        // The top is pinned below the close icon and the bottom, left and right are pinned to the
        // parent. Because the view was added with width and height 0, the content fills the
        // remaining space.
        constraintSet.connect(contentView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(contentView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(contentView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.applyTo(this);
        this.contentView = contentView;
        MethodTracer.o(70626);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_over_lay;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle) {
        MethodTracer.i(70623);
        // Inflation attaches the layout's views to this view. It must come before binding, which
        // looks those views up.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        // 拦截所有事件，底层布局不响应所有点击事件
        setClickable(true);
        // Ids of zero or less, including NO_ID, are replaced. On API 17 and later a generated id
        // is used, otherwise a fixed resource id.
        if (getId() <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setId(generateViewId());
            } else {
                setId(R.id.live_id_overlay_view);
            }
        }
        MethodTracer.o(70623);
    }

    @OnClick(9767)
    void onClose() {
        MethodTracer.i(70624);
        // With no listener set, the close tap does nothing.
        if (overlayListener != null) {
            overlayListener.onCloseClick();
        }
        MethodTracer.o(70624);
    }

    /**
     * 内容显示区域位于关闭按钮正下方(关闭按钮不影响)
     */
    public void setContentView(View view) {
        MethodTracer.i(70625);
        // A view already in this overlay is only re-constrained. Otherwise it is detached from any
        // other ViewGroup parent, the previous content is removed, and the view is added with
        // width and height 0, which ConstraintLayout treats as match-constraints.
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (contentView != null) {
                removeView(contentView);
            }
            addView(view, 0, 0);
        }
        layoutContent(view);
        MethodTracer.o(70625);
    }

    public void setContentView(@LayoutRes int id) {
        MethodTracer.i(70627);
        View v = LayoutInflater.from(getContext())
                .inflate(id, this, false);
        setContentView(v);
        MethodTracer.o(70627);
    }

    public void setOnOverlayListener(OnOverlayListener overlayListener) {
        // Passing null stops close taps from being forwarded.
        this.overlayListener = overlayListener;
    }

    public void setTitle(@StringRes int resId) {
        MethodTracer.i(70628);
        mTitleView.setText(resId);
        MethodTracer.o(70628);
    }

    public interface OnOverlayListener {
        /**
         * 点击关闭
         */
        void onCloseClick();
    }
}
