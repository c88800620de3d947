/*
 * Exposes the root of a layout typed as RelativeLayout through getRoot, which reads the rootView
 * field between MethodTracer.i and MethodTracer.o; no child view fields are held.
 */
package com.zalnera.social.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewstubChatStrangerTipBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    MethodTracer.i(27688);
    RelativeLayout root = rootView;
    MethodTracer.o(27688);
    return root;
  }
}
