/*
 * Collects the views of the cute companion honor entry layout into typed, final public fields so
 * callers can reach them without repeated lookups. inflate adds the layout's views under a
 * caller-supplied parent and passes that parent to bind. bind finds each required child by ID in a
 * fixed order and wraps the three skin slot views in nested item bindings. Only when every lookup
 * succeeds does it call the private constructor; otherwise it throws a NullPointerException naming
 * the first missing ID. Each static method calls MethodTracer.i on entry and MethodTracer.o with
 * the same number before its own return or throw.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Instances come only from bind because the constructor is private, and no field is reassigned
 * after construction.
 */
public final class UserProfileViewHonorCuteCompanionEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout companionLayout;
    @NonNull
    public final PPIconFontTextView collectedCount;
    @NonNull
    public final AppCompatTextView collectedPrefix;
    @NonNull
    public final AppCompatTextView collectedSuffix;
    @NonNull
    public final IconFontTextView moreArrow;
    @NonNull
    public final LinearLayoutCompat skinPreview;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The skin slots are nested bindings built from the views found under skinFirst, skinSecond
     * and skinThird, so their inner views are reached through these objects.
     */
    @NonNull
    public final UserProfileItemHonorEntryCuteCompanionBinding skinFirst;
    @NonNull
    public final UserProfileItemHonorEntryCuteCompanionBinding skinSecond;
    @NonNull
    public final UserProfileItemHonorEntryCuteCompanionBinding skinThird;

    /**
     * For an instance made by inflate this is the parent ViewGroup that was passed in, so getRoot
     * returns that parent rather than a newly inflated view.
     */
    private final View rootView;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Several parameters
     * share AppCompatTextView or the nested binding type, so swapping two of them still compiles
     * but wires the wrong views.
     */
    private UserProfileViewHonorCuteCompanionEntryBinding(@NonNull View rootView, @NonNull ConstraintLayout companionLayout,
                                                          @NonNull IconFontTextView moreArrow, @NonNull LinearLayoutCompat skinPreview,
                                                          @NonNull UserProfileItemHonorEntryCuteCompanionBinding skinFirst,
                                                          @NonNull UserProfileItemHonorEntryCuteCompanionBinding skinSecond,
                                                          @NonNull UserProfileItemHonorEntryCuteCompanionBinding skinThird,
                                                          @NonNull PPIconFontTextView collectedCount, @NonNull AppCompatTextView collectedPrefix,
                                                          @NonNull AppCompatTextView collectedSuffix, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.companionLayout = companionLayout;
        this.moreArrow = moreArrow;
        this.skinPreview = skinPreview;
        this.skinFirst = skinFirst;
        this.skinSecond = skinSecond;
        this.skinThird = skinThird;
        this.collectedCount = collectedCount;
        this.collectedPrefix = collectedPrefix;
        this.collectedSuffix = collectedSuffix;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UserProfileViewHonorCuteCompanionEntryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(34398);
        // parent is checked even though it is marked @NonNull, because a Java caller can still
        // pass null. The tracer exit is recorded before the throw.
        if (parent != null) {
            // The two-argument LayoutInflater.inflate attaches the new views to parent, which is
            // why bind searches parent rather than the value inflate returns.
            inflater.inflate(R.layout.user_profile_view_honor_cute_companion_entry, parent);
            UserProfileViewHonorCuteCompanionEntryBinding binding = bind(parent);
            MethodTracer.o(34398);
            return binding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(34398);
        throw nullPointerException;
    }

    @NonNull
    public static UserProfileViewHonorCuteCompanionEntryBinding bind(@NonNull View rootView) {
        MethodTracer.i(34399);
        // id is reassigned before each lookup. If a lookup fails, control falls through to the
        // exception below with id still holding the ID that was not found.
        int id = R.id.clCompanion;
        // findChildViewById searches below rootView. The cast throws ClassCastException, not the
        // NullPointerException below, if the view under this ID is of another class.
        ConstraintLayout companionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (companionLayout != null) {
            id = R.id.iftvMoreArrow;
            IconFontTextView moreArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (moreArrow != null) {
                id = R.id.llSkinPreview;
                LinearLayoutCompat skinPreview = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                if (skinPreview != null) {
                    id = R.id.skinFirst;
                    View skinFirstView = ViewBindings.findChildViewById(rootView, id);
                    if (skinFirstView != null) {
                        // The nested binding is built as soon as its view is found, before the
                        // remaining lookups, so a later missing view throws and this object is
                        // dropped.
                        UserProfileItemHonorEntryCuteCompanionBinding skinFirst = UserProfileItemHonorEntryCuteCompanionBinding.bind(skinFirstView);
                        id = R.id.skinSecond;
                        View skinSecondView = ViewBindings.findChildViewById(rootView, id);
                        if (skinSecondView != null) {
                            UserProfileItemHonorEntryCuteCompanionBinding skinSecond = UserProfileItemHonorEntryCuteCompanionBinding.bind(skinSecondView);
                            id = R.id.skinThird;
                            View skinThirdView = ViewBindings.findChildViewById(rootView, id);
                            if (skinThirdView != null) {
                                UserProfileItemHonorEntryCuteCompanionBinding skinThird = UserProfileItemHonorEntryCuteCompanionBinding.bind(skinThirdView);
                                id = R.id.tvCollectedCount;
                                PPIconFontTextView collectedCount = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, id);
                                if (collectedCount != null) {
                                    id = R.id.tvCollectedPrefix;
                                    AppCompatTextView collectedPrefix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (collectedPrefix != null) {
                                        id = R.id.tvCollectedSuffix;
                                        AppCompatTextView collectedSuffix = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (collectedSuffix != null) {
                                            id = R.id.tvTitle;
                                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // Reached only when all ten lookups returned a view.
                                                UserProfileViewHonorCuteCompanionEntryBinding userProfileViewHonorCuteCompanionEntryBinding = new UserProfileViewHonorCuteCompanionEntryBinding(rootView, companionLayout, moreArrow, skinPreview, skinFirst, skinSecond, skinThird, collectedCount, collectedPrefix, collectedSuffix, title);
                                                MethodTracer.o(34399);
                                                return userProfileViewHonorCuteCompanionEntryBinding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if clCompanion and iftvMoreArrow are found but llSkinPreview is not, id still
        // equals R.id.llSkinPreview. The message then ends with that ID's full name as given by
        // getResourceName, in package:type/entry form.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(34399);
        throw nullPointerException;
    }
}
