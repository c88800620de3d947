/*
 * Binds a LinearLayout holding three FontTextView fields named for comment, listener and lizhi
 * totals. Callers inflate the layout detached and may add it to a parent. They then get a binding
 * back from bind, which finds all three views by ID or throws on the first one missing. The
 * binding only holds references; nothing here sets the displayed values.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class LiveEndStatisticsNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FontTextView commentTotal;

  @NonNull
  public final FontTextView listenerTotal;

  @NonNull
  public final FontTextView lizhiTotal;

  private LiveEndStatisticsNormalLayoutBinding(@NonNull LinearLayout root,
      @NonNull FontTextView commentTotal, @NonNull FontTextView listenerTotal,
      @NonNull FontTextView lizhiTotal) {
    this.root = root;
    this.commentTotal = commentTotal;
    this.listenerTotal = listenerTotal;
    this.lizhiTotal = lizhiTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveEndStatisticsNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(93265);
    LiveEndStatisticsNormalLayoutBinding _result = inflate(inflater, null, false);
    MethodTracer.o(93265);
    return _result;
  }

  @NonNull
  public static LiveEndStatisticsNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(93266);
    // A given parent only supplies layout params for the root. Attaching is left to the addView
    // below, so this call always returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.live_end_statistics_normal_layout, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveEndStatisticsNormalLayoutBinding _result = bind(root);
    MethodTracer.o(93266);
    return _result;
  }

  @NonNull
  public static LiveEndStatisticsNormalLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(93267);
    String missingId;
    // Example: with live_end_info_comment_total present but live_end_info_listener_total absent,
    // the checks stop at the second lookup and the message ends in liveEndInfoListenerTotal.
    missingId: {
      FontTextView commentTotal = rootView.findViewById(R.id.live_end_info_comment_total);
      if (commentTotal == null) {
        missingId = "liveEndInfoCommentTotal";
        break missingId;
      }

      FontTextView listenerTotal = rootView.findViewById(R.id.live_end_info_listener_total);
      if (listenerTotal == null) {
        missingId = "liveEndInfoListenerTotal";
        break missingId;
      }

      FontTextView lizhiTotal = rootView.findViewById(R.id.live_end_info_lizhi_total);
      if (lizhiTotal == null) {
        missingId = "liveEndInfoLizhiTotal";
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      LiveEndStatisticsNormalLayoutBinding _result = new LiveEndStatisticsNormalLayoutBinding((LinearLayout) rootView,
          commentTotal, listenerTotal, lizhiTotal);
      MethodTracer.o(93267);
      return _result;
    }
    // missingId is always assigned by the time control gets here, because the only way out of the
    // block without returning is one of the breaks.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(93267);
    throw e;
  }
}
