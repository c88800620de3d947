/*
 * Wires InputBoxesView's two @BindView fields to views found by id under the given source view,
 * failing with an error that names the field if a view is missing or has the wrong type. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.dorvinia.cylavik.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class InputBoxesView_ViewBinding implements Unbinder {
  private InputBoxesView target;

  @UiThread
  public InputBoxesView_ViewBinding(InputBoxesView target, View source) {
    this.target = target;

    target.fakeEdittext = Utils.findRequiredViewAsType(source, R.id.fake_edittext, "field 'fakeEdittext'", EditText.class);
    target.inputBoxesLayout = Utils.findRequiredViewAsType(source, R.id.input_boxes_layout, "field 'inputBoxesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputBoxesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the check above.
    this.target = null;

    target.fakeEdittext = null;
    target.inputBoxesLayout = null;
  }
}
