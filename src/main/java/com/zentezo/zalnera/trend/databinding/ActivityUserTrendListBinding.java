/*
 * Binds the views of the activity_user_trend_list layout to typed fields. Both inflate overloads
 * end in bind, which finds five child views by id and casts each to its declared type. Only then
 * does it call the private constructor, so every instance holds non-null references. getRoot
 * returns the inflated root. The public methods other than getRootLayout are wrapped in
 * MethodTracer entry and exit calls, and each method passes the same argument to both.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityUserTrendListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout ppTabsTitle;
    @NonNull
    public final IconFontTextView headerBackBtn;
    @NonNull
    public final TextView ppTabsBarView;
    @NonNull
    public final TextView llFunTrendButtonLayout;
    @NonNull
    public final FrameLayout fragmentLayout;

    /**
     * Root of the inflated layout and the same view passed to bind; getRootLayout returns it typed
     * and getRoot returns it as a plain View.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    private ActivityUserTrendListBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull FrameLayout fragmentLayout,
                                        @NonNull IconFontTextView headerBackBtn,
                                        @NonNull TextView llFunTrendButtonLayout,
                                        @NonNull TextView ppTabsBarView,
                                        @NonNull RelativeLayout ppTabsTitle
    ) {
        this.rootLayout = rootLayout;
        this.fragmentLayout = fragmentLayout;
        this.headerBackBtn = headerBackBtn;
        this.llFunTrendButtonLayout = llFunTrendButtonLayout;
        this.ppTabsBarView = ppTabsBarView;
        this.ppTabsTitle = ppTabsTitle;
    }

    @NonNull
    public static ActivityUserTrendListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(96082);
        // A null parent with no attach leaves the root detached and without parent-derived
        // LayoutParams, so the caller must add getRoot() to a container.
        ActivityUserTrendListBinding binding = inflate(inflater, null, false);
        MethodTracer.o(96082);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(96085);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(96085);
        return root;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserTrendListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(96083);
        // The inflater never attaches here, so parent only supplies LayoutParams. Attaching
        // happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_trend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityUserTrendListBinding binding = bind(root);
        MethodTracer.o(96083);
        return binding;
    }

    @NonNull
    public static ActivityUserTrendListBinding bind(@NonNull View rootView) {
        MethodTracer.i(96084);
        // Name of the first view not found, reported in the exception once the nested checks fall
        // through.
        String missingId;

        // Lookups run in order and stop at the first miss: if header_back_btn is absent, missingId
        // becomes "headerBackBtn" and the last three lookups never run. A view with the right id
        // but another class fails the cast with ClassCastException.
        FrameLayout fragmentLayout = (FrameLayout) rootView.findViewById(R.id.fragment_layout);
        if (fragmentLayout == null) {
            missingId = "fragmentLayout";
        } else {
            IconFontTextView headerBackBtn = (IconFontTextView) rootView.findViewById(R.id.header_back_btn);
            if (headerBackBtn == null) {
                missingId = "headerBackBtn";
            } else {
                TextView llFunTrendButtonLayout = (TextView) rootView.findViewById(R.id.llFunTrendButtonLayout);
                if (llFunTrendButtonLayout == null) {
                    missingId = "llFunTrendButtonLayout";
                } else {
                    TextView ppTabsBarView = (TextView) rootView.findViewById(R.id.ppTabsBarView);
                    if (ppTabsBarView == null) {
                        missingId = "ppTabsBarView";
                    } else {
                        RelativeLayout ppTabsTitle = (RelativeLayout) rootView.findViewById(R.id.ppTabsTitle);
                        if (ppTabsTitle == null) {
                            missingId = "ppTabsTitle";
                        } else {
                            // rootView must itself be a RelativeLayout, or this cast throws even
                            // when all five children are found.
                            ActivityUserTrendListBinding binding = new ActivityUserTrendListBinding((RelativeLayout) rootView,
                                    fragmentLayout, headerBackBtn, llFunTrendButtonLayout,
                                    ppTabsBarView, ppTabsTitle);
                            MethodTracer.o(96084);
                            return binding;
                        }
                    }
                }
            }
        }
        // The exit trace is recorded before throwing so entry and exit still pair up on the
        // failure path.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(96084);
        throw exception;
    }
}
