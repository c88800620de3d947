/*
 * Wires a LiveEmojiMsgEditor to its inflated layout. Each required child view is found in source
 * by id and stored in an editor field, and two views get click listeners that call the editor's
 * onShowMore and toggleMedal. A missing or wrongly typed view makes construction fail, with the
 * description string in the error. The clicked views are kept here so unbind can remove their
 * listeners after nulling the fields; unbind drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiRelativeLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.live.views.widget.LiveFansMedalContainer;

public class LiveEmojiMsgEditor_ViewBinding implements Unbinder {
  private LiveEmojiMsgEditor target;

  /**
   * Kept so unbind can detach the click listener from the live_control_more view.
   */
  private View viewControlMore;

  /**
   * Kept for the same reason for medal_layout, which sets no field on the editor and is bound only
   * for its click.
   */
  private View viewMedalLayout;

  @UiThread
  public LiveEmojiMsgEditor_ViewBinding(final LiveEmojiMsgEditor target, View source) {
    this.target = target;

    // Reused for both views that get click handlers.
    View view;
    target.mRootLayout = Utils.findRequiredView(source, R.id.emoji_msg_editor_layout, "field 'mRootLayout'");
    target.mGiftImg = Utils.findRequiredViewAsType(source, R.id.send_gift_img, "field 'mGiftImg'", ImageView.class);
    target.mSendBtnText = Utils.findRequiredViewAsType(source, R.id.editor_send_btn_text, "field 'mSendBtnText'", TextView.class);
    target.mSendBtnIcon = Utils.findRequiredViewAsType(source, R.id.editor_send_btn_icon, "field 'mSendBtnIcon'", TextView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'mContentEdit'", FixBytesEditText.class);
    target.mSendBtn = Utils.findRequiredView(source, R.id.editor_send_btn, "field 'mSendBtn'");
    target.mItemsLayout = Utils.findRequiredView(source, R.id.editor_items_layout, "field 'mItemsLayout'");
    // The description names both the field and the handler method, since this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.live_control_more, "field 'mCtrMoreBtn' and method 'onShowMore'");
    // castView checks that the view already found is an IconFontTextView, without searching again.
    target.mCtrMoreBtn = Utils.castView(view, R.id.live_control_more, "field 'mCtrMoreBtn'", IconFontTextView.class);
    viewControlMore = view;
    // A debounced listener; on each click NBSActionInstrumentation's enter call runs before
    // target.onShowMore and its exit call after it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onShowMore();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mshareBtn = Utils.findRequiredViewAsType(source, R.id.live_share, "field 'mshareBtn'", IconFontTextView.class);
    target.mOnCallText = Utils.findRequiredViewAsType(source, R.id.on_call_text, "field 'mOnCallText'", TextView.class);
    target.mEmojiBtn = Utils.findRequiredViewAsType(source, R.id.editor_emoji_btn, "field 'mEmojiBtn'", TextView.class);
    target.mBallView = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'mBallView'", ImageView.class);
    target.mBallViewLayout = Utils.findRequiredViewAsType(source, R.id.iv_ball_layout, "field 'mBallViewLayout'", FrameLayout.class);
    target.mBallUnreadView = Utils.findRequiredView(source, R.id.iv_ball_unread, "field 'mBallUnreadView'");
    target.mEmojiRelativeLayout = Utils.findRequiredViewAsType(source, R.id.editor_emoji_layout, "field 'mEmojiRelativeLayout'", EmojiRelativeLayout.class);
    target.mMedalIcon = Utils.findRequiredViewAsType(source, R.id.medal_icon, "field 'mMedalIcon'", ImageView.class);
    target.mMedalContainer = Utils.findRequiredViewAsType(source, R.id.editor_medal_container, "field 'mMedalContainer'", LiveFansMedalContainer.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.editor_bottom_container, "field 'mBottomLayout'", ViewGroup.class);
    target.vRedPoint = Utils.findRequiredView(source, R.id.v_redpoint, "field 'vRedPoint'");
    target.mEmotionBtn = Utils.findRequiredView(source, R.id.emotionBtn, "field 'mEmotionBtn'");
    target.mChatBtn = Utils.findRequiredViewAsType(source, R.id.live_line_chat_btn, "field 'mChatBtn'", IconFontTextView.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.live_line_icon, "field 'mLinkLayout'", LinearLayout.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, R.id.editor_line_layout_text, "field 'mLinkText'", TextView.class);
    target.mLinkIconText = Utils.findRequiredViewAsType(source, R.id.editor_line_layout_icon, "field 'mLinkIconText'", IconFontTextView.class);
    target.playGameOperationMic = Utils.findRequiredView(source, R.id.playGameOperationMic, "field 'playGameOperationMic'");
    target.mGameMicIcon = Utils.findRequiredViewAsType(source, R.id.playGameOperationMic_icon, "field 'mGameMicIcon'", IconFontTextView.class);
    target.mGameMicText = Utils.findRequiredViewAsType(source, R.id.playGameOperationMic_text, "field 'mGameMicText'", TextView.class);
    target.mApplyTipPoint = Utils.findRequiredView(source, R.id.v_apply_tip_point, "field 'mApplyTipPoint'");
    target.mMessageRedPoint = Utils.findRequiredView(source, R.id.tv_unread_msg, "field 'mMessageRedPoint'");
    target.mIconFontMyLiveMic = Utils.findRequiredViewAsType(source, R.id.live_line_mylive_mic_btn, "field 'mIconFontMyLiveMic'", IconFontTextView.class);
    target.mIconFontMyLiveMusic = Utils.findRequiredViewAsType(source, R.id.live_line_mylive_music_btn, "field 'mIconFontMyLiveMusic'", IconFontTextView.class);
    // Only a click target: no editor field is set from this view.
    view = Utils.findRequiredView(source, R.id.medal_layout, "method 'toggleMedal'");
    viewMedalLayout = view;
    // Follows the same enter, handler, exit order as the more button, calling toggleMedal.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.toggleMedal();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveEmojiMsgEditor target = this.target;
    // The target is taken and cleared first, so a second unbind reaches the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mGiftImg = null;
    target.mSendBtnText = null;
    target.mSendBtnIcon = null;
    target.mContentEdit = null;
    target.mSendBtn = null;
    target.mItemsLayout = null;
    target.mCtrMoreBtn = null;
    target.mshareBtn = null;
    target.mOnCallText = null;
    target.mEmojiBtn = null;
    target.mBallView = null;
    target.mBallViewLayout = null;
    target.mBallUnreadView = null;
    target.mEmojiRelativeLayout = null;
    target.mMedalIcon = null;
    target.mMedalContainer = null;
    target.mBottomLayout = null;
    target.vRedPoint = null;
    target.mEmotionBtn = null;
    target.mChatBtn = null;
    target.mLinkLayout = null;
    target.mLinkText = null;
    target.mLinkIconText = null;
    target.playGameOperationMic = null;
    target.mGameMicIcon = null;
    target.mGameMicText = null;
    target.mApplyTipPoint = null;
    target.mMessageRedPoint = null;
    target.mIconFontMyLiveMic = null;
    target.mIconFontMyLiveMusic = null;

    // Listeners are removed from the kept views so they can no longer call into the released
    // editor, and then the references are dropped.
    viewControlMore.setOnClickListener(null);
    viewControlMore = null;
    viewMedalLayout.setOnClickListener(null);
    viewMedalLayout = null;
  }
}
