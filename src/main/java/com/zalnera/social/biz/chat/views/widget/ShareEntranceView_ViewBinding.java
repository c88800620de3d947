/*
 * Finds the name and count text views of a ShareEntranceView by id and stores them in its fields,
 * then nulls them in unbind. Both lookups are required, so binding fails if either id is missing
 * or is not a TextView.
 */
package com.zalnera.social.biz.chat.views.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public class ShareEntranceView_ViewBinding implements Unbinder {
  private ShareEntranceView target;

  @UiThread
  public ShareEntranceView_ViewBinding(ShareEntranceView target) {
    // Looks the ids up inside the view itself.
    this(target, target);
  }

  @UiThread
  public ShareEntranceView_ViewBinding(ShareEntranceView target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", TextView.class);
    target.mPeopleCountView = Utils.findRequiredViewAsType(source, R.id.people_count_view, "field 'mPeopleCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(112305);
    ShareEntranceView target = this.target;
    // A second unbind throws, after the tracer exit has been recorded.
    if (target == null) {
      MethodTracer.o(112305);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNameView = null;
    target.mPeopleCountView = null;
    MethodTracer.o(112305);
  }
}
