/*
 * Holds typed references to the views of a progress panel: a progress view, a stage task row, an
 * effect view, a countdown, left and right tip texts, and a marquee task tip. inflate puts the
 * layout's views into the caller's parent and binds that parent, so getRoot returns the parent
 * itself. bind can also be called on any view that already contains the seven ids. Lookups run in
 * field order, and the first absent id stops binding with a NullPointerException naming it, so a
 * returned binding has every field set.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LivePalaceProgressView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePalaceAgainstProgressViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LivePalaceProgressView lcpProgress;

    @NonNull
    public final LinearLayoutCompat llStageTask;

    @NonNull
    public final CommonEffectWalrusView svgaFire;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvLeftProgressTips;

    @NonNull
    public final TextView tvRightProgressTips;

    @NonNull
    public final MarqueeControlTextView tvTaskTips;

    private LivePalaceAgainstProgressViewBinding(
            @NonNull View rootView,
            @NonNull LivePalaceProgressView lcpProgress,
            @NonNull LinearLayoutCompat llStageTask,
            @NonNull CommonEffectWalrusView svgaFire,
            @NonNull TextView tvCountDown,
            @NonNull TextView tvLeftProgressTips,
            @NonNull TextView tvRightProgressTips,
            @NonNull MarqueeControlTextView tvTaskTips
    ) {
        this.rootView = rootView;
        this.lcpProgress = lcpProgress;
        this.llStageTask = llStageTask;
        this.svgaFire = svgaFire;
        this.tvCountDown = tvCountDown;
        this.tvLeftProgressTips = tvLeftProgressTips;
        this.tvRightProgressTips = tvRightProgressTips;
        this.tvTaskTips = tvTaskTips;
    }

    @NonNull
    public static LivePalaceAgainstProgressViewBinding bind(@NonNull View view) {
        MethodTracer.i(21986);
        int id;
        // Every lookup that returns null breaks here with id still naming it. For example, if
        // tvCountDown is absent, the message names R.id.tvCountDown, and the three tip text
        // lookups after it never run.
        missingId:
        {
            id = R.id.lcpProgress;
            LivePalaceProgressView lcpProgress = ViewBindings.findChildViewById(view, id);
            if (lcpProgress == null) {
                break missingId;
            }

            id = R.id.llStageTask;
            LinearLayoutCompat llStageTask = ViewBindings.findChildViewById(view, id);
            if (llStageTask == null) {
                break missingId;
            }

            id = R.id.svgaFire;
            CommonEffectWalrusView svgaFire = ViewBindings.findChildViewById(view, id);
            if (svgaFire == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(view, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvLeftProgressTips;
            TextView tvLeftProgressTips = ViewBindings.findChildViewById(view, id);
            if (tvLeftProgressTips == null) {
                break missingId;
            }

            id = R.id.tvRightProgressTips;
            TextView tvRightProgressTips = ViewBindings.findChildViewById(view, id);
            if (tvRightProgressTips == null) {
                break missingId;
            }

            id = R.id.tvTaskTips;
            MarqueeControlTextView tvTaskTips = ViewBindings.findChildViewById(view, id);
            if (tvTaskTips == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; view is kept uncast as the root.
            LivePalaceAgainstProgressViewBinding binding = new LivePalaceAgainstProgressViewBinding(view, lcpProgress, llStageTask, svgaFire,
                    tvCountDown, tvLeftProgressTips, tvRightProgressTips, tvTaskTips);
            MethodTracer.o(21986);
            return binding;
        }
        // The failing id is turned into its resource name for the message. The tracer exit call
        // runs before the throw, so every path out of bind pairs with its entry call.
        String missingId = view.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21986);
        throw exception;
    }

    @NonNull
    public static LivePalaceAgainstProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(21985);
        // A null parent fails fast, with message "parent", before any inflation.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(21985);
            throw exception;
        }
        // Attaching to parent here is required because the next line binds parent, not a returned
        // view, so the children must already be under it.
        inflater.inflate(R.layout.live_palace_against_progress_view, parent);
        LivePalaceAgainstProgressViewBinding binding = bind(parent);
        MethodTracer.o(21985);
        return binding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
