/*
 * Binds the trend_voice_bar_view layout to typed fields for its four child views. inflate inflates
 * the layout without attaching it, optionally adds it to parent, then passes the root to bind.
 * bind finds each required child by id in field order and either builds the binding or throws a
 * NullPointerException naming the first missing id. getRoot returns the same RoundConstraintLayout
 * as getRootView, wrapped in MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendVoiceBarViewBinding implements ViewBinding {
    @NonNull
    private final RoundConstraintLayout rootView;

    @NonNull
    public final CommonEffectWalrusView cewAudio;

    @NonNull
    public final AppCompatImageView ivAudioHolder;

    @NonNull
    public final AppCompatImageView playStateIcon;

    @NonNull
    public final PPIconFontTextView countDownText;

    private TrendVoiceBarViewBinding(@NonNull RoundConstraintLayout rootView, @NonNull CommonEffectWalrusView cewAudio, @NonNull AppCompatImageView ivAudioHolder, @NonNull AppCompatImageView playStateIcon, @NonNull PPIconFontTextView countDownText) {
        this.rootView = rootView;
        this.cewAudio = cewAudio;
        this.ivAudioHolder = ivAudioHolder;
        this.playStateIcon = playStateIcon;
        this.countDownText = countDownText;
    }

    @NonNull
    public RoundConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(39906);
        RoundConstraintLayout root = getRootView();
        MethodTracer.o(39906);
        return root;
    }

    @NonNull
    public static TrendVoiceBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(39904);
        // attachToRoot is false, so the result is the layout's own root, not parent; parent still
        // supplies layout params to the inflater.
        View root = inflater.inflate(R.layout.trend_voice_bar_view, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        TrendVoiceBarViewBinding bind = bind(root);
        MethodTracer.o(39904);
        return bind;
    }

    @NonNull
    public static TrendVoiceBarViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(39905);
        // Updated before each lookup, so after a break it holds the id of the child that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.cewAudio;
            CommonEffectWalrusView cewAudio = ViewBindings.findChildViewById(rootView, id);
            if (cewAudio == null) {
                break missingId;
            }

            id = R.id.ivAudioHolder;
            AppCompatImageView ivAudioHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioHolder == null) {
                break missingId;
            }

            id = R.id.ivPlayState;
            AppCompatImageView playStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (playStateIcon == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            PPIconFontTextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            // Every child was found; the cast requires the layout's root to be a
            // RoundConstraintLayout, otherwise it throws ClassCastException.
            TrendVoiceBarViewBinding binding = new TrendVoiceBarViewBinding((RoundConstraintLayout) rootView, cewAudio, ivAudioHolder, playStateIcon, countDownText);
            MethodTracer.o(39905);
            return binding;
        }
        // Example: if ivPlayState is absent, the message reads Missing required view with ID: plus
        // that id's full resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // MethodTracer.o runs before the throw as well, so both exits close with 39905.
        MethodTracer.o(39905);
        throw nullPointerException;
    }
}
