/*
 * Binds the header, search view and list view of a WebTestActivity into its fields by view id and
 * clears them again on unbind. Each lookup is required, so a layout without one of these ids fails
 * while the binding is being built.
 */
package com.dorvinia.cylavik.activities.debug;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

/**
 * 网页数据测试界面 ViewBinding
 */

public class WebTestActivity_ViewBinding implements Unbinder {

    private WebTestActivity target;

    @UiThread
    public WebTestActivity_ViewBinding(WebTestActivity target) {
        // With no root given, the lookup runs over the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebTestActivity_ViewBinding(WebTestActivity target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.web_test_header, "field 'mHeader'", Header.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(2686);
        WebTestActivity target = this.target;
        // The target is nulled after the first call, so a second unbind reaches this branch and
        // throws instead of silently doing nothing.
        if (target == null)
        {
            MethodTracer.o(2686);
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The binding drops its own reference before clearing the fields, so an unbind is never
        // half done.
        this.target = null;

        target.mHeader = null;
        target.mSearchView = null;
        target.mListView = null;
        MethodTracer.o(2686);
    }
}
