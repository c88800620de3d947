/*
 * Looks up each bound child of UserMedalDetailView by id in the source view and assigns it to the
 * matching field, then sets those fields back to null on unbind. findRequiredViewAsType throws if
 * an id is absent or the view has a different type, and its message names the field. The
 * constructor has to run on the UI thread, after the layout has been inflated.
 */
package com.dorvinia.cylavik.activities.profile.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class UserMedalDetailView_ViewBinding implements Unbinder {
  private UserMedalDetailView target;

  @UiThread
  public UserMedalDetailView_ViewBinding(UserMedalDetailView target, View source) {
    this.target = target;

    target.medalClose = Utils.findRequiredViewAsType(source, R.id.medal_close, "field 'medalClose'", IconFontTextView.class);
    target.medalCover = Utils.findRequiredViewAsType(source, R.id.medal_cover, "field 'medalCover'", ImageView.class);
    target.medalTitle = Utils.findRequiredViewAsType(source, R.id.medal_title, "field 'medalTitle'", TextView.class);
    target.medalDetail = Utils.findRequiredViewAsType(source, R.id.medal_detail_txt, "field 'medalDetail'", TextView.class);
    target.medalDetailRootLayout = Utils.findRequiredViewAsType(source, R.id.medal_detail_root_layout, "field 'medalDetailRootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMedalDetailView target = this.target;
    // Because target is set to null on the first unbind, a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the view's references to its children, so they can be collected
    // once the view is gone.
    target.medalClose = null;
    target.medalCover = null;
    target.medalTitle = null;
    target.medalDetail = null;
    target.medalDetailRootLayout = null;
  }
}
