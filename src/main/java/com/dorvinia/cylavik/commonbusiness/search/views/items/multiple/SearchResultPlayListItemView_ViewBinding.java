/*
 * Connects a SearchResultPlayListItemView to the six child views of its layout and detaches them
 * again. The constructor writes each looked-up view into the target field of the same name. unbind
 * clears the stored target first, then nulls the same six fields, and throws if called again.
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
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultPlayListItemView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the guard in unbind checks.
   */
  private SearchResultPlayListItemView target;

  @UiThread
  public SearchResultPlayListItemView_ViewBinding(SearchResultPlayListItemView target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when source lacks a view with that
    // ID and type.
    target.pictureStackTop = Utils.findRequiredViewAsType(source, R.id.picture_stack_top, "field 'pictureStackTop'", RoundedImageView.class);
    target.searchResultPlaylistItemTextName = Utils.findRequiredViewAsType(source, R.id.search_result_playlist_item_text_name, "field 'searchResultPlaylistItemTextName'", EmojiTextView.class);
    target.searchResultPlaylistItemTextIntro = Utils.findRequiredViewAsType(source, R.id.search_result_playlist_item_text_intro, "field 'searchResultPlaylistItemTextIntro'", EmojiTextView.class);
    target.searchResultPlaylistItemProgramCount = Utils.findRequiredViewAsType(source, R.id.search_result_playlist_item_program_count, "field 'searchResultPlaylistItemProgramCount'", TextView.class);
    target.resultPlaylistWrap = Utils.findRequiredViewAsType(source, R.id.result_playlist_wrap, "field 'resultPlaylistWrap'", ConstraintLayout.class);
    target.txvOtherTag = Utils.findRequiredViewAsType(source, R.id.txv_other_tag, "field 'txvOtherTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultPlayListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must mirror the assignments in the constructor one for one, or a view reference outlives the
    // binding.
    target.pictureStackTop = null;
    target.searchResultPlaylistItemTextName = null;
    target.searchResultPlaylistItemTextIntro = null;
    target.searchResultPlaylistItemProgramCount = null;
    target.resultPlaylistWrap = null;
    target.txvOtherTag = null;
  }
}
