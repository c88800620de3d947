/*
 * Connects LbsContainerView's fields to views found inside a source view and routes their clicks,
 * in the form ButterKnife generates. The constructor looks up each required view, casts it to the
 * field's type and assigns it. The refresh icon and the update-time text both call onRefreshClick,
 * while the show-more text calls onMoreClick. Each click runs between NBSActionInstrumentation
 * enter and exit calls, and DebouncingOnClickListener drops rapid repeats. unbind undoes all of
 * this exactly once.
 */
package com.dorvinia.cylavik.views.ad;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class LbsContainerView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private LbsContainerView target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewRefreshIcon;
    private View viewShowMore;
    private View viewUpdateTime;

    @UiThread
    public LbsContainerView_ViewBinding(final LbsContainerView target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from source or the view has the wrong type, naming the
        // field in the message.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.icon_refresh_rank, "field 'mRefreshIcon' and method 'onRefreshClick'");
        target.mRefreshIcon = Utils.castView(view, R.id.icon_refresh_rank, "field 'mRefreshIcon'", IconFontTextView.class);
        viewRefreshIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRefreshClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'mShowMoreTv' and method 'onMoreClick'");
        target.mShowMoreTv = Utils.castView(view, R.id.txt_show_more, "field 'mShowMoreTv'", TextView.class);
        viewShowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onMoreClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_update_time, "field 'mUpdateTv' and method 'onRefreshClick'");
        target.mUpdateTv = Utils.castView(view, R.id.txt_update_time, "field 'mUpdateTv'", TextView.class);
        viewUpdateTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRefreshClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSeperateLine = Utils.findRequiredView(source, R.id.txt_show_line, "field 'mSeperateLine'");
        // This id is taken from com.zentezo.zalnera.R, not from the R imported at the top of this
        // file.
        target.mContainerLayout = Utils.findRequiredViewAsType(source, com.zentezo.zalnera.R.id.content_container, "field 'mContainerLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LbsContainerView target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mRefreshIcon = null;
        target.mShowMoreTv = null;
        target.mUpdateTv = null;
        target.mSeperateLine = null;
        target.mContainerLayout = null;

        // Removing the listeners drops their reference to the target view.
        viewRefreshIcon.setOnClickListener(null);
        viewRefreshIcon = null;
        viewShowMore.setOnClickListener(null);
        viewShowMore = null;
        viewUpdateTime.setOnClickListener(null);
        viewUpdateTime = null;
    }
}
