/*
 * Binds the search home screen layout to final, typed view references. inflate inflates
 * R.layout.search_activity_search_home without attaching it, adds it to the parent only when
 * asked, and hands the root to bind. bind looks up every required child by id in a fixed order and
 * builds the binding only once all of them are found. If any child is missing, it throws a
 * NullPointerException naming that resource, so the layout and this class must keep matching ids.
 * getRoot and getRootView both return the root that bind received.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.ui.view.SearchHomeView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class SearchActivitySearchHomeBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout. getRoot and getRootView both
     * return it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final IconFontTextView iftvClear;

    @NonNull
    public final SearchHomeView shlSearchHome;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final ShapeTextView tvSearchIcon;

    /**
     * Held only as the stub found in the layout. Nothing in this class inflates it.
     */
    @NonNull
    public final ViewStub vbSearchResult;

    /**
     * Private, so instances come only from bind, and only after every view has been found
     * non-null.
     */
    private SearchActivitySearchHomeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clSearch, @NonNull AppCompatEditText etSearch,
        @NonNull IconFontTextView iftvClear, @NonNull SearchHomeView shlSearchHome,
        @NonNull TextView tvCancel, @NonNull ShapeTextView tvSearchIcon,
        @NonNull ViewStub vbSearchResult) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.etSearch = etSearch;
        this.iftvClear = iftvClear;
        this.shlSearchHome = shlSearchHome;
        this.tvCancel = tvCancel;
        this.tvSearchIcon = tvSearchIcon;
        this.vbSearchResult = vbSearchResult;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(35721);
        ConstraintLayout constraintLayout = getRootView();
        MethodTracer.o(35721);
        return constraintLayout;
    }

    @NonNull
    public static SearchActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout_* attributes are not turned into
        // LayoutParams, and nothing is attached.
        MethodTracer.i(35718);
        SearchActivitySearchHomeBinding searchActivitySearchHomeBinding =
                inflate(inflater, null, false);
        MethodTracer.o(35718);
        return searchActivitySearchHomeBinding;
    }

    @NonNull
    public static SearchActivitySearchHomeBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        MethodTracer.i(35719);
        // Always inflates detached and adds the view by hand. This lets the parent still supply
        // LayoutParams, while the returned View is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.search_activity_search_home, parent, false);
        // Precondition: attachToParent true needs a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        SearchActivitySearchHomeBinding searchActivitySearchHomeBinding = bind(root);
        MethodTracer.o(35719);
        return searchActivitySearchHomeBinding;
    }

    @NonNull
    public static SearchActivitySearchHomeBinding bind(@NonNull View rootView) {
        MethodTracer.i(35720);
        // id is set before each lookup, so after a break it still holds the id that failed. For
        // example, if etSearch is absent, the break leaves id at R.id.etSearch and the message
        // names that resource.
        int id;
        // Labelled block: any failed lookup breaks out to the error path below and skips
        // construction.
        missingId:
        {
            id = R.id.clSearch;
            // findChildViewById searches the descendants of rootView. The lookups run in a fixed
            // order, and the first missing child is the one reported.
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iftvClear;
            IconFontTextView iftvClear = ViewBindings.findChildViewById(rootView, id);
            if (iftvClear == null) {
                break missingId;
            }

            id = R.id.shlSearchHome;
            SearchHomeView shlSearchHome = ViewBindings.findChildViewById(rootView, id);
            if (shlSearchHome == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvSearchIcon;
            ShapeTextView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchIcon == null) {
                break missingId;
            }

            id = R.id.vbSearchResult;
            ViewStub vbSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (vbSearchResult == null) {
                break missingId;
            }

            // The cast means bind must receive a ConstraintLayout root, or it throws a
            // ClassCastException.
            SearchActivitySearchHomeBinding binding = new SearchActivitySearchHomeBinding(
                    (ConstraintLayout) rootView, clSearch, etSearch, iftvClear, shlSearchHome,
                    tvCancel, tvSearchIcon, vbSearchResult);
            MethodTracer.o(35720);
            return binding;
        }
        // Reached only through a break. getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: "
                .concat(missingId));
        // MethodTracer.o is called on this throwing path too, with the same number used at entry.
        MethodTracer.o(35720);
        throw npe;
    }
}
