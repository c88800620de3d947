/*
 * Wires a TrendCardPlaylistView to its inflated layout with ButterKnife. The constructor finds
 * each required child by id, casts it and stores it in the view's fields. It then attaches
 * listeners that forward to the view's handlers, each call wrapped in instrumentation enter and
 * exit hooks. The content text gets both a click and a long-click, and the info layout gets a
 * click that calls the no-argument onClick. The views that carry listeners are kept so that unbind
 * can detach them. unbind may run only once, and afterwards every bound field on the view is null.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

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
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardPlaylistView_ViewBinding implements Unbinder {
  private TrendCardPlaylistView target;

  /**
   * Content view kept only so that unbind can remove its click and long-click listeners.
   */
  private View viewContent;

  /**
   * Info layout kept only so that unbind can remove its click listener.
   */
  private View viewInfoLayout;

  @UiThread
  public TrendCardPlaylistView_ViewBinding(final TrendCardPlaylistView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and methods in that error.
    view = Utils.findRequiredView(source, R.id.trend_card_playlist_content, "field 'mContent', method 'onClick', and method 'onLongClick'");
    target.mContent = Utils.castView(view, R.id.trend_card_playlist_content, "field 'mContent'", EmojiTextView.class);
    viewContent = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // castParam casts the clicked view to EmojiTextView to match the handler's parameter type.
        target.onClick(Utils.<EmojiTextView>castParam(v, "doClick", 0, "onClick", 0, EmojiTextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        NBSActionInstrumentation.onLongClickEventEnter(v, this);
        // The handler's result is returned as is, so a true from the view marks the long press as
        // consumed.
        boolean result = target.onLongClick(Utils.<EmojiTextView>castParam(v, "onLongClick", 0, "onLongClick", 0, EmojiTextView.class));
        NBSActionInstrumentation.onLongClickEventExit();
        return result;
      }
    });
    target.mPlaylistName = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_name, "field 'mPlaylistName'", EmojiTextView.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_author_name, "field 'mAuthorName'", EmojiTextView.class);
    target.mPlaylistCount = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_count, "field 'mPlaylistCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_playlist_info_layout, "field 'mPlaylistInfoLayout' and method 'onClick'");
    target.mPlaylistInfoLayout = Utils.castView(view, R.id.trend_card_playlist_info_layout, "field 'mPlaylistInfoLayout'", ConstraintLayout.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The info layout uses the handler that takes no view argument, unlike the content text.
        target.onClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mImgIcon0 = Utils.findRequiredViewAsType(source, R.id.img_icon_0, "field 'mImgIcon0'", ImageView.class);
    target.mImgOperateTag = Utils.findRequiredViewAsType(source, R.id.img_operate_tag, "field 'mImgOperateTag'", ImageView.class);
    target.mImgIcon1 = Utils.findRequiredViewAsType(source, R.id.img_icon_1, "field 'mImgIcon1'", ImageView.class);
    target.mImgIcon2 = Utils.findRequiredViewAsType(source, R.id.img_icon_2, "field 'mImgIcon2'", ImageView.class);
    target.mImgIcon3 = Utils.findRequiredViewAsType(source, R.id.img_icon_3, "field 'mImgIcon3'", ImageView.class);
    target.mImgIcon4 = Utils.findRequiredViewAsType(source, R.id.img_icon_4, "field 'mImgIcon4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardPlaylistView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPlaylistName = null;
    target.mAuthorName = null;
    target.mPlaylistCount = null;
    target.mPlaylistInfoLayout = null;
    target.mImgIcon0 = null;
    target.mImgOperateTag = null;
    target.mImgIcon1 = null;
    target.mImgIcon2 = null;
    target.mImgIcon3 = null;
    target.mImgIcon4 = null;

    // Detaching the listeners stops the stored views from calling back into target after unbind.
    viewContent.setOnClickListener(null);
    viewContent.setOnLongClickListener(null);
    viewContent = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
  }
}
