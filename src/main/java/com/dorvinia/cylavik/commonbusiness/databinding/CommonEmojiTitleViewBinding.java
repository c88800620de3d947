/*
 * Holds a binding whose root is a single TextView and returns that view from getRoot, wrapped in
 * paired MethodTracer entry and exit calls.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class CommonEmojiTitleViewBinding implements ViewBinding {
  private TextView rootView;

  public TextView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(51779);
    TextView textView = getRootView();
    MethodTracer.o(51779);
    return textView;
  }
}
