/*
 * Connects the playlist tile's title, size hint, wrapper and cover image fields to their views by
 * id, and clears them again on unbind.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultForcePlayListSetChild_ViewBinding implements Unbinder {
  private SearchResultForcePlayListSetChild target;

  /**
   * Each lookup finds the view by id in source and casts it to the expected class. The field name
   * in the message identifies a view the layout lacks.
   */
  @UiThread
  public SearchResultForcePlayListSetChild_ViewBinding(SearchResultForcePlayListSetChild target,
      View source) {
    this.target = target;

    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", TextView.class);
    target.searchForcePlayListTxvHint = Utils.findRequiredViewAsType(source, R.id.search_force_play_list_txv_hint, "field 'searchForcePlayListTxvHint'", TextView.class);
    target.searchForcePlaylistChildWrap = Utils.findRequiredViewAsType(source, R.id.search_force_playlist_child_wrap, "field 'searchForcePlaylistChildWrap'", ConstraintLayout.class);
    target.pictureStackTop = Utils.findRequiredViewAsType(source, R.id.picture_stack_top, "field 'pictureStackTop'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultForcePlayListSetChild target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, all four fields are null, so bindPlayList and applyItemMargins must not run on
    // this tile.
    target.txvTitle = null;
    target.searchForcePlayListTxvHint = null;
    target.searchForcePlaylistChildWrap = null;
    target.pictureStackTop = null;
  }
}
