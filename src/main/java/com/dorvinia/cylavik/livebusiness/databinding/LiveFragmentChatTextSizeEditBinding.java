/*
 * Binds the chat text size editing layout. It is a ConstraintLayout holding back and save buttons,
 * a size selector, a content background, a guideline and three sample chat rows, each made of an
 * avatar, a name and a content text. inflate passes a null parent and no attachment to
 * inflateAndAttach, which inflates the layout, optionally adds it to a parent and hands the root
 * to bind. bind looks up fourteen children in a fixed order and stops at the first absent one,
 * throwing with that view's resource name. Otherwise the private constructor stores them, and
 * getRoot exposes the root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextSizeSelectorView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentChatTextSizeEditBinding implements ViewBinding {

    /**
     * Bound from R.id.btnBack. Several fields here are named differently from their IDs, so the
     * lookups in bind are the reference for which view each field holds.
     */
    @NonNull
    public final PPIconFontTextView backButton;

    /**
     * Bound from R.id.ivContentBg.
     */
    @NonNull
    public final AppCompatImageView contentBackground;

    /**
     * Bound from R.id.endGuideLine. A Guideline is a ConstraintLayout positioning helper and is
     * not drawn.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * Bound from R.id.mockUser1. mockUserAvatar2 and mockUserAvatar3 follow the same pattern with
     * R.id.mockUser2 and R.id.mockUser3.
     */
    @NonNull
    public final AppCompatImageView mockUserAvatar1;

    /**
     * Bound from R.id.mockUserContent1; the content and name fields keep the same names as their
     * IDs.
     */
    @NonNull
    public final AppCompatTextView mockUserContent1;

    @NonNull
    public final AppCompatTextView mockUserContent2;

    @NonNull
    public final AppCompatTextView mockUserContent3;

    @NonNull
    public final AppCompatTextView mockUserName1;

    @NonNull
    public final AppCompatTextView mockUserName2;

    @NonNull
    public final AppCompatTextView mockUserName3;

    /**
     * Bound from R.id.btnSave.
     */
    @NonNull
    public final ShapeTvTextView saveButton;

    /**
     * Bound from R.id.selectorView, the last child looked up in bind.
     */
    @NonNull
    public final LiveChatTextSizeSelectorView selectorView;

    /**
     * The view given to bind, cast to ConstraintLayout. It is not one of the fourteen looked-up
     * children.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mockUserAvatar2;

    @NonNull
    public final AppCompatImageView mockUserAvatar3;

    /**
     * Parameters come in the lookup order of bind rather than field declaration order. The four
     * image views are content background, then avatars 1 to 3; the six text views are contents 1
     * to 3, then names 1 to 3. Reordering arguments of the same type would still compile but
     * silently swap views.
     */
    private LiveFragmentChatTextSizeEditBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PPIconFontTextView pPIconFontTextView, @NonNull ShapeTvTextView shapeTvTextView, @NonNull Guideline guideline, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull AppCompatTextView appCompatTextView6, @NonNull LiveChatTextSizeSelectorView liveChatTextSizeSelectorView) {
        this.rootView = constraintLayout;
        this.backButton = pPIconFontTextView;
        this.saveButton = shapeTvTextView;
        this.endGuideline = guideline;
        this.contentBackground = appCompatImageView;
        this.mockUserAvatar1 = appCompatImageView2;
        this.mockUserAvatar2 = appCompatImageView3;
        this.mockUserAvatar3 = appCompatImageView4;
        this.mockUserContent1 = appCompatTextView;
        this.mockUserContent2 = appCompatTextView2;
        this.mockUserContent3 = appCompatTextView3;
        this.mockUserName1 = appCompatTextView4;
        this.mockUserName2 = appCompatTextView5;
        this.mockUserName3 = appCompatTextView6;
        this.selectorView = liveChatTextSizeSelectorView;
    }

    @NonNull
    public static LiveFragmentChatTextSizeEditBinding bind(@NonNull View view) {
        MethodTracer.i(21646);
        // i tracks the ID being looked up. It is left at the failing ID when a lookup returns
        // null, which the exception after the nested checks depends on.
        int i = R.id.btnBack;
        PPIconFontTextView pPIconFontTextView = (PPIconFontTextView) ViewBindings.findChildViewById(view, i);
        if (pPIconFontTextView != null) {
            i = R.id.btnSave;
            ShapeTvTextView shapeTvTextView = (ShapeTvTextView) ViewBindings.findChildViewById(view, i);
            if (shapeTvTextView != null) {
                i = R.id.endGuideLine;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                if (guideline != null) {
                    i = R.id.ivContentBg;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                    if (appCompatImageView != null) {
                        // The avatar image views use the mockUser IDs. These AppCompatImageView
                        // results share one type with ivContentBg and are told apart only by this
                        // order.
                        i = R.id.mockUser1;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                        if (appCompatImageView2 != null) {
                            i = R.id.mockUser2;
                            AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (appCompatImageView3 != null) {
                                i = R.id.mockUser3;
                                AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                if (appCompatImageView4 != null) {
                                    // The three content texts are looked up before the three
                                    // names, matching the constructor's text-view parameter order.
                                    i = R.id.mockUserContent1;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView != null) {
                                        i = R.id.mockUserContent2;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                        if (appCompatTextView2 != null) {
                                            i = R.id.mockUserContent3;
                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                            if (appCompatTextView3 != null) {
                                                i = R.id.mockUserName1;
                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                if (appCompatTextView4 != null) {
                                                    i = R.id.mockUserName2;
                                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                    if (appCompatTextView5 != null) {
                                                        i = R.id.mockUserName3;
                                                        AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                        if (appCompatTextView6 != null) {
                                                            // selectorView is the last lookup, so an error
                                                            // naming it means the other thirteen children were
                                                            // all found.
                                                            i = R.id.selectorView;
                                                            LiveChatTextSizeSelectorView liveChatTextSizeSelectorView = (LiveChatTextSizeSelectorView) ViewBindings.findChildViewById(view, i);
                                                            if (liveChatTextSizeSelectorView != null) {
                                                                // Reached only when all fourteen lookups succeed.
                                                                // The cast requires the bound view itself to be a
                                                                // ConstraintLayout.
                                                                LiveFragmentChatTextSizeEditBinding liveFragmentChatTextSizeEditBinding = new LiveFragmentChatTextSizeEditBinding((ConstraintLayout) view, pPIconFontTextView, shapeTvTextView, guideline, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, appCompatTextView6, liveChatTextSizeSelectorView);
                                                                MethodTracer.o(21646);
                                                                return liveFragmentChatTextSizeEditBinding;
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
        // Example: if btnSave is absent, the first lookup succeeds and i becomes R.id.btnSave. The
        // second lookup then returns null, and the message is the prefix plus the resource name of
        // btnSave.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(21646);
        throw nullPointerException;
    }

    @NonNull
    public static LiveFragmentChatTextSizeEditBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(21644);
        // A null parent with attachToParent false yields a detached view hierarchy that the caller
        // must add to a parent itself.
        LiveFragmentChatTextSizeEditBinding inflate = inflateAndAttach(layoutInflater, null, false);
        MethodTracer.o(21644);
        return inflate;
    }

    @NonNull
    public static LiveFragmentChatTextSizeEditBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(21645);
        // attachToRoot is false so the optional parent only supplies layout parameters; any
        // attaching is done on the next lines instead.
        View inflate = layoutInflater.inflate(R.layout.live_fragment_chat_text_size_edit, viewGroup, false);
        // With attachToParent true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LiveFragmentChatTextSizeEditBinding bind = bind(inflate);
        MethodTracer.o(21645);
        return bind;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, typed as View for the ViewBinding interface.
        MethodTracer.i(21647);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(21647);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }
}
