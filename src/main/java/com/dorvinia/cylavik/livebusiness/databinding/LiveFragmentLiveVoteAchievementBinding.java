/*
 * Gives typed access to the views of the vote achievement layout: a button, six image views, a
 * description and an icon-font title. bind finds the nine children in a fixed order, stops at the
 * first one absent and throws a NullPointerException that names it. When all are present, it casts
 * the root to ConstraintLayout and hands everything to the private constructor. The result only
 * stores references and exposes the root through getRoot and getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Holds references only. All fields are final and set once by the private constructor, which only
 * bind calls.
 */
public final class LiveFragmentLiveVoteAchievementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final PPButton knowButton;
    /**
     * Bound from R.id.ivBg, the same id the jockey user card binding uses. Each binding searches
     * only under its own root, so the two lookups do not interfere.
     */
    @NonNull
    public final AppCompatImageView background;
    @NonNull
    public final AppCompatImageView colorRibbon;
    @NonNull
    public final AppCompatImageView myAvatar;
    @NonNull
    public final AppCompatImageView myAvatarRing;
    @NonNull
    public final AppCompatImageView winnerAvatar;
    @NonNull
    public final AppCompatImageView winnerAvatarRing;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final PPIconFontTextView title;

    /**
     * Arguments arrive in lookup order. Six of them share the AppCompatImageView type, so a
     * swapped pair would compile and silently bind the wrong images.
     */
    private LiveFragmentLiveVoteAchievementBinding(@NonNull ConstraintLayout rootLayout, @NonNull PPButton knowButton,
            @NonNull AppCompatImageView background, @NonNull AppCompatImageView colorRibbon,
            @NonNull AppCompatImageView myAvatar, @NonNull AppCompatImageView myAvatarRing,
            @NonNull AppCompatImageView winnerAvatar, @NonNull AppCompatImageView winnerAvatarRing,
            @NonNull AppCompatTextView description, @NonNull PPIconFontTextView title) {
        this.rootLayout = rootLayout;
        this.knowButton = knowButton;
        this.background = background;
        this.colorRibbon = colorRibbon;
        this.myAvatar = myAvatar;
        this.myAvatarRing = myAvatarRing;
        this.winnerAvatar = winnerAvatar;
        this.winnerAvatarRing = winnerAvatarRing;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Delegates to getRootLayout between trace calls that carry the same number.
     */
    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21691);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21691);
        return constraintLayout;
    }

    /**
     * Worked case: if ivMyAvatar and tvDesc are both absent, the first three lookups pass and the
     * fourth returns null, so the message names ivMyAvatar and tvDesc is never searched. A view
     * found under one of these ids but of an incompatible class throws ClassCastException at the
     * assignment instead.
     */
    @NonNull
    public static LiveFragmentLiveVoteAchievementBinding bind(@NonNull View rootView) {
        MethodTracer.i(21690);
        int id;
        missingId:
        {
            id = R.id.btnKnow;
            PPButton knowButton = ViewBindings.findChildViewById(rootView, id);
            if (knowButton != null) {
                id = R.id.ivBg;
                AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
                if (background != null) {
                    id = R.id.ivColorRibbon;
                    AppCompatImageView colorRibbon = ViewBindings.findChildViewById(rootView, id);
                    if (colorRibbon != null) {
                        id = R.id.ivMyAvatar;
                        AppCompatImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
                        if (myAvatar != null) {
                            id = R.id.ivMyAvatarRing;
                            AppCompatImageView myAvatarRing = ViewBindings.findChildViewById(rootView, id);
                            if (myAvatarRing != null) {
                                id = R.id.ivWinnerAvatar;
                                AppCompatImageView winnerAvatar = ViewBindings.findChildViewById(rootView, id);
                                if (winnerAvatar != null) {
                                    id = R.id.ivWinnerAvatarRing;
                                    AppCompatImageView winnerAvatarRing = ViewBindings.findChildViewById(rootView, id);
                                    if (winnerAvatarRing != null) {
                                        id = R.id.tvDesc;
                                        AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
                                        if (description != null) {
                                            id = R.id.tvTitle;
                                            PPIconFontTextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // The root is cast here, after every lookup
                                                // succeeds. A root that is not a ConstraintLayout
                                                // therefore throws ClassCastException only once all
                                                // nine children have been found.
                                                LiveFragmentLiveVoteAchievementBinding binding = new LiveFragmentLiveVoteAchievementBinding((ConstraintLayout) rootView,
                                                        knowButton, background, colorRibbon, myAvatar, myAvatarRing,
                                                        winnerAvatar, winnerAvatarRing, description, title);
                                                MethodTracer.o(21690);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Control arrives here exactly when some lookup returned null, with id left at that
            // lookup's id.
            break missingId;
        }
        // Converts the numeric id to its readable resource name for the message. This call throws
        // Resources.NotFoundException if the id has no resource entry.
        String missingIdName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        // Exit trace paired with the entry call, also on the failure path, before the exception
        // propagates.
        MethodTracer.o(21690);
        throw exception;
    }
}
