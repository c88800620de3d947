/*
 * Collects the views of the medal honor entry layout into typed, final public fields: a header
 * area, a more arrow, a medal list, an empty-state hint, obtained count texts and a title. inflate
 * attaches the layout under the given parent and passes that parent to bind. bind looks up eight
 * IDs in order and builds the binding only if all are found. A missing ID raises a
 * NullPointerException carrying that ID's resource name. Each static method pairs MethodTracer.i
 * with MethodTracer.o on the same number before its own return or throw.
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
import com.zalnera.common.views.InterceptingRecyclerView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class UserProfileViewHonorMedalEntryBinding implements ViewBinding {
    /**
     * Filled from the view under R.id.clMore, not from an ID matching this field's name.
     */
    @NonNull
    public final ConstraintLayout medalLayout;
    @NonNull
    public final AppCompatTextView emptyHint;
    @NonNull
    public final AppCompatTextView obtainedCount;
    @NonNull
    public final AppCompatTextView obtainedPrefix;
    @NonNull
    public final AppCompatTextView obtainedSuffix;
    @NonNull
    public final IconFontTextView moreArrow;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Only the reference is captured. The binding sets no adapter or layout manager on this list.
     */
    @NonNull
    public final InterceptingRecyclerView medalList;

    /**
     * Holds the parent passed to inflate when the binding was made that way, so getRoot returns
     * that parent.
     */
    private final View rootView;

    /**
     * Parameter order follows the lookup order in bind. Six parameters are AppCompatTextView, so a
     * swapped argument compiles and binds the wrong text view.
     */
    private UserProfileViewHonorMedalEntryBinding(@NonNull View rootView, @NonNull ConstraintLayout medalLayout,
                                                  @NonNull IconFontTextView moreArrow, @NonNull InterceptingRecyclerView medalList,
                                                  @NonNull AppCompatTextView emptyHint, @NonNull AppCompatTextView obtainedCount,
                                                  @NonNull AppCompatTextView obtainedPrefix, @NonNull AppCompatTextView obtainedSuffix,
                                                  @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.medalLayout = medalLayout;
        this.moreArrow = moreArrow;
        this.medalList = medalList;
        this.emptyHint = emptyHint;
        this.obtainedCount = obtainedCount;
        this.obtainedPrefix = obtainedPrefix;
        this.obtainedSuffix = obtainedSuffix;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserProfileViewHonorMedalEntryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(34402);
        // The null test runs even though parent is marked @NonNull, since Java callers are not
        // stopped from passing null.
        if (parent != null) {
            // With a non-null root, this inflate overload attaches the views to parent, so bind
            // can search parent directly.
            inflater.inflate(R.layout.user_profile_view_honor_medal_entry, parent);
            UserProfileViewHonorMedalEntryBinding binding = bind(parent);
            MethodTracer.o(34402);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(34402);
        throw nullPointerException;
    }

    @NonNull
    public static UserProfileViewHonorMedalEntryBinding bind(@NonNull View rootView) {
        MethodTracer.i(34403);
        // id is reassigned before each lookup, so on failure it names the view that was missing.
        int id = R.id.clMore;
        ConstraintLayout medalLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (medalLayout != null) {
            id = R.id.iftvMoreArrow;
            IconFontTextView moreArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreArrow != null) {
                id = R.id.rvMedal;
                // A view of another class under rvMedal throws ClassCastException here instead of
                // the missing-view exception.
                InterceptingRecyclerView medalList = (InterceptingRecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (medalList != null) {
                    id = R.id.tvEmptyHint;
                    AppCompatTextView emptyHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyHint != null) {
                        id = R.id.tvObtainedCount;
                        AppCompatTextView obtainedCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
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
                                        // Reached only after all eight lookups succeed.
                                        UserProfileViewHonorMedalEntryBinding userProfileViewHonorMedalEntryBinding = new UserProfileViewHonorMedalEntryBinding(rootView, medalLayout, moreArrow, medalList, emptyHint, obtainedCount, obtainedPrefix, obtainedSuffix, title);
                                        MethodTracer.o(34403);
                                        return userProfileViewHonorMedalEntryBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rvMedal is absent, id is R.id.rvMedal and getResourceName turns it into a
        // package:type/entry string appended to the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34403);
        throw nullPointerException;
    }
}
