/*
 * Collects the views of the official certification honor entry layout into typed, final public
 * fields, ending with a CommonOfficialGloryView panel. inflate attaches the layout under a given
 * parent and delegates to bind with that parent. bind finds eight IDs in sequence and constructs
 * the binding only when each is present. If one is absent it throws a NullPointerException naming
 * that ID. MethodTracer.i and MethodTracer.o share one number in each static method and wrap its
 * own return or throw.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonOfficialGloryView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Instances can only be created by bind, through the private constructor.
 */
public final class UserProfileViewHonorOfficialCertEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout moreLayout;
    @NonNull
    public final AppCompatTextView emptyHint;
    /**
     * Here obtainedCount is a PPIconFontTextView, while the medal entry binding casts the same
     * tvObtainedCount ID to AppCompatTextView. The cast in bind must follow this layout.
     */
    @NonNull
    public final PPIconFontTextView obtainedCount;
    @NonNull
    public final AppCompatTextView obtainedPrefix;
    @NonNull
    public final AppCompatTextView obtainedSuffix;
    @NonNull
    public final IconFontTextView moreArrow;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Taken from the view under R.id.userGloryPanelView. The binding only holds the reference and
     * does not configure the panel.
     */
    @NonNull
    public final CommonOfficialGloryView gloryPanel;

    /**
     * When made through inflate this is the parent ViewGroup that was passed in, which getRoot
     * returns.
     */
    private final View rootView;

    /**
     * Arguments follow the lookup order in bind. Four AppCompatTextView parameters sit side by
     * side, so a swap compiles but misbinds.
     */
    private UserProfileViewHonorOfficialCertEntryBinding(@NonNull View rootView, @NonNull ConstraintLayout moreLayout,
                                                         @NonNull IconFontTextView moreArrow, @NonNull AppCompatTextView emptyHint,
                                                         @NonNull PPIconFontTextView obtainedCount, @NonNull AppCompatTextView obtainedPrefix,
                                                         @NonNull AppCompatTextView obtainedSuffix, @NonNull AppCompatTextView title,
                                                         @NonNull CommonOfficialGloryView gloryPanel) {
        this.rootView = rootView;
        this.moreLayout = moreLayout;
        this.moreArrow = moreArrow;
        this.emptyHint = emptyHint;
        this.obtainedCount = obtainedCount;
        this.obtainedPrefix = obtainedPrefix;
        this.obtainedSuffix = obtainedSuffix;
        this.title = title;
        this.gloryPanel = gloryPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserProfileViewHonorOfficialCertEntryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(34404);
        // parent is checked although annotated @NonNull, because the annotation is not enforced
        // for Java callers.
        if (parent != null) {
            // Attaching via the two-argument inflate puts the views under parent, which bind then
            // searches.
            inflater.inflate(R.layout.user_profile_view_honor_official_cert_entry, parent);
            // An exception from bind leaves before this method's MethodTracer.o call.
            UserProfileViewHonorOfficialCertEntryBinding binding = bind(parent);
            MethodTracer.o(34404);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(34404);
        throw nullPointerException;
    }

    @NonNull
    public static UserProfileViewHonorOfficialCertEntryBinding bind(@NonNull View rootView) {
        MethodTracer.i(34405);
        // Each lookup first stores its ID in id, so the fallthrough exception names whichever view
        // was missing.
        int id = R.id.clMore;
        ConstraintLayout moreLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (moreLayout != null) {
            id = R.id.iftvMoreArrow;
            IconFontTextView moreArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreArrow != null) {
                id = R.id.tvEmptyHint;
                AppCompatTextView emptyHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyHint != null) {
                    id = R.id.tvObtainedCount;
                    PPIconFontTextView obtainedCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (obtainedCount != null) {
                        id = R.id.tvObtainedPrefix;
                        AppCompatTextView obtainedPrefix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (obtainedPrefix != null) {
                            id = R.id.tvObtainedSuffix;
                            AppCompatTextView obtainedSuffix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (obtainedSuffix != null) {
                                id = R.id.tvTitle;
                                AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    id = R.id.userGloryPanelView;
                                    // The cast raises ClassCastException if the view under this ID
                                    // is not a CommonOfficialGloryView.
                                    CommonOfficialGloryView gloryPanel = (CommonOfficialGloryView) ViewBindings.findChildViewById(rootView, id);
                                    if (gloryPanel != null) {
                                        // Reached only when all eight views were found.
                                        UserProfileViewHonorOfficialCertEntryBinding userProfileViewHonorOfficialCertEntryBinding = new UserProfileViewHonorOfficialCertEntryBinding(rootView, moreLayout, moreArrow, emptyHint, obtainedCount, obtainedPrefix, obtainedSuffix, title, gloryPanel);
                                        MethodTracer.o(34405);
                                        return userProfileViewHonorOfficialCertEntryBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except userGloryPanelView, id is
        // R.id.userGloryPanelView and the message ends with its package:type/entry resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34405);
        throw nullPointerException;
    }
}
