/*
 * Binds the note-editing layout, whose root is a FrameLayout holding a rounded container, an edit
 * field, and title, cancel and submit texts. bind finds six children by id in a fixed order and
 * throws a NullPointerException naming the first missing one. It also casts the root to
 * FrameLayout. That one FrameLayout is stored twice: privately as rootFrame, returned by getRoot
 * and getRootFrame, and publicly as rootContainer.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * UserProfileUserNoteFragment 页面绑定类
 */
public final class UserProfileUserNoteFragmentBinding implements ViewBinding {
    /**
     * 输入区、文本区相关约束布局
     */
    @NonNull
    public final ConstraintLayout clEditContainer;

    /**
     * 编辑框
     */
    @NonNull
    public final FixBytesEditText etInputNote;

    /**
     * 根布局
     */
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * 根布局，与 rootFrame 为同一个 View
     */
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * 圆角布局
     */
    @NonNull
    public final RoundConstraintLayout rclRoot;

    /**
     * 取消
     */
    @NonNull
    public final AppCompatTextView tvCancel;

    /**
     * 完成保存
     */
    @NonNull
    public final AppCompatTextView tvSubmit;

    /**
     * 标题
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * rootView and rootContainer receive the same instance from bind, so changes made through
     * either field affect one view.
     */
    private UserProfileUserNoteFragmentBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clEditContainer, @NonNull FixBytesEditText etInputNote, @NonNull FrameLayout rootContainer, @NonNull RoundConstraintLayout rclRoot, @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
        this.rootFrame = rootView;
        this.clEditContainer = clEditContainer;
        this.etInputNote = etInputNote;
        this.rootContainer = rootContainer;
        this.rclRoot = rclRoot;
        this.tvCancel = tvCancel;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootFrame through getRootFrame inside a MethodTracer pair numbered 34379.
        MethodTracer.i(34379);
        FrameLayout rootFrame2 = getRootFrame();
        MethodTracer.o(34379);
        return rootFrame2;
    }

    @NonNull
    public FrameLayout getRootFrame() {
        return this.rootFrame;
    }

    @NonNull
    public static UserProfileUserNoteFragmentBinding bind(@NonNull View rootView) {
        // Paired with MethodTracer.o(34378) on both the success and the failure exits.
        MethodTracer.i(34378);
        // i always holds the id of the current lookup, so the error below names the first absent
        // child.
        int i = R.id.clEditContainer;
        ConstraintLayout clEditContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (clEditContainer != null) {
            i = R.id.etInputNote;
            FixBytesEditText etInputNote = (FixBytesEditText) ViewBindings.findChildViewById(rootView, i);
            if (etInputNote != null) {
                // The root is cast after clEditContainer and etInputNote are found. A root that is
                // not a FrameLayout therefore fails here with a ClassCastException, not with the
                // missing-view message.
                FrameLayout frameLayout = (FrameLayout) rootView;
                i = R.id.rclRoot;
                RoundConstraintLayout rclRoot = (RoundConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (rclRoot != null) {
                    i = R.id.tvCancel;
                    AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvCancel != null) {
                        i = R.id.tvSubmit;
                        AppCompatTextView tvSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvSubmit != null) {
                            i = R.id.tvTitle;
                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvTitle != null) {
                                // frameLayout is passed twice, filling both rootFrame and
                                // rootContainer.
                                UserProfileUserNoteFragmentBinding userProfileUserNoteFragmentBinding = new UserProfileUserNoteFragmentBinding(frameLayout, clEditContainer, etInputNote, frameLayout, rclRoot, tvCancel, tvSubmit, tvTitle);
                                MethodTracer.o(34378);
                                return userProfileUserNoteFragmentBinding;
                            }
                        }
                    }
                }
            }
        }
        // For example, if R.id.rclRoot is absent, i equals that id, and its full resource name is
        // appended to the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        MethodTracer.o(34378);
        throw nullPointerException;
    }
}
