/*
 * Shows a tips screen whose single next button notifies a listener. onAttach resolves the listener
 * from the parent fragment first and falls back to the attaching context; onClick forwards next
 * taps to it. The remaining lifecycle overrides only wrap their super calls with NBS session
 * instrumentation.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.authenticationsdk.R;

@NBSInstrumented
public class MinorNotAuthTipsFragment extends Fragment implements View.OnClickListener {

    TextView nextButton;

    /**
     * Assigned in onAttach from the parent fragment or host when it implements the interface;
     * otherwise presses on next reach no one.
     */
    private OnNotAuthClickedNext listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins when both it and the host implement the interface; if neither
        // does, listener keeps its previous value, which starts as null.
        if (getParentFragment() instanceof OnNotAuthClickedNext) {
            listener = (OnNotAuthClickedNext) getParentFragment();
        } else if (context instanceof OnNotAuthClickedNext) {
            listener = (OnNotAuthClickedNext) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is returned unattached; the fragment manager adds it to container.
        View root = inflater.inflate(R.layout.component_authentication_fragment_minornotauthtips, container, false);

        // This fragment registers itself as the click handler, so onClick must tell views apart by
        // id.
        nextButton = (TextView) root.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment");
        return root;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the next id is acted on; a click from any other view falls through to the exit
        // call.
        if (v.getId() == R.id.tv_next) {
            if (listener != null) {
                listener.onNotAuthClickedNext();
            }
        }
        // onClickEventExit runs on every path, matching the enter call at the top.
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // isVisible is read before super.onPause, so it reports the state from before the pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.authenticationsdk.fragments.MinorNotAuthTipsFragment");
    }

    /**
     * The parent fragment or the host context implements this; onAttach picks it up without a
     * setter.
     */
    public interface OnNotAuthClickedNext {
        public void onNotAuthClickedNext();
    };
}
