/*
 * Shows the minor-auth commit-failed screen, whose single retry button forwards clicks to an
 * OnAutherizedFragmentClick set by the host. onCreateView inflates its own layout and wires the
 * button. Each lifecycle override wraps the superclass call between NBSFragmentSession or
 * NBSTraceEngine calls keyed by the class name. The BaseFragment hooks initView and setupContent
 * are empty, so all view setup lives in onCreateView.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

/**
 * @Description 未成年认证-提交失败页面
 */
@NBSInstrumented
public class AutherizedCommitFailedFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        // The same layout that onCreateView inflates directly, so the two must be kept in step if
        // the layout changes.
        return R.layout.authentication_fragment_authorized_commit_failed;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }
    /**
     * The layout must contain R.id.commit_again, since onCreateView calls setOnClickListener on
     * the lookup result without a null check.
     */
    private View commitAgainButton;
    /**
     * May be set before or after the view is created, because the click handler reads it at click
     * time; while it is null, a click does nothing beyond the NBSActionInstrumentation enter and
     * exit calls.
     */
    private OnAutherizedFragmentClick fragmentClickListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment", container);
        // The superclass result is discarded; only the view inflated on the next line is returned,
        // and attachToRoot is false so the container is used only for layout parameters.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.authentication_fragment_authorized_commit_failed,container, false);
        commitAgainButton = v.findViewById(R.id.commit_again);
        commitAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (fragmentClickListener != null) {
                    fragmentClickListener.onRecommitClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment");
        return v;
    }

    public void setFragmentClickListener(OnAutherizedFragmentClick listener) {
        fragmentClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedCommitFailedFragment");
    }

    /**
     * Implemented by the host to handle a retry tap. It is called from the button's click handler
     * on the main thread with no arguments, so the host decides what resubmitting means.
     */
    public interface OnAutherizedFragmentClick {
        void onRecommitClick();
    }
}
