/*
 * Connects SearchHitResultPlaylistItemView's fields to its layout's child views and wires the play
 * button to clickToPlay. Each view is looked up by id in source and assigned to the target. The
 * play button also gets a debouncing click listener that forwards to the view between
 * instrumentation enter and exit calls. unbind nulls every field, drops the target and removes
 * that click listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchHitResultPlaylistItemView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchHitResultPlaylistItemView target;

  /**
   * Kept apart from the target's field so unbind can still detach the click listener after nulling
   * searchHitVoicePlay.
   */
  private View voicePlayView;

  @UiThread
  public SearchHitResultPlaylistItemView_ViewBinding(SearchHitResultPlaylistItemView target,
      View source) {
    this.target = target;

    View view;
    target.searchHitResultPlaylistCover = Utils.findRequiredViewAsType(source, R.id.search_hit_result_playlist_cover, "field 'searchHitResultPlaylistCover'", ImageView.class);
    target.searchHitPlayListItemTextName = Utils.findRequiredViewAsType(source, R.id.search_hit_play_list_item_text_name, "field 'searchHitPlayListItemTextName'", EmojiTextView.class);
    target.searchHitPlayListItemTextIntro = Utils.findRequiredViewAsType(source, R.id.search_hit_play_list_item_text_intro, "field 'searchHitPlayListItemTextIntro'", EmojiTextView.class);
    target.searchHitPlayListItemProgramCount = Utils.findRequiredViewAsType(source, R.id.search_hit_play_list_item_program_count, "field 'searchHitPlayListItemProgramCount'", TextView.class);
    // The error text names both the field and the method, since a missing button would break both.
    view = Utils.findRequiredView(source, R.id.search_hit_voice_play, "field 'searchHitVoicePlay' and method 'clickToPlay'");
    // castView checks the found view against IconFontTextView before the assignment.
    target.searchHitVoicePlay = Utils.castView(view, R.id.search_hit_voice_play, "field 'searchHitVoicePlay'", IconFontTextView.class);
    voicePlayView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the previous one has been
    // handled, which limits duplicate clickToPlay calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.clickToPlay(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.hitLine = Utils.findRequiredView(source, R.id.hit_line, "field 'hitLine'");
    target.hitTagStartTip = Utils.findRequiredViewAsType(source, R.id.hit_tag_start_tip, "field 'hitTagStartTip'", TextView.class);
    target.hitViewTags = Utils.findRequiredViewAsType(source, R.id.hit_view_tags, "field 'hitViewTags'", TagGroup.class);
    target.searchHitPlayListItem = Utils.findRequiredViewAsType(source, R.id.search_hit_play_list_item, "field 'searchHitPlayListItem'", ConstraintLayout.class);
    target.hitPlayListWrap = Utils.findRequiredViewAsType(source, R.id.hit_play_list_wrap, "field 'hitPlayListWrap'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHitResultPlaylistItemView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHitResultPlaylistCover = null;
    target.searchHitPlayListItemTextName = null;
    target.searchHitPlayListItemTextIntro = null;
    target.searchHitPlayListItemProgramCount = null;
    target.searchHitVoicePlay = null;
    target.hitLine = null;
    target.hitTagStartTip = null;
    target.hitViewTags = null;
    target.searchHitPlayListItem = null;
    target.hitPlayListWrap = null;

    // Detaching the listener stops the button from calling into a view whose fields are now null;
    // the reference is then released.
    voicePlayView.setOnClickListener(null);
    voicePlayView = null;
  }
}
