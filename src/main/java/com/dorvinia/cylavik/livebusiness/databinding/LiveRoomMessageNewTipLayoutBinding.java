/*
 * Wraps the single TextView that makes up live_room_message_new_tip_layout and gives callers typed
 * access to it through ViewBinding. Both inflate overloads end in bind, which looks up no children
 * and only casts and stores the view that getRoot later returns. Each public method opens with
 * MethodTracer.i and closes with MethodTracer.o under one number, calling o before any return or
 * throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveRoomMessageNewTipLayoutBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  private LiveRoomMessageNewTipLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    MethodTracer.i(78331);
    TextView view = rootView;
    MethodTracer.o(78331);
    return view;
  }

  @NonNull
  public static LiveRoomMessageNewTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(78328);
    LiveRoomMessageNewTipLayoutBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(78328);
    return viewBinding;
  }

  @NonNull
  public static LiveRoomMessageNewTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(78329);
    // attachToRoot stays false so the inflater returns the TextView rather than the parent, and
    // the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.live_room_message_new_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LiveRoomMessageNewTipLayoutBinding viewBinding = LiveRoomMessageNewTipLayoutBinding.bind(root);
    MethodTracer.o(78329);
    return viewBinding;
  }

  @NonNull
  public static LiveRoomMessageNewTipLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(78330);
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(78330);
      throw nullPointerException;
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    LiveRoomMessageNewTipLayoutBinding result = new LiveRoomMessageNewTipLayoutBinding((TextView) rootView);
    MethodTracer.o(78330);
    return result;
  }
}
