/*
 * Inflates or wraps a layout holding the two TextViews timeQuantumStart and timeQuantumEnd and
 * exposes them as fields. Both inflate overloads end in bind, which finds both views by id and
 * either builds the binding or throws a NullPointerException naming the missing one. Matching
 * MethodTracer calls open and close each static method on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveInfoTimeQuantumItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView timeQuantumEnd;

    @NonNull
    public final TextView timeQuantumStart;

    /**
     * Private; bind is the only caller, so both TextViews are known to exist.
     */
    private ViewLiveInfoTimeQuantumItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView timeQuantumEnd, @NonNull TextView timeQuantumStart) {
        this.root = rootView;
        this.timeQuantumEnd = timeQuantumEnd;
        this.timeQuantumStart = timeQuantumStart;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewLiveInfoTimeQuantumItemBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(109870);
        // Null parent and false, so the inflated view comes back unattached.
        ViewLiveInfoTimeQuantumItemBinding result = inflate(inflater, null, false);
        MethodTracer.o(109870);
        return result;
    }

    @NonNull
    public static ViewLiveInfoTimeQuantumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(109871);
        // attachToRoot stays false so that bind receives the inflated layout and not the parent;
        // attaching happens through addView below.
        View root = inflater.inflate(R.layout.view_live_info_time_quantum_item, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewLiveInfoTimeQuantumItemBinding result = bind(root);
        MethodTracer.o(109871);
        return result;
    }

    @NonNull
    public static ViewLiveInfoTimeQuantumItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(109872);
        // Holds the name of the first required view that is missing.
        String id;
        missingId: {
            // timeQuantumEnd is checked first, so when both views are absent the message names
            // timeQuantumEnd.
            TextView timeQuantumEnd = (TextView) rootView.findViewById(R.id.time_quantum_end);
            if (timeQuantumEnd == null) {
                id = "timeQuantumEnd";
                break missingId;
            }

            TextView timeQuantumStart = (TextView) rootView.findViewById(R.id.time_quantum_start);
            if (timeQuantumStart == null) {
                id = "timeQuantumStart";
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            ViewLiveInfoTimeQuantumItemBinding result = new ViewLiveInfoTimeQuantumItemBinding((RelativeLayout) rootView,

                    timeQuantumEnd,

                    timeQuantumStart);
            MethodTracer.o(109872);
            return result;
        }
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(109872);
        throw e;
    }
}
