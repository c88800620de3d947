/*
 * A clickable ConstraintLayout panel with a title and a close icon that hosts one replaceable
 * content view. setContentView moves the given view out of any other parent, removes the previous
 * content and adds the new view. It then rebuilds the constraints so the content sits below the
 * close icon and stretches to the parent's bottom, left and right. Taps on the close icon are
 * forwarded to the OnOverlayListener, if one is set.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.widget;

import android.content.Context;
import android.os.Build;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveOverlayView extends ConstraintLayout implements ICustomLayout {

    @BindView(R.id.live_over_lay_title)
    TextView mTitleView;

    @BindView(R.id.live_over_lay_close)
    View mCloseIcon;
    /**
     * Rebuilt on every attachContent call from the live constraints of the children.
     */
    private ConstraintSet constraintSet;
    private  View  contentView;
    /**
     * Static, so the 8dp gap between the close icon and the content is converted to pixels once,
     * at class load.
     */
    private static final int  closeMargin = DensityUtils.dpToPx(8f);

    public interface OnOverlayListener {
      void onCloseClick();
    }


    private OnOverlayListener overlayListener;

    public LiveOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LiveOverlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_over_lay;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
        // As a clickable view, the overlay takes touches so they do not reach views beneath it.
        setClickable(true);
        // An id of zero or below, including NO_ID, counts as unset. From API 17 a generated unique
        // id is used. Below that, a fixed resource id is used.
        if (getId() <= 0) {
            if (Build.VERSION.SDK_INT >= 17) {
                setId(View.generateViewId());
            } else {
                setId(R.id.live_id_overlay_view);
            }
        }
    }


    @OnClick(R.id.live_over_lay_close)
    void onClose() {
        if (overlayListener != null) {
            overlayListener.onCloseClick();
        }
    }


    public void setContentView(View view) {
        // If the view is already a child of this overlay, it is not moved again. Only its
        // constraints are reapplied.
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup)view.getParent()).removeView(view);
            }
            if (contentView != null) {
                removeView(contentView);
            }
            // This is the width-and-height overload of addView. A size of 0 in a ConstraintLayout
            // means match constraints, so the content fills the space its four connections set.
            addView(view, 0, 0);
        }
        attachContent(view);
    }

    private void attachContent(View view) {
        // ConstraintSet needs an id on the view. A content view without one gets a fixed id, which
        // is safe because only one content view is hosted at a time.
        if (view.getId() == NO_ID) {
            view.setId(R.id.live_id_overlay_content);
        }
        constraintSet = new ConstraintSet();
        // Cloning copies the current constraints of all children first, so applyTo keeps the title
        // and close icon where the layout put them.
        constraintSet.clone(this);
        constraintSet.connect(view.getId(), ConstraintSet.TOP, mCloseIcon.getId(), ConstraintSet.BOTTOM, closeMargin);
        constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(view.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(view.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

        constraintSet.applyTo(this);
        contentView = view;
    }

    /**
     * The view is inflated against this overlay but not attached, then handed to setContentView,
     * which adds and constrains it.
     */
    public void setContentView(@LayoutRes int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, this, false));
    }

    public void setTitle(@StringRes  int title) {
        mTitleView.setText(title);
    }

    public void setOnOverlayListener(OnOverlayListener listener) {
        overlayListener = listener;
    }

}
