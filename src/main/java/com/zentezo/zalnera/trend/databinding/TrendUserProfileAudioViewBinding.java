/*
 * Binds the profile audio layout: a ConstraintLayout root with a background image, a walrus wave
 * effect view, a wave placeholder image and a countdown text view. inflate creates
 * R.layout.trend_user_profile_audio_view detached, adds it to the parent only when attachToParent
 * is true, and always passes the new root to bind. bind looks up the four children by ID and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing resource.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class TrendUserProfileAudioViewBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final AppCompatImageView background;
    public final CommonEffectWalrusView cewAudioWave;
    public final AppCompatImageView ivAudioWaveHolder;
    public final PPIconFontTextView countDown;

    /**
     * Only bind calls this, and its parameter order differs from the field order, so the call in
     * bind has to match the parameters.
     */
    private TrendUserProfileAudioViewBinding(ConstraintLayout rootView,
                                             CommonEffectWalrusView cewAudioWave, AppCompatImageView ivAudioWaveHolder,
                                             AppCompatImageView background, PPIconFontTextView countDown) {
        this.rootLayout = rootView;
        this.cewAudioWave = cewAudioWave;
        this.ivAudioWaveHolder = ivAudioWaveHolder;
        this.background = background;
        this.countDown = countDown;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {

        MethodTracer.i(39826);
        ConstraintLayout layout = getRootLayout();
        MethodTracer.o(39826);
        return layout;
    }

    public static TrendUserProfileAudioViewBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {

        MethodTracer.i(39824);
        // The root is inflated with parent for layout params but not attached. The flag check just
        // below adds it, and parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.trend_user_profile_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TrendUserProfileAudioViewBinding binding = bind(root);
        MethodTracer.o(39824);
        return binding;
    }

    public static TrendUserProfileAudioViewBinding bind(View rootView) {
        MethodTracer.i(39825);
        int id;
        // A break from any failed lookup leaves id set to that view's ID for the error message
        // below.
        missingId:
        {
            id = R.id.cewAudioWave;
            CommonEffectWalrusView cewAudioWave = ViewBindings.findChildViewById(rootView, id);
            if (cewAudioWave == null) {
                break missingId;
            }

            id = R.id.ivAudioWaveHolder;
            AppCompatImageView ivAudioWaveHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivAudioWaveHolder == null) {
                break missingId;
            }


            // The view with ID ivBg is stored in the background field, so the field name and the
            // resource ID differ.
            id = R.id.ivBg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            PPIconFontTextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            TrendUserProfileAudioViewBinding binding = new TrendUserProfileAudioViewBinding((ConstraintLayout) rootView, cewAudioWave, ivAudioWaveHolder, ivBg, countDown);
            MethodTracer.o(39825);
            return binding;
        }
        // The tracer exit is recorded before the throw so the entry and exit stay balanced on
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        MethodTracer.o(39825);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
