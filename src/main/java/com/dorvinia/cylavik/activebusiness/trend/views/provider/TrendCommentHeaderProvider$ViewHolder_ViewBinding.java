/*
 * Binds the comment header holder's description TextView from the row view with ButterKnife and
 * clears it on unbind, which throws if called a second time.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class TrendCommentHeaderProvider$ViewHolder_ViewBinding implements Unbinder {
  private TrendCommentHeaderProvider.ViewHolder target;

  @UiThread
  public TrendCommentHeaderProvider$ViewHolder_ViewBinding(TrendCommentHeaderProvider.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_description is absent from source.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCommentHeaderProvider.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
  }
}
