/*
 * Binds the views of the mask-timing layout into one object whose public final fields give typed
 * access to each child. inflate builds the view tree from R.layout.live_fragment_mask_timing and
 * hands the inflated root to bind. bind looks up seven required children by ID, and throws a
 * NullPointerException naming the first one it cannot find. Because every field is final and set
 * once in the private constructor, a binding always points at the views under the root it was
 * built from, and getRoot returns that root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentMaskTimingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvMaskOnGoingTitle;

    @NonNull
    public final ShapeTvTextView tvMaskOperate;

    @NonNull
    public final TextView tvMaskTiming;

    @NonNull
    public final TextView tvMaskTitle;

    @NonNull
    public final View viewMaskDurationWave;

    @NonNull
    public final View viewMaskDurationWave1;

    @NonNull
    public final View viewMaskDurationWave2;

    private LiveFragmentMaskTimingBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull TextView tvMaskOnGoingTitle,
                                          @NonNull ShapeTvTextView tvMaskOperate,
                                          @NonNull TextView tvMaskTiming,
                                          @NonNull TextView tvMaskTitle,
                                          @NonNull View viewMaskDurationWave,
                                          @NonNull View viewMaskDurationWave1,
                                          @NonNull View viewMaskDurationWave2) {
        this.rootLayout = rootLayout;
        this.tvMaskOnGoingTitle = tvMaskOnGoingTitle;
        this.tvMaskOperate = tvMaskOperate;
        this.tvMaskTiming = tvMaskTiming;
        this.tvMaskTitle = tvMaskTitle;
        this.viewMaskDurationWave = viewMaskDurationWave;
        this.viewMaskDurationWave1 = viewMaskDurationWave1;
        this.viewMaskDurationWave2 = viewMaskDurationWave2;
    }

    @NonNull
    public static LiveFragmentMaskTimingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(21697);
        // Inflates with attachToRoot false even when attaching. Passing parent still lets
        // LayoutInflater build layout params suited to parent. Attaching is then done separately
        // by addView, so bind always receives the inflated view itself rather than the parent that
        // inflate(..., true) would return.
        View root = inflater.inflate(R.layout.live_fragment_mask_timing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveFragmentMaskTimingBinding binding = bind(root);
        MethodTracer.o(21697);
        return binding;
    }

    @NonNull
    public static LiveFragmentMaskTimingBinding bind(@NonNull View rootView) {
        MethodTracer.i(21698);
        // Holds the ID being looked up. When a lookup returns null, the labeled break leaves the
        // block with id still set to that view's ID, and the code after the block turns it into
        // the error message.
        int id;
        missingId:
        {
            id = R.id.tvMaskOnGoingTitle;
            // findChildViewById searches beneath rootView, not rootView itself, and returns null
            // when no view has the ID. The lookups run in field order, so if both tvMaskTiming and
            // tvMaskTitle are missing the exception names tvMaskTiming.
            TextView tvMaskOnGoingTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskOnGoingTitle == null) {
                break missingId;
            }

            id = R.id.tvMaskOperate;
            ShapeTvTextView tvMaskOperate = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskOperate == null) {
                break missingId;
            }

            id = R.id.tvMaskTiming;
            TextView tvMaskTiming = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskTiming == null) {
                break missingId;
            }

            id = R.id.tvMaskTitle;
            TextView tvMaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskTitle == null) {
                break missingId;
            }

            id = R.id.viewMaskDurationWave;
            View viewMaskDurationWave = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskDurationWave == null) {
                break missingId;
            }

            id = R.id.viewMaskDurationWave1;
            View viewMaskDurationWave1 = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskDurationWave1 == null) {
                break missingId;
            }

            id = R.id.viewMaskDurationWave2;
            View viewMaskDurationWave2 = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskDurationWave2 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            LiveFragmentMaskTimingBinding binding = new LiveFragmentMaskTimingBinding((ConstraintLayout) rootView,
                    tvMaskOnGoingTitle, tvMaskOperate, tvMaskTiming, tvMaskTitle, viewMaskDurationWave,
                    viewMaskDurationWave1, viewMaskDurationWave2);
            MethodTracer.o(21698);
            return binding;
        }
        // getResourceName turns the failed ID into its full package:type/entry name, so the
        // message says which required view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21698);
        throw e;
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21699);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21699);
        return root;
    }
}
