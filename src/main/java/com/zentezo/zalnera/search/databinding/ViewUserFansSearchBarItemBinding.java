/*
 * Makes a CommonSearchEditTextView field the binding root. getRoot reads it through the getter,
 * bracketed by MethodTracer entry and exit calls.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonSearchEditTextView;

public final class ViewUserFansSearchBarItemBinding implements ViewBinding {
  private CommonSearchEditTextView searchEditText;

  public CommonSearchEditTextView getSearchEditText() {
    return searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35937);
    // The search view itself is the root, so no container view or child lookup is involved.
    CommonSearchEditTextView v = getSearchEditText();
    MethodTracer.o(35937);
    return v;
  }
}
