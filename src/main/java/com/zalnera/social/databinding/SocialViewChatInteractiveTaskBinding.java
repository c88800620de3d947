/*
 * Binds an interactive-task panel layout whose root is a ConstraintLayout holding eleven required
 * views: a close view, two RoundConstraintLayouts, a button, four image views, two text views and
 * a countdown view. inflate builds the tree from the layout resource without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind looks the eleven views up by
 * id in a fixed nested order and wraps them with the root in one immutable instance. If any view
 * is missing, it throws a NullPointerException naming the first id it could not find.
 * MethodTracer.i and MethodTracer.o bracket every public method except getRootView, with o called
 * on each exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.ChatInteractiveTaskCountDownView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class SocialViewChatInteractiveTaskBinding implements ViewBinding {
    /**
     * The root passed to bind, held as ConstraintLayout. getRootView returns it typed and getRoot
     * returns it as a View.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * btnClose is held as a plain View, so any view class with that id is accepted and no cast can
     * fail for it.
     */
    @NonNull
    public final View btnClose;
    /**
     * btnOpenDetail and panelLayout are both RoundConstraintLayout and are told apart only by
     * their ids.
     */
    @NonNull
    public final RoundConstraintLayout btnOpenDetail;
    @NonNull
    public final PPButton btnToComplete;
    @NonNull
    public final AppCompatImageView ivClosePanel;
    @NonNull
    public final AppCompatImageView ivContentTitle;
    @NonNull
    public final AppCompatImageView ivOpenPanel;
    @NonNull
    public final AppCompatImageView ivScheduleBg;
    @NonNull
    public final RoundConstraintLayout panelLayout;
    @NonNull
    public final AppCompatTextView tvOpenDetail;
    @NonNull
    public final AppCompatTextView tvScheduleDesc;
    /**
     * The view with this id must be a ChatInteractiveTaskCountDownView or a subclass of it, or the
     * cast in bind throws a ClassCastException.
     */
    @NonNull
    public final ChatInteractiveTaskCountDownView viewCountDown;

    private SocialViewChatInteractiveTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View btnClose, @NonNull RoundConstraintLayout btnOpenDetail, @NonNull PPButton btnToComplete, @NonNull AppCompatImageView ivClosePanel, @NonNull AppCompatImageView ivContentTitle, @NonNull AppCompatImageView ivOpenPanel, @NonNull AppCompatImageView ivScheduleBg, @NonNull RoundConstraintLayout panelLayout, @NonNull AppCompatTextView tvOpenDetail, @NonNull AppCompatTextView tvScheduleDesc, @NonNull ChatInteractiveTaskCountDownView viewCountDown) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOpenDetail = btnOpenDetail;
        this.btnToComplete = btnToComplete;
        this.ivClosePanel = ivClosePanel;
        this.ivContentTitle = ivContentTitle;
        this.ivOpenPanel = ivOpenPanel;
        this.ivScheduleBg = ivScheduleBg;
        this.panelLayout = panelLayout;
        this.tvOpenDetail = tvOpenDetail;
        this.tvScheduleDesc = tvScheduleDesc;
        this.viewCountDown = viewCountDown;
    }

    @NonNull
    public static SocialViewChatInteractiveTaskBinding bind(@NonNull View rootView) {
        MethodTracer.i(27597);
        // id always holds the id of the lookup in progress, so when any of the eleven checks fails
        // the error names that exact view.
        int id = R.id.btnClose;
        // findChildViewById searches descendants only, so a null here means no descendant of
        // rootView carries the id.
        View btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnOpenDetail;
            RoundConstraintLayout btnOpenDetail = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnOpenDetail != null) {
                id = R.id.btnToComplete;
                PPButton btnToComplete = (PPButton) ViewBindings.findChildViewById(rootView, id);
                if (btnToComplete != null) {
                    id = R.id.ivClosePanel;
                    AppCompatImageView ivClosePanel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivClosePanel != null) {
                        id = R.id.ivContentTitle;
                        AppCompatImageView ivContentTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivContentTitle != null) {
                            id = R.id.ivOpenPanel;
                            AppCompatImageView ivOpenPanel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivOpenPanel != null) {
                                id = R.id.ivScheduleBg;
                                AppCompatImageView ivScheduleBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivScheduleBg != null) {
                                    id = R.id.panelLayout;
                                    // Like every other view, panelLayout is searched from rootView
                                    // rather than from inside another found view, so where it sits
                                    // in the hierarchy does not change the result.
                                    RoundConstraintLayout panelLayout = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (panelLayout != null) {
                                        id = R.id.tvOpenDetail;
                                        AppCompatTextView tvOpenDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvOpenDetail != null) {
                                            id = R.id.tvScheduleDesc;
                                            AppCompatTextView tvScheduleDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvScheduleDesc != null) {
                                                id = R.id.viewCountDown;
                                                ChatInteractiveTaskCountDownView viewCountDown = (ChatInteractiveTaskCountDownView) ViewBindings.findChildViewById(rootView, id);
                                                if (viewCountDown != null) {
                                                    // The cast of rootView runs only after every lookup
                                                    // has succeeded. A root of the wrong class therefore
                                                    // throws a ClassCastException here rather than the
                                                    // missing-view error.
                                                    SocialViewChatInteractiveTaskBinding binding = new SocialViewChatInteractiveTaskBinding((ConstraintLayout) rootView, btnClose, btnOpenDetail, btnToComplete, ivClosePanel, ivContentTitle, ivOpenPanel, ivScheduleBg, panelLayout, tvOpenDetail, tvScheduleDesc, viewCountDown);
                                                    MethodTracer.o(27597);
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
            }
        }
        // Example: if btnToComplete is missing, btnClose and btnOpenDetail were found and the
        // remaining eight are never searched. The message then ends with the resource name of
        // R.id.btnToComplete.
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(27597);
        throw npe;
    }

    @NonNull
    public static SocialViewChatInteractiveTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(27596);
        // attachToRoot false makes inflate return the layout root rather than parent, which is the
        // root bind expects.
        View root = inflater.inflate(R.layout.social_view_chat_interactive_task, parent, false);
        // parent must be non-null whenever attachToParent is true; the Nullable annotation holds
        // only for the detached case.
        if (attachToParent) {
            parent.addView(root);
        }
        SocialViewChatInteractiveTaskBinding binding = bind(root);
        MethodTracer.o(27596);
        return binding;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout as getRootView, widened to View for the ViewBinding
        // interface.
        MethodTracer.i(27598);
        ConstraintLayout root = getRootView();
        MethodTracer.o(27598);
        return root;
    }
}
