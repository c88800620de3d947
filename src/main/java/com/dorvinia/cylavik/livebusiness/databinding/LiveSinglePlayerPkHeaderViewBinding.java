/*
 * Binds live_single_player_pk_header_view, a ConstraintLayout holding two ImageViews, to typed
 * fields. inflate(inflater) delegates to the three-argument inflate, which inflates without
 * attaching, optionally adds the view to parent, and calls bind. bind resolves both images and
 * throws NullPointerException naming the first one absent. Otherwise it builds the holder around
 * the root. Every exit is preceded by the MethodTracer.o call matching its method's entry number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveSinglePlayerPkHeaderViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView mSinglePlayerHeader;

    @NonNull
    public final ImageView mSinglePlayerHeaderBg;

    /**
     * Private, so bind is the only way in. Both image parameters share the ImageView type, so
     * swapping them compiles and silently crosses the two fields.
     */
    private LiveSinglePlayerPkHeaderViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView mSinglePlayerHeader, @NonNull ImageView mSinglePlayerHeaderBg) {
        this.rootView = rootView;
        this.mSinglePlayerHeader = mSinglePlayerHeader;
        this.mSinglePlayerHeaderBg = mSinglePlayerHeaderBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the layout root's layout_ attributes are not resolved, and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static LiveSinglePlayerPkHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
          MethodTracer.i(36191);
          LiveSinglePlayerPkHeaderViewBinding binding=inflate(inflater, null, false);
          MethodTracer.o(36191);
          return binding;
    }

    @NonNull
    public static LiveSinglePlayerPkHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(36192);
        // Attachment is never left to the inflater, so the view is added at most once. When
        // attachToParent is true, parent must be non-null or addView throws after inflation.
        View root = inflater.inflate(R.layout.live_single_player_pk_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveSinglePlayerPkHeaderViewBinding binding=bind(root);
        MethodTracer.o(36192);
        return binding;
    }

    @NonNull
    public static LiveSinglePlayerPkHeaderViewBinding bind(@NonNull View rootView) {
        MethodTracer.i(36193);
        int id;
        // The header is looked up before its background. A tree missing both reports
        // mSinglePlayerHeader, and the background is never checked.
        id = R.id.mSinglePlayerHeader;
        // A view of another class under this ID throws ClassCastException here, before the null
        // check can report it as missing.
        ImageView mSinglePlayerHeader = (ImageView) rootView.findViewById(id);
        if (mSinglePlayerHeader == null) {
            MethodTracer.o(36193);
            throw new NullPointerException("Missing required view with ID: ".concat("mSinglePlayerHeader"));
        }
        id = R.id.mSinglePlayerHeaderBg;
        ImageView mSinglePlayerHeaderBg = (ImageView) rootView.findViewById(id);
        if (mSinglePlayerHeaderBg == null) {
            MethodTracer.o(36193);
            throw new NullPointerException("Missing required view with ID: ".concat("mSinglePlayerHeaderBg"));
        }
        // Reached only when both images exist. The cast then requires the root itself to be a
        // ConstraintLayout, or it throws ClassCastException.
        LiveSinglePlayerPkHeaderViewBinding binding = new LiveSinglePlayerPkHeaderViewBinding((ConstraintLayout) rootView,
                mSinglePlayerHeader, mSinglePlayerHeaderBg);
        MethodTracer.o(36193);
        return binding;
    }
}
