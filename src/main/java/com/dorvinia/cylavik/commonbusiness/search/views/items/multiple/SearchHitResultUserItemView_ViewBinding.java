/*
 * Connects SearchHitResultUserItemView's fields to views found under a source view, and later
 * releases them. The constructor looks up each id, requiring the view to exist and to have the
 * declared type, and it attaches a debouncing click listener to the play icon that forwards to
 * ClickToPlay. unbind nulls every field and removes that listener. It works only once, because the
 * cleared target marks the binding as spent.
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
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchHitResultUserItemView_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, and a null value means the bindings are already cleared.
   */
  private SearchHitResultUserItemView target;

  /**
   * The play icon is kept here so that unbind can detach its click listener.
   */
  private View livePlayView;

  @UiThread
  public SearchHitResultUserItemView_ViewBinding(final SearchHitResultUserItemView target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type.
    target.searchHitResultUserCover = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_cover, "field 'searchHitResultUserCover'", RoundImageView.class);
    target.searchHitResultUserIdentity = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_identity, "field 'searchHitResultUserIdentity'", ImageView.class);
    target.searchHitUserItemTextNameNo = Utils.findRequiredViewAsType(source, R.id.search_hit_user_item_text_name_no, "field 'searchHitUserItemTextNameNo'", EmojiTextView.class);
    target.searchHitUserItemTextWaveNo = Utils.findRequiredViewAsType(source, R.id.search_hit_user_item_text_wave_no, "field 'searchHitUserItemTextWaveNo'", TextView.class);
    target.searchHitUserItemTextFansCountNo = Utils.findRequiredViewAsType(source, R.id.search_hit_user_item_text_fans_count_no, "field 'searchHitUserItemTextFansCountNo'", TextView.class);
    target.searchHitResultUserPlayCountNo = Utils.findRequiredViewAsType(source, R.id.search_hit_result_user_play_count_no, "field 'searchHitResultUserPlayCountNo'", TextView.class);
    // The play icon is found once as a plain View and then cast, so the same reference serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.search_hit_user_live_play, "field 'searchHitUserLivePlay' and method 'ClickToPlay'");
    target.searchHitUserLivePlay = Utils.castView(view, R.id.search_hit_user_live_play, "field 'searchHitUserLivePlay'", IconFontTextView.class);
    livePlayView = view;
    // DebouncingOnClickListener drops a further click that arrives before its re-enable step runs
    // on the main thread, so a double tap calls ClickToPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The instrumentation calls bracket the forwarding call, with exit running after
        // ClickToPlay returns.
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.ClickToPlay(clickedView);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.hitLine = Utils.findRequiredView(source, R.id.hit_line, "field 'hitLine'");
    target.searchResultHitUserJockeyPlaylist = Utils.findRequiredViewAsType(source, R.id.search_result_hit_user_jockey_playlist, "field 'searchResultHitUserJockeyPlaylist'", TextView.class);
    target.searchHitUserItem = Utils.findRequiredViewAsType(source, R.id.search_hit_user_item, "field 'searchHitUserItem'", ConstraintLayout.class);
    target.hitUserWrap = Utils.findRequiredViewAsType(source, R.id.hit_user_wrap, "field 'hitUserWrap'", ShadowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHitResultUserItemView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHitResultUserCover = null;
    target.searchHitResultUserIdentity = null;
    target.searchHitUserItemTextNameNo = null;
    target.searchHitUserItemTextWaveNo = null;
    target.searchHitUserItemTextFansCountNo = null;
    target.searchHitResultUserPlayCountNo = null;
    target.searchHitUserLivePlay = null;
    target.hitLine = null;
    target.searchResultHitUserJockeyPlaylist = null;
    target.searchHitUserItem = null;
    target.hitUserWrap = null;

    // Removing the listener lets the play icon stop referring back to the target through the
    // anonymous listener.
    livePlayView.setOnClickListener(null);
    livePlayView = null;
  }
}
