/*
 * Binds the voice recording card, whose root is a CardView holding a playback icon, wave views,
 * the record and empty-state layouts, a time label and a status view. inflate builds the layout,
 * optionally adds it to a parent, and passes the new root to bind. bind finds seven children by id
 * in a fixed order, throws a NullPointerException naming the first missing one, and casts the root
 * to CardView. The root is kept privately and returned by getRoot and getRootCard.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * 编辑内容语音view
 */
public final class UserProfileViewEditContentVoiceLayoutBinding implements ViewBinding {


    public final CommonEffectWalrusView cewPlayWaveIcon;
    /**
     * 语音播放
     */
    @NonNull
    public final ImageView ivPlayIconView;
    /**
     * 语音播放动画
     */
    @NonNull
    public final ImageView ivPlayWaveIcon;
    /**
     * 无录音时的布局
     */
    @NonNull
    public final LinearLayout llRecordEmptyLayout;
    /**
     * 录音布局
     */
    @NonNull
    public final LinearLayout llRecordLayout;
    /**
     * 语音时间
     */
    @NonNull
    public final IconFontTextView tvRecordTimeView;

    /**
     * 根布局
     */
    @NonNull
    private final CardView rootCard;
    /**
     * 播放状态
     */
    @NonNull
    public final View vPlayStatusView;

    /**
     * Called only from bind. The view found under R.id.vPlayStatusView arrives as viewPlayStatus
     * and is stored in vPlayStatusView.
     */
    private UserProfileViewEditContentVoiceLayoutBinding(@NonNull CardView rootView, @NonNull CommonEffectWalrusView cewPlayWaveIcon, @NonNull ImageView ivPlayIconView, @NonNull ImageView ivPlayWaveIcon, @NonNull LinearLayout llRecordEmptyLayout, @NonNull LinearLayout llRecordLayout, @NonNull IconFontTextView tvRecordTimeView, @NonNull View viewPlayStatus) {
        this.rootCard = rootView;
        this.cewPlayWaveIcon = cewPlayWaveIcon;
        this.ivPlayIconView = ivPlayIconView;
        this.ivPlayWaveIcon = ivPlayWaveIcon;
        this.llRecordEmptyLayout = llRecordEmptyLayout;
        this.llRecordLayout = llRecordLayout;
        this.tvRecordTimeView = tvRecordTimeView;
        this.vPlayStatusView = viewPlayStatus;
    }

    @Override
    public View getRoot() {
        // Returns rootCard through getRootCard inside a MethodTracer pair numbered 34393.
        MethodTracer.i(34393);
        CardView rootCard2 = getRootCard();
        MethodTracer.o(34393);
        return rootCard2;
    }

    @NonNull
    public CardView getRootCard() {
        return this.rootCard;
    }

    @NonNull
    public static UserProfileViewEditContentVoiceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34391);
        // Passing parent with attachToParent false lets the inflater take LayoutParams from parent
        // without adding the view yet. A null parent is accepted at this step.
        View inflate = inflater.inflate(R.layout.user_profile_view_edit_content_voice_layout, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(inflate);
        }
        // bind runs on the inflated CardView itself, so child lookups are limited to this layout's
        // own views.
        UserProfileViewEditContentVoiceLayoutBinding bind = bind(inflate);
        MethodTracer.o(34391);
        return bind;
    }

    @NonNull
    public static UserProfileViewEditContentVoiceLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(34392);
        // i always holds the id being looked up, so on failure the message names the first missing
        // child.
        int i = R.id.cewPlayWaveIcon;
        CommonEffectWalrusView cewPlayWaveIcon = (CommonEffectWalrusView) ViewBindings.findChildViewById(rootView, i);
        if (cewPlayWaveIcon != null) {
            i = R.id.ivPlayIconView;
            ImageView ivPlayIconView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivPlayIconView != null) {
                i = R.id.ivPlayWaveIcon;
                ImageView ivPlayWaveIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivPlayWaveIcon != null) {
                    i = R.id.llRecordEmptyLayout;
                    LinearLayout llRecordEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (llRecordEmptyLayout != null) {
                        i = R.id.llRecordLayout;
                        LinearLayout llRecordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (llRecordLayout != null) {
                            i = R.id.tvRecordTimeView;
                            IconFontTextView tvRecordTimeView = (IconFontTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvRecordTimeView != null) {
                                i = R.id.vPlayStatusView;
                                // Typed as a plain View, so any view class under
                                // R.id.vPlayStatusView is accepted.
                                View viewPlayStatus = ViewBindings.findChildViewById(rootView, i);
                                if (viewPlayStatus != null) {
                                    // A root that is not a CardView throws a ClassCastException
                                    // here, after all seven children have been found.
                                    UserProfileViewEditContentVoiceLayoutBinding userProfileViewEditContentVoiceLayoutBinding = new UserProfileViewEditContentVoiceLayoutBinding((CardView) rootView, cewPlayWaveIcon, ivPlayIconView, ivPlayWaveIcon, llRecordEmptyLayout, llRecordLayout, tvRecordTimeView, viewPlayStatus);
                                    MethodTracer.o(34392);
                                    return userProfileViewEditContentVoiceLayoutBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only R.id.tvRecordTimeView is missing, i equals that id, and the message
        // ends with its full resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // Called before throwing, so the 34392 pair stays matched on the failure path.
        MethodTracer.o(34392);
        throw nullPointerException;
    }
}
