/*
 * Connects a SearchThinkPlaylistItemView to its layout and routes play-button taps to the view.
 * The constructor fills the four view fields by id and attaches a debouncing click listener to the
 * play button that calls clickToPlay(). unbind() clears the fields and detaches that listener, and
 * it may run only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchThinkPlaylistItemView_ViewBinding implements Unbinder {
  private SearchThinkPlaylistItemView target;

  /**
   * Kept so unbind() can remove the click listener from the same button it was attached to.
   */
  private View playView;

  @UiThread
  public SearchThinkPlaylistItemView_ViewBinding(final SearchThinkPlaylistItemView target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails as soon as binding runs.
    target.pictureStackTop = Utils.findRequiredViewAsType(source, R.id.picture_stack_top, "field 'pictureStackTop'", RoundedImageView.class);
    target.searchThinkingPlayListItemTextName = Utils.findRequiredViewAsType(source, R.id.search_thinking_play_list_item_text_name, "field 'searchThinkingPlayListItemTextName'", EmojiTextView.class);
    target.searchThinkingPlayListItemTextIntro = Utils.findRequiredViewAsType(source, R.id.search_thinking_play_list_item_text_intro, "field 'searchThinkingPlayListItemTextIntro'", EmojiTextView.class);
    target.searchThinkingPlayListItemProgramCount = Utils.findRequiredViewAsType(source, R.id.search_thinking_play_list_item_program_count, "field 'searchThinkingPlayListItemProgramCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_thinking_playlist_play, "method 'clickToPlay'");
    playView = view;
    // The debouncing listener drops taps that come too close after the previous one, so rapid taps
    // do not call clickToPlay many times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The instrumentation enter and exit calls wrap the view's handler, so the handler's work
        // falls between them.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.clickToPlay(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchThinkPlaylistItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureStackTop = null;
    target.searchThinkingPlayListItemTextName = null;
    target.searchThinkingPlayListItemTextIntro = null;
    target.searchThinkingPlayListItemProgramCount = null;

    // Detaching the listener stops a button that outlives this binding from calling into a cleared
    // target.
    playView.setOnClickListener(null);
    playView = null;
  }
}
