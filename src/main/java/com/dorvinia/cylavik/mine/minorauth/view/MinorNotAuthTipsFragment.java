/*
 * Shows a tips screen whose single next button passes its tap to a listener set by the host.
 * onCreateView inflates the layout and binds mNextStep with ButterKnife. goToNext calls the
 * listener only if one has been set, so taps made before setNextListener do nothing. Each
 * lifecycle override places its super call between NBS tracing calls, starting before super and
 * ending after it.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

@NBSInstrumented
public class MinorNotAuthTipsFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.component_authentication_fragment_minornotauthtips;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }
    /**
     * Filled by binding in onCreateView and set back to null by unbind.
     */
    @BindView(R.id.tv_next)
    TextView mNextStep;
    /**
     * Null until setNextListener is called; each later call replaces the previous listener.
     */
    private OnNotAuthClickedNext nextListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the same layout that getLayoutId returns; binding must follow inflation,
        // because it searches this view tree.
        View view = inflater.inflate(R.layout.component_authentication_fragment_minornotauthtips, container, false);
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment");
        return view;
    }
    @OnClick(R.id.tv_next)
    public void goToNext(){
        // A missing listener makes the tap a no-op rather than an error.
        if (nextListener != null){
            nextListener.onNotAuthClickedNext();
        }
    }

    /**
     * Only one listener is held; setting a second one replaces the first.
     */
    public void setNextListener(OnNotAuthClickedNext l){
        this.nextListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Passes the visibility at pause time to the tracer before the base class pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorvinia.cylavik.mine.minorauth.view.MinorNotAuthTipsFragment");
    }

    /**
     * The single callback takes no arguments; the host decides what comes next.
     */
    public interface OnNotAuthClickedNext {
        void onNotAuthClickedNext();
    }

}
