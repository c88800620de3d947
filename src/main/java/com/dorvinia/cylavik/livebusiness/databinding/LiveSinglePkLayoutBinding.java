/*
 * Wraps the live_single_pk_layout view tree, whose root is a LiveSinglePlayerPKPanel, and exposes
 * that panel as a typed field. Both inflate overloads end in bind. bind looks the panel up by ID,
 * throws if it is absent, and otherwise builds the holder. Each return or throw is preceded by the
 * MethodTracer.o call carrying the same number as the method's entry call.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomPk.widget.LiveSinglePlayerPKPanel;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveSinglePkLayoutBinding implements ViewBinding {
    @NonNull
    private final LiveSinglePlayerPKPanel rootView;

    @NonNull
    public final LiveSinglePlayerPKPanel livePkPanel;

    private LiveSinglePkLayoutBinding(@NonNull LiveSinglePlayerPKPanel rootView, @NonNull LiveSinglePlayerPKPanel livePkPanel) {
        this.rootView = rootView;
        this.livePkPanel = livePkPanel;
    }

    @Override
    @NonNull
    public LiveSinglePlayerPKPanel getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveSinglePkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
          MethodTracer.i(101953);
          LiveSinglePkLayoutBinding binding=inflate(inflater, null, false);
          MethodTracer.o(101953);
          return binding;
    }

    @NonNull
    public static LiveSinglePkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(101954);
        // The parent is passed with attach fixed at false, so the inflater can read layout
        // parameters from it without adding the view. The conditional addView below does the
        // attaching, which means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.live_single_pk_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LiveSinglePkLayoutBinding binding=bind(root);
        MethodTracer.o(101954);
        return binding;
    }

    @NonNull
    public static LiveSinglePkLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(101955);
        // findViewById checks the root view itself first. If the root carries this ID, livePkPanel
        // and rootView refer to the same object.
        LiveSinglePlayerPKPanel livePkPanel = (LiveSinglePlayerPKPanel) rootView.findViewById(R.id.live_single_pk_panel);
        if (livePkPanel == null) {
            MethodTracer.o(101955);
            throw new NullPointerException("Missing required view with ID: ".concat("liveSinglePkPanel"));
        }

        // This cast needs rootView to be a LiveSinglePlayerPKPanel; any other root type throws
        // ClassCastException.
        LiveSinglePkLayoutBinding binding=new LiveSinglePkLayoutBinding((LiveSinglePlayerPKPanel) rootView, livePkPanel);
        MethodTracer.o(101955);
        return binding;
    }
}
