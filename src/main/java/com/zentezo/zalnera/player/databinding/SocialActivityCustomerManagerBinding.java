/*
 * Binds the social_activity_customer_manager layout, rooted at a ConstraintLayout, to three
 * required views: an IconFontTextView, a RecyclerView and a SmartRefreshLayout. inflate hands the
 * new root to bind. bind finds the three views once, in order, and either builds the binding or
 * throws naming the first id missing. Callers reach the views through the public fields, whose
 * names drop the mCM prefix of the ids.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialActivityCustomerManagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView backBtn;

    /**
     * From R.id.mCMRecyclerView; nothing here sets an adapter or layout manager, so the caller
     * must set both before any items appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * From R.id.mCMRefreshLayout; the layout must declare SmartRefreshLayout or a subclass under
     * this id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The three view parameters have different types, so passing them out of order fails to
     * compile.
     */
    private SocialActivityCustomerManagerBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull IconFontTextView backBtn, @NonNull RecyclerView recyclerView,
                                                 @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Same object as getRootLayout, typed as View for the ViewBinding contract.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39551);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(39551);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static SocialActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(39548);
        // Delegates with no parent and no attach, so the root comes back detached.
        SocialActivityCustomerManagerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(39548);
        return inflate;
    }

    @NonNull
    public static SocialActivityCustomerManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39549);
        // The parent only supplies layout params for the root; false keeps the inflated root as
        // the return value for the optional addView below.
        View root = inflater.inflate(R.layout.social_activity_customer_manager, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        SocialActivityCustomerManagerBinding bind = bind(root);
        MethodTracer.o(39549);
        return bind;
    }

    @NonNull
    public static SocialActivityCustomerManagerBinding bind(@NonNull View rootView) {
        MethodTracer.i(39550);
        // Leaves the block with the name of the first required view that is missing
        String idName;
        missingId:
        {
            idName = "mCMBackBtn";
            IconFontTextView mCMBackBtn = rootView.findViewById(R.id.mCMBackBtn);
            if (mCMBackBtn == null) {
                break missingId;
            }

            idName = "mCMRecyclerView";
            RecyclerView mCMRecyclerView = rootView.findViewById(R.id.mCMRecyclerView);
            if (mCMRecyclerView == null) {
                break missingId;
            }

            idName = "mCMRefreshLayout";
            // A view of another class under this id makes the assignment throw ClassCastException
            // instead of reaching the null check.
            SmartRefreshLayout mCMRefreshLayout = rootView.findViewById(R.id.mCMRefreshLayout);
            if (mCMRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, else ClassCastException.
            SocialActivityCustomerManagerBinding binding = new SocialActivityCustomerManagerBinding((ConstraintLayout) rootView,
                    mCMBackBtn, mCMRecyclerView, mCMRefreshLayout);
            MethodTracer.o(39550);
            return binding;
        }
        // Example: if mCMRecyclerView is missing, the back button is found, the second check
        // breaks, and the message reads Missing required view with ID: mCMRecyclerView;
        // mCMRefreshLayout is never searched, and MethodTracer.o still gets the entry number
        // before the throw.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(idName));
        MethodTracer.o(39550);
        throw exception;
    }
}
