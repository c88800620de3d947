/*
 * Binds seven required child views of a layout whose root is a RoundConstraintLayout, among them a
 * RecyclerView, an empty-state view and a top background image. bind checks each ID in turn and
 * builds the binding only after all seven lookups return non-null. Otherwise it throws a
 * NullPointerException that names the first missing ID. getRoot hands back the same root object as
 * getRootLayout, typed as a plain View for ViewBinding callers. Every traced method opens with
 * MethodTracer.i and closes with MethodTracer.o under one number before it returns or throws.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class UserFragmentRelationRecoverListBinding implements ViewBinding {
    private final RoundConstraintLayout rootView;

    public final PPIconFontTextView closeButton;

    public final PPIconFontTextView recoverDescView;

    public final PPEmptyView emptyView;

    public final AppCompatImageView topBgImage;

    public final RecyclerView recoverList;

    public final AppCompatTextView pageTitleText;

    public final AppCompatTextView recoverTipText;

    private UserFragmentRelationRecoverListBinding(
        RoundConstraintLayout rootView,
        PPIconFontTextView closeButton,
        PPIconFontTextView recoverDescView,
        PPEmptyView emptyView,
        AppCompatImageView topBgImage,
        RecyclerView recoverList,
        AppCompatTextView pageTitleText,
        AppCompatTextView recoverTipText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.recoverDescView = recoverDescView;
        this.emptyView = emptyView;
        this.topBgImage = topBgImage;
        this.recoverList = recoverList;
        this.pageTitleText = pageTitleText;
        this.recoverTipText = recoverTipText;
    }

    /**
     * The root passed in must be a RoundConstraintLayout. The cast happens only after all seven
     * children are found, so a wrong root type surfaces as ClassCastException rather than as a
     * missing-view error.
     */
    public static UserFragmentRelationRecoverListBinding bind(View rootView) {
        MethodTracer.i(34122);
        // Each lookup first overwrites id, so after a failed check id identifies exactly the view
        // that was absent. For example, if rvRecoverList is missing, the lookups for btnClose,
        // btnRecoverDesc, emptyView and ivTopBg succeed and id is left at R.id.rvRecoverList.
        int id = R.id.btnClose;
        PPIconFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.btnRecoverDesc;
            PPIconFontTextView recoverDescView = ViewBindings.findChildViewById(rootView, id);
            if (recoverDescView != null) {
                id = R.id.emptyView;
                PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                    id = R.id.ivTopBg;
                    AppCompatImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
                    if (topBgImage != null) {
                        id = R.id.rvRecoverList;
                        RecyclerView recoverList = ViewBindings.findChildViewById(rootView, id);
                        if (recoverList != null) {
                            id = R.id.tvPageTitle;
                            AppCompatTextView pageTitleText = ViewBindings.findChildViewById(rootView, id);
                            if (pageTitleText != null) {
                                id = R.id.tvRecoverTip;
                                AppCompatTextView recoverTipText = ViewBindings.findChildViewById(rootView, id);
                                if (recoverTipText != null) {
                                    UserFragmentRelationRecoverListBinding binding = new UserFragmentRelationRecoverListBinding((RoundConstraintLayout) rootView, closeButton, recoverDescView, emptyView, topBgImage, recoverList, pageTitleText, recoverTipText);
                                    MethodTracer.o(34122);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup falls through to here. The resource name of the last attempted ID
        // becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing the trace before the throw keeps the entry and exit calls paired even though the
        // method does not return normally.
        MethodTracer.o(34122);
        throw nullPointerException;
    }

    /**
     * Typed accessor for the root. getRoot delegates here, so both return the same object.
     */
    public RoundConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34123);
        RoundConstraintLayout root = getRootLayout();
        MethodTracer.o(34123);
        return root;
    }
}
