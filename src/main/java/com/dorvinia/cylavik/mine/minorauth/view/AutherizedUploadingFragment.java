/*
 * Shows the minor-auth uploading screen as a bar that slides in from the left. progressView is
 * shifted left by the unfilled share of its own width, then animated toward a target fraction.
 * Once laid out, onCreateView snaps the bar to 1% and then animates it to 80% over two seconds.
 * animateProgress can be called again later, and each call starts from the previous call's target.
 * Lifecycle overrides wrap the superclass calls in NBSFragmentSession and NBSTraceEngine calls,
 * and initView and setupContent are empty.
 */
package com.dorvinia.cylavik.mine.minorauth.view;

import android.os.Bundle;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;

/**
 * @Description 未成年认证-提交中页面
 */
@NBSInstrumented
public class AutherizedUploadingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.authentication_fragment_authorized_uploading;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }
    private View progressView;
    /**
     * Cached from the first call that sees a non-zero width; while the view still reports 0, each
     * call retries getWidth and computes a translation of 0.
     */
    private int progressWidth = 0;
    /**
     * Start value of the next animation, so successive calls continue from the last target instead
     * of jumping back; it begins at 0, the view's untranslated position.
     */
    private int lastTranslationX = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.authentication_fragment_authorized_uploading,container, false);
        progressView = v.findViewById(R.id.uploading_progress);
        // The view has no width yet during onCreateView, so the two steps are posted to run once
        // it is laid out.
        v.post(() -> {
            // A 1 ms step places the bar at 1% almost at once. For example, with a width of 1000
            // the target is -(1000 - 10) = -990, so the view moves from 0 to -990.
            animateProgress(0.01f,1);
            // Continues from -990 to -(1000 - 800) = -200 over 2000 ms, leaving the last fifth of
            // the bar hidden until a later animateProgress call.
            animateProgress(0.8f,2000);
        });
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment");
        return v;
    }


   /**
    * Must run after onCreateView has set progressView. progress is the visible fraction of the
    * bar: 0 gives a translation of minus the full width, and 1 gives 0. The int cast truncates
    * toward zero, and lastTranslationX takes the new target as soon as the animation starts, not
    * when it ends.
    */
   public void animateProgress(@FloatRange(from = 0.0,to = 1.0) float progress,long time) {
       if (progressWidth == 0) progressWidth = progressView.getWidth();
       int translationX = (int) -(progressWidth - progressWidth * progress);
       ObjectAnimator.ofFloat(progressView, "translationX", lastTranslationX, translationX).setDuration(time).start();
       lastTranslationX = translationX;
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
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.mine.minorauth.view.AutherizedUploadingFragment");
    }

}
