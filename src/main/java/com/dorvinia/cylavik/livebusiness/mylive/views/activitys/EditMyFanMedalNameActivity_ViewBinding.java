/*
 * Binds three views from a source view into fields of an EditMyFanMedalNameActivity, then clears
 * them again. The constructor looks up each id and casts the view to its field's type, and throws
 * if a view is missing. unbind may then run once; afterwards the target reference and all three
 * fields are null.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.livebusiness.R;

public class EditMyFanMedalNameActivity_ViewBinding implements Unbinder {
  private EditMyFanMedalNameActivity target;

  @UiThread
  public EditMyFanMedalNameActivity_ViewBinding(EditMyFanMedalNameActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_my_fan_medal, "field 'editText'", EditText.class);
    target.tvRuleInfo = Utils.findRequiredViewAsType(source, R.id.rule_info, "field 'tvRuleInfo'", TextView.class);
    target.myliveEdHeader = Utils.findRequiredViewAsType(source, R.id.myliveEdHeader, "field 'myliveEdHeader'", Header.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMyFanMedalNameActivity target = this.target;
    // A second unbind call lands here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvRuleInfo = null;
    target.myliveEdHeader = null;
  }
}
