package com.dorvinia.cylavik.authentication.ui.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.page.fragment.TekiFragment;
import com.dorvinia.cylavik.authentication.R;

public class AuthorizedUploadingFragment extends TekiFragment {

  private View progressView;
  private int progressWidth = 0;
  private int lastTranslateX = 0;

  /**
   * progress is a fraction from 0 to 1 of the bar width; each call animates from where the last
   * call ended.
   */
  public void animateProgress(float progress, long duration) {
    MethodTracer.i(71534);
    // The width is cached on first use; if the view is not laid out yet it reads 0 and is fetched
    // again next time.
    if (progressWidth == 0) {
      progressWidth = progressView.getWidth();
    }
    // the bar is shifted left by the part that is not yet done
    int translateX = (int) -(progressWidth - progressWidth * progress);
    ObjectAnimator.ofFloat(progressView, "translationX", lastTranslateX, translateX)
        .setDuration(duration)
        .start();

    lastTranslateX = translateX;
    MethodTracer.o(71534);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    MethodTracer.i(71533);
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.authentication_fragment_authorized_uploading, container,
        false);
    progressView = view.findViewById(R.id.uploading_progress);
    // A near-instant step to 1 percent, then a two-second glide to 80 percent; the rest is left
    // for the caller once the upload finishes. Posted, so that the bar is laid out and has its
    // width.
    view.post(() -> {
      animateProgress(0.01f, 1);
      animateProgress(0.8f, 2000);
    });
    MethodTracer.o(71533);
    return view;
  }
}
