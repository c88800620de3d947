/*
 * Connects the user cell's annotated fields to the views with matching ids in a source view, and
 * later disconnects them. The constructor looks up each required id and casts it to the field's
 * type, and it fails at once if a view is absent. unbind then nulls those fields and may be called
 * only once per instance.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultForceUserSetChild_ViewBinding implements Unbinder {
  private SearchResultForceUserSetChild target;

  @UiThread
  public SearchResultForceUserSetChild_ViewBinding(SearchResultForceUserSetChild target,
                                                   View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a missing layout id is reported together
    // with the field that needed it.
    target.userTvUserName = Utils.findRequiredViewAsType(source,
            R.id.user_tv_user_name, "field 'userTvUserName'", EmojiTextView.class);
    target.userIvCover = Utils.findRequiredViewAsType(source,
            R.id.user_iv_cover, "field 'userIvCover'", RoundImageView.class);
    target.searchForceUserChildWrap = Utils.findRequiredViewAsType(source,
            R.id.search_force_user_child_wrap, "field 'searchForceUserChildWrap'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForceUserSetChild target = this.target;
    // A cleared target marks a second unbind, which throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.userTvUserName = null;
    target.userIvCover = null;
    target.searchForceUserChildWrap = null;
  }
}
