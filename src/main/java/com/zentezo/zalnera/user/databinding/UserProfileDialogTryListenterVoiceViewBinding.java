/*
 * Binds the try-listen voice layout. inflate builds the tree and calls bind, which finds seven
 * children by id and casts the root to RelativeLayout. The root is stored twice: as the private
 * rootLayout returned through getRoot, and as the public voiceViewLayout, so both fields refer to
 * one object. A missing child stops bind with a NullPointerException naming that view's resource.
 * inflate, bind and getRoot each run between MethodTracer.i and MethodTracer.o calls, and
 * inflate's pair encloses bind's.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Generated class from resource file @layout/user_profile_dialog_try_listenter_voice_view
 */
public final class UserProfileDialogTryListenterVoiceViewBinding implements ViewBinding {
    @NonNull
    public final IconFontTextView closeVoiceButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final FrameLayout progressLayout;

    @NonNull
    public final LinearLayout switchOthersLayout;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Found under R.id.pbTryListenterVoiceProgress, separately from progressLayout, which is the
     * FrameLayout found under R.id.flTryListenterVoicePbLayout.
     */
    @NonNull
    public final ProgressBar voiceProgressBar;

    /**
     * Typed as IconFontTextView, as is closeVoiceButton. Both are looked up under distinct ids
     * near the end of bind.
     */
    @NonNull
    public final IconFontTextView voiceTimeText;

    // The root view itself, exposed as a child field
    @NonNull
    public final RelativeLayout voiceViewLayout;

    @NonNull
    public final CommonEffectWalrusView voiceWalrusView;

    /**
     * bind passes the same RelativeLayout as both rootLayout and voiceViewLayout, in the first and
     * fourth positions. A change to one of those arguments changes which object each field holds.
     */
    private UserProfileDialogTryListenterVoiceViewBinding(@NonNull RelativeLayout rootLayout, @NonNull CommonEffectWalrusView voiceWalrusView, @NonNull FrameLayout progressLayout, @NonNull RelativeLayout voiceViewLayout, @NonNull ImageView iconImage, @NonNull LinearLayout switchOthersLayout, @NonNull ProgressBar voiceProgressBar, @NonNull IconFontTextView closeVoiceButton, @NonNull IconFontTextView voiceTimeText) {
        this.rootLayout = rootLayout;
        this.voiceWalrusView = voiceWalrusView;
        this.progressLayout = progressLayout;
        this.voiceViewLayout = voiceViewLayout;
        this.iconImage = iconImage;
        this.switchOthersLayout = switchOthersLayout;
        this.voiceProgressBar = voiceProgressBar;
        this.closeVoiceButton = closeVoiceButton;
        this.voiceTimeText = voiceTimeText;
    }

    @NonNull
    public static UserProfileDialogTryListenterVoiceViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(34252);
        int id = R.id.cewTryListenerVoice;
        CommonEffectWalrusView voiceWalrusView = ViewBindings.findChildViewById(rootView, id);
        if (voiceWalrusView != null) {
            id = R.id.flTryListenterVoicePbLayout;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout != null) {
                // The root is cast only after the walrus view and progress layout are found. A
                // missing one of those is therefore reported before a wrong root type could raise
                // ClassCastException.
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                id = R.id.ivTryListenterVoiceIcon;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.llTryListenterSwitchOthers;
                    LinearLayout switchOthersLayout = ViewBindings.findChildViewById(rootView, id);
                    if (switchOthersLayout != null) {
                        id = R.id.pbTryListenterVoiceProgress;
                        ProgressBar voiceProgressBar = ViewBindings.findChildViewById(rootView, id);
                        if (voiceProgressBar != null) {
                            id = R.id.tvCloseVoiceView;
                            IconFontTextView closeVoiceButton = ViewBindings.findChildViewById(rootView, id);
                            if (closeVoiceButton != null) {
                                id = R.id.tvTryListenterVoiceTime;
                                IconFontTextView voiceTimeText = ViewBindings.findChildViewById(rootView, id);
                                if (voiceTimeText != null) {
                                    // rootLayout appears twice in this call, which sets both the
                                    // private root field and voiceViewLayout to the same view.
                                    UserProfileDialogTryListenterVoiceViewBinding binding = new UserProfileDialogTryListenterVoiceViewBinding(rootLayout, voiceWalrusView, progressLayout, rootLayout, iconImage, switchOthersLayout, voiceProgressBar, closeVoiceButton, voiceTimeText);
                                    MethodTracer.o(34252);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName resolves the last id tried to
        // its package:type/name text.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // MethodTracer.o is called before the throw, so it follows the MethodTracer.i at the top
        // of bind on both exit paths.
        MethodTracer.o(34252);
        throw e;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it. Passing
     * null with false yields a detached tree that the caller must add itself.
     */
    @NonNull
    public static UserProfileDialogTryListenterVoiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34251);
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent. bind needs that root, and attachment is then done by hand.
        View root = inflater.inflate(R.layout.user_profile_dialog_try_listenter_voice_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind makes its own MethodTracer.i and MethodTracer.o calls, nested inside this method's
        // pair under tag 34251.
        UserProfileDialogTryListenterVoiceViewBinding binding = bind(root);
        MethodTracer.o(34251);
        return binding;
    }

    /**
     * Returns the same object as the public voiceViewLayout field.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34253);
        RelativeLayout root = getRootLayout();
        MethodTracer.o(34253);
        return root;
    }

}
