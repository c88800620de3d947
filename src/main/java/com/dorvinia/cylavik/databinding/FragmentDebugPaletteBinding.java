/*
 * Binds fourteen views of a ConstraintLayout-rooted layout to typed fields: a close control, a
 * button container, a generate button, an edit text, two image views and eight text views. bind
 * searches for them by ID one after another, with each search nested inside the success of the
 * previous one. It constructs the binding only when all fourteen are found; otherwise the first
 * missing ID becomes the message of a NullPointerException. MethodTracer entry and exit calls
 * bracket getRoot and bind, and the exit is also made before the throw.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.R;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor.
 */
public final class FragmentDebugPaletteBinding implements ViewBinding {
    /**
     * bind casts this to ConstraintLayout only after every child lookup has succeeded.
     */
    private final ConstraintLayout rootView;
    public final PPIconFontTextView btnClose;
    public final LinearLayout btnContainer;
    public final PPButton btnGenerate;
    public final AppCompatEditText editText;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView ivPalette;
    public final AppCompatTextView tvDominant;
    public final AppCompatTextView tvMuted;
    public final AppCompatTextView tvMutedDark;
    public final AppCompatTextView tvMutedLight;
    public final AppCompatTextView tvPalette;
    public final AppCompatTextView tvVibrant;
    public final AppCompatTextView tvVibrantDark;
    public final AppCompatTextView tvVibrantLight;

    /**
     * The parameter order must match the argument order in bind; the eight AppCompatTextView
     * parameters share a type, so swapping two of them still compiles but binds each field to the
     * other's view.
     */
    private FragmentDebugPaletteBinding(ConstraintLayout rootView, PPIconFontTextView btnClose, LinearLayout btnContainer, PPButton btnGenerate, AppCompatEditText editText, AppCompatImageView ivImage, AppCompatImageView ivPalette, AppCompatTextView tvDominant, AppCompatTextView tvMuted, AppCompatTextView tvMutedDark, AppCompatTextView tvMutedLight, AppCompatTextView tvPalette, AppCompatTextView tvVibrant, AppCompatTextView tvVibrantDark, AppCompatTextView tvVibrantLight) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnContainer = btnContainer;
        this.btnGenerate = btnGenerate;
        this.editText = editText;
        this.ivImage = ivImage;
        this.ivPalette = ivPalette;
        this.tvDominant = tvDominant;
        this.tvMuted = tvMuted;
        this.tvMutedDark = tvMutedDark;
        this.tvMutedLight = tvMutedLight;
        this.tvPalette = tvPalette;
        this.tvVibrant = tvVibrant;
        this.tvVibrantDark = tvVibrantDark;
        this.tvVibrantLight = tvVibrantLight;
    }

    /**
     * Typed access to the root; getRoot returns the same object widened to View.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // getRoot and bind each use their own tracer number, passed unchanged to both the entry
        // call and the exit call.
        MethodTracer.i(1602);
        ConstraintLayout root = getRootView();
        MethodTracer.o(1602);
        return root;
    }

    /**
     * Precondition: rootView must contain all fourteen IDs below as descendants of the declared
     * classes; none is optional, so a layout lacking any one of them cannot be bound.
     */
    public static FragmentDebugPaletteBinding bind(View rootView) {
        MethodTracer.i(1601);
        String missingId;
        // i always holds the ID of the lookup in progress, so the null branch that follows can
        // name it without repeating the constant.
        int i = R.id.btnClose;
        PPIconFontTextView btnClose = (PPIconFontTextView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            // Reached only after btnClose was found; the same pattern repeats for each following
            // ID, so the depth of nesting equals the number of views already found.
            i = R.id.btnContainer;
            LinearLayout btnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.btnContainer);
            if (btnContainer == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.btnGenerate;
                PPButton btnGenerate = (PPButton) ViewBindings.findChildViewById(rootView, R.id.btnGenerate);
                if (btnGenerate == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.editText;
                    // A view with this ID that is not an AppCompatEditText throws
                    // ClassCastException here, not the missing-ID exception, so a wrong type fails
                    // differently from an absent view.
                    AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.editText);
                    if (editText == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.ivImage;
                        AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
                        if (ivImage == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.ivPalette;
                            AppCompatImageView ivPalette = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivPalette);
                            if (ivPalette == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                // The eight text-view lookups run in the order tvDominant,
                                // tvMuted, tvMutedDark, tvMutedLight, tvPalette, tvVibrant,
                                // tvVibrantDark, tvVibrantLight, and that order decides which one
                                // is reported when several are absent.
                                i = R.id.tvDominant;
                                AppCompatTextView tvDominant = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvDominant);
                                if (tvDominant == null) {
                                    missingId = rootView.getResources().getResourceName(i);
                                } else {
                                    i = R.id.tvMuted;
                                    AppCompatTextView tvMuted = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMuted);
                                    if (tvMuted == null) {
                                        missingId = rootView.getResources().getResourceName(i);
                                    } else {
                                        i = R.id.tvMutedDark;
                                        AppCompatTextView tvMutedDark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMutedDark);
                                        if (tvMutedDark == null) {
                                            missingId = rootView.getResources().getResourceName(i);
                                        } else {
                                            i = R.id.tvMutedLight;
                                            AppCompatTextView tvMutedLight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvMutedLight);
                                            if (tvMutedLight == null) {
                                                missingId = rootView.getResources().getResourceName(i);
                                            } else {
                                                i = R.id.tvPalette;
                                                AppCompatTextView tvPalette = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvPalette);
                                                if (tvPalette == null) {
                                                    missingId = rootView.getResources().getResourceName(i);
                                                } else {
                                                    i = R.id.tvVibrant;
                                                    AppCompatTextView tvVibrant = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvVibrant);
                                                    if (tvVibrant == null) {
                                                        missingId = rootView.getResources().getResourceName(i);
                                                    } else {
                                                        i = R.id.tvVibrantDark;
                                                        AppCompatTextView tvVibrantDark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvVibrantDark);
                                                        if (tvVibrantDark == null) {
                                                            missingId = rootView.getResources().getResourceName(i);
                                                        } else {
                                                            // This is the last lookup; if it fails after
                                                            // thirteen successes, the thirteen views already
                                                            // found are dropped and no binding is returned.
                                                            i = R.id.tvVibrantLight;
                                                            AppCompatTextView tvVibrantLight = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvVibrantLight);
                                                            if (tvVibrantLight == null) {
                                                                missingId = rootView.getResources().getResourceName(i);
                                                            } else {
                                                                // The root cast happens here, so a root of another
                                                                // class passes all lookups and then fails with
                                                                // ClassCastException.
                                                                FragmentDebugPaletteBinding fragmentDebugPaletteBinding = new FragmentDebugPaletteBinding((ConstraintLayout) rootView, btnClose, btnContainer, btnGenerate, editText, ivImage, ivPalette, tvDominant, tvMuted, tvMutedDark, tvMutedLight, tvPalette, tvVibrant, tvVibrantDark, tvVibrantLight);
                                                                MethodTracer.o(1601);
                                                                return fragmentDebugPaletteBinding;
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
                    }
                }
            }
        }
        // Example: if tvMuted and tvVibrant are both absent, the search stops at tvMuted,
        // missingId is tvMuted's resource name ending in id/tvMuted, and the message reads Missing
        // required view with ID: followed by that name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit is traced before the throw so the entry call at the top has a matching exit on
        // the failure path as well.
        MethodTracer.o(1601);
        throw nullPointerException;
    }
}
