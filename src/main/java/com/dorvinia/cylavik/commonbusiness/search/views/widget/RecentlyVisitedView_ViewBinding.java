/*
 * Fills RecentlyVisitedView's two annotated view fields by looking up required children by id, and
 * clears them on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRecyclerView;
import com.dorvinia.cylavik.commonbusiness.R;

public class RecentlyVisitedView_ViewBinding implements Unbinder {
    private RecentlyVisitedView target;

    @UiThread
    public RecentlyVisitedView_ViewBinding(RecentlyVisitedView target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not a
        // SwipeRecyclerView; the quoted field name appears in that error.
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recyclerLayout, "field 'recyclerLayout'",
                SwipeRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentlyVisitedView target = this.target;
        // unbind is one-shot: target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerLayout = null;
        target.tvTitle = null;
    }
}
