/*
 * Attaches the five child views of an LbsProgramListItem to its annotated fields and detaches them
 * again. The constructor looks up each required view by id in the source view and casts it to the
 * field's type; a missing id fails at this point. unbind nulls the fields and the stored target.
 */
package com.dorvinia.cylavik.views.ad;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class LbsProgramListItem_ViewBinding implements Unbinder {
  private LbsProgramListItem target;

  @UiThread
  public LbsProgramListItem_ViewBinding(LbsProgramListItem target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.program_image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.program_name, "field 'nameView'", TextView.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.program_duration_text, "field 'durationView'", TextView.class);
    target.recommedView = Utils.findRequiredViewAsType(source, R.id.program_recommend_title, "field 'recommedView'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.program_location, "field 'locationView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LbsProgramListItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView = null;
    target.durationView = null;
    target.recommedView = null;
    target.locationView = null;
  }
}
