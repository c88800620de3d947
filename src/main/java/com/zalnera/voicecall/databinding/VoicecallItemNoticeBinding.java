/*
 * inflate produces R.layout.voicecall_item_notice and bind casts its root to TextView. As a
 * result, getRootTextView and getRoot return the same object, and no child ids are looked up.
 */
package com.zalnera.voicecall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import com.zalnera.voicecall.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Binding for one notice line of the call page: its root TextView.
 */
public final class VoicecallItemNoticeBinding implements ViewBinding {

  private TextView rootView;

  public TextView getRootTextView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(31173);
    TextView view = getRootTextView();
    MethodTracer.o(31173);
    return view;
  }

  private VoicecallItemNoticeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static VoicecallItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicecallItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the TextView itself comes back. Attaching is done by hand,
    // and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.voicecall_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicecallItemNoticeBinding bind(@NonNull View rootView) {
    // An explicit check, so a null root fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be a TextView; any other view type throws
    // ClassCastException.
    return new VoicecallItemNoticeBinding((TextView) rootView);
  }
}
