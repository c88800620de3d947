/*
 * Binds the view_play_title_more_dynamic layout to typed fields for its more and playerTitleMore
 * containers and its title text. Callers inflate the layout through either inflate overload, both
 * ending in bind, or hand an existing root to bind, which looks up the three required ids in
 * order. bind throws a NullPointerException naming the first one that is absent. Tracer calls
 * bracket each method except getRootLayout.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

/**
 * Immutable holder of the root LinearLayout and three children, created only through bind.
 */
public final class ViewPlayTitleMoreDynamicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final LinearLayout playerTitleMore;

    @NonNull
    public final TextView title;

    private ViewPlayTitleMoreDynamicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout more, @NonNull LinearLayout playerTitleMore, @NonNull TextView title) {
        this.rootLayout = rootView;
        this.more = more;
        this.playerTitleMore = playerTitleMore;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(65434);
        LinearLayout rootLayout2 = getRootLayout();
        MethodTracer.o(65434);
        return rootLayout2;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewPlayTitleMoreDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(65431);
        ViewPlayTitleMoreDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(65431);
        return inflate;
    }

    @NonNull
    public static ViewPlayTitleMoreDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(65432);
        // The layout is inflated without attaching, and parent is used only for layout params.
        // When attachToParent is true, the code adds the root itself, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.view_play_title_more_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayTitleMoreDynamicBinding bind = bind(root);
        MethodTracer.o(65432);
        return bind;
    }

    @NonNull
    public static ViewPlayTitleMoreDynamicBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(65433);
        // Lookups run in the order more, player_title_more, tv_title, and the first absent id ends
        // the search.
        LinearLayout more = (LinearLayout) rootView.findViewById(R.id.more);
        if (more == null) {
            missingId = "more";
        } else {
            LinearLayout playerTitleMore = (LinearLayout) rootView.findViewById(R.id.player_title_more);
            if (playerTitleMore == null) {
                missingId = "playerTitleMore";
            } else {
                TextView title = (TextView) rootView.findViewById(R.id.tv_title);
                if (title == null) {
                    // The field is named title, but a missing R.id.tv_title is reported under the
                    // name "tvTitle", so error messages do not always match field names.
                    missingId = "tvTitle";
                } else {
                    // The cast needs the root to be a LinearLayout, otherwise ClassCastException
                    // is thrown rather than the missing-view error.
                    ViewPlayTitleMoreDynamicBinding binding = new ViewPlayTitleMoreDynamicBinding((LinearLayout) rootView, more, playerTitleMore, title);
                    MethodTracer.o(65433);
                    return binding;
                }
            }
        }
        // The message is built from the name recorded in missingId, for example "Missing required
        // view with ID: more" when the first lookup fails.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(65433);
        throw nullPointerException;
    }
}
