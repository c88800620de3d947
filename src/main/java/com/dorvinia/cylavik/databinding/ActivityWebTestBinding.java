/*
 * Binds the list, search field and header views of the activity_web_test layout to typed fields.
 * inflate creates the view tree and hands its root to bind. bind looks up the three views by ID in
 * order and only then casts the root to LinearLayout; the first ID not found is named in a
 * NullPointerException instead. MethodTracer entry and exit calls bracket each public method
 * except getRootView.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityWebTestBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ListView listView;
    public final SearchView searchView;
    public final Header webTestHeader;

    private ActivityWebTestBinding(LinearLayout rootView, ListView listView, SearchView searchView, Header webTestHeader) {
        this.rootView = rootView;
        this.listView = listView;
        this.searchView = searchView;
        this.webTestHeader = webTestHeader;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1542);
        LinearLayout root = getRootView();
        MethodTracer.o(1542);
        return root;
    }

    public static ActivityWebTestBinding inflate(LayoutInflater inflater) {
        MethodTracer.i(1539);
        ActivityWebTestBinding activityWebTestBindingInflate = inflate(inflater, null, false);
        MethodTracer.o(1539);
        return activityWebTestBindingInflate;
    }

    public static ActivityWebTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(1540);
        // The view is inflated unattached so the layout's root, not the parent, comes back; a true
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_web_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityWebTestBinding activityWebTestBindingBind = bind(root);
        MethodTracer.o(1540);
        return activityWebTestBindingBind;
    }

    public static ActivityWebTestBinding bind(View rootView) {
        MethodTracer.i(1541);
        String missingId;
        // i tracks the ID being searched so the failure branch reports exactly that one; for
        // example, a missing searchView yields a message ending in id/searchView, and
        // web_test_header is never looked up.
        int i = R.id.listView;
        ListView listView = (ListView) ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.searchView;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
            if (searchView == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.web_test_header;
                Header webTestHeader = (Header) ViewBindings.findChildViewById(rootView, R.id.web_test_header);
                if (webTestHeader == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    // The root is cast only here, after all lookups succeeded, so a root that is
                    // not a LinearLayout fails with ClassCastException rather than with a
                    // missing-ID error.
                    ActivityWebTestBinding activityWebTestBinding = new ActivityWebTestBinding((LinearLayout) rootView, listView, searchView, webTestHeader);
                    MethodTracer.o(1541);
                    return activityWebTestBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit is recorded before throwing so the trace pair opened at entry is closed on this
        // path too.
        MethodTracer.o(1541);
        throw nullPointerException;
    }
}
