/*
 * Connects SearchResultVoiceItemView's annotated fields and click handler to the child views of
 * its inflated layout, and later disconnects them. The constructor looks up each required view by
 * id, checks its type and assigns it to the target's field. It then attaches debounced click
 * listeners to the play button and its wrapper; both call onPlayBtnClick between instrumentation
 * enter and exit calls. unbind reverses this by nulling every field and detaching both listeners,
 * and it may succeed only once.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;

public class SearchResultVoiceItemView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SearchResultVoiceItemView target;

  /**
   * These two views are kept so that unbind can detach the click listeners attached here.
   */
  private View playBtnView;
  private View playBtnWrapperView;

  @UiThread
  public SearchResultVoiceItemView_ViewBinding(SearchResultVoiceItemView target, View view) {
    this.target = target;

    // Each lookup fails with the given description when the id is missing from the inflated view,
    // and the type cast fails if the view found has another class.
    target.voiceListItemImgCover = Utils.findRequiredViewAsType(view, R.id.voice_list_item_img_cover, "field 'voiceListItemImgCover'", RoundedImageView.class);
    target.voiceItemTextName = Utils.findRequiredViewAsType(view, R.id.voice_item_text_name, "field 'voiceItemTextName'", EmojiTextView.class);
    target.voiceItemName = Utils.findRequiredViewAsType(view, R.id.voice_item_name, "field 'voiceItemName'", EmojiTextView.class);
    target.txvVoiceNeedPay = Utils.findRequiredViewAsType(view, R.id.txv_voice_need_pay, "field 'txvVoiceNeedPay'", TextView.class);
    target.iconFontTextView2 = Utils.findRequiredViewAsType(view, R.id.iconFontTextView2, "field 'iconFontTextView2'", IconFontTextView.class);
    target.voiceItemPlayCountTxt = Utils.findRequiredViewAsType(view, R.id.voice_item_play_count_txt, "field 'voiceItemPlayCountTxt'", TextView.class);
    target.iconFontTextView3 = Utils.findRequiredViewAsType(view, R.id.iconFontTextView3, "field 'iconFontTextView3'", IconFontTextView.class);
    target.voiceItemDurationTxt = Utils.findRequiredViewAsType(view, R.id.voice_item_duration_txt, "field 'voiceItemDurationTxt'", TextView.class);
    target.iconFontTextView4 = Utils.findRequiredViewAsType(view, R.id.iconFontTextView4, "field 'iconFontTextView4'", IconFontTextView.class);
    target.voiceItemCommentsTxt = Utils.findRequiredViewAsType(view, R.id.voice_item_comments_txt, "field 'voiceItemCommentsTxt'", TextView.class);
    target.resultVoiceWrap = Utils.findRequiredViewAsType(view, R.id.result_voice_wrap, "field 'resultVoiceWrap'", ConstraintLayout.class);
    target.txvOtherTag = Utils.findRequiredViewAsType(view, R.id.txv_other_tag, "field 'txvOtherTag'", TextView.class);
    // The play button is looked up once and serves as both a field and a click source, so its
    // description names both.
    View playBtn = Utils.findRequiredView(view, R.id.voice_list_item_play_btn, "field 'voiceListItemPlayBtn' and method 'onPlayBtnClick'");
    target.voiceListItemPlayBtn = Utils.castView(playBtn, R.id.voice_list_item_play_btn, "field 'voiceListItemPlayBtn'", IconFontTextView.class);
    playBtnView = playBtn;
    // The debouncing listener drops clicks that arrive too soon after one it has accepted.
    playBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPlayBtnClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The wrapper has no field; it is looked up only to route its taps to the same handler as the
    // button.
    View playBtnWrapper = Utils.findRequiredView(view, R.id.voice_list_item_play_btn_wrapper, "method 'onPlayBtnClick'");
    playBtnWrapperView = playBtnWrapper;
    playBtnWrapper.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onPlayBtnClick(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultVoiceItemView target = this.target;
    // A second call to unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.voiceListItemImgCover = null;
    target.voiceItemTextName = null;
    target.voiceItemName = null;
    target.txvVoiceNeedPay = null;
    target.iconFontTextView2 = null;
    target.voiceItemPlayCountTxt = null;
    target.iconFontTextView3 = null;
    target.voiceItemDurationTxt = null;
    target.iconFontTextView4 = null;
    target.voiceItemCommentsTxt = null;
    target.resultVoiceWrap = null;
    target.txvOtherTag = null;
    target.voiceListItemPlayBtn = null;

    // Detaching the listeners drops their references to the target along with the stored views.
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    playBtnWrapperView.setOnClickListener(null);
    playBtnWrapperView = null;
  }
}
