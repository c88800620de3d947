/*
 * Binds the views of a LiveEmojiMsgEditor to its fields by looking each id up in a source view,
 * and wires two click handlers to the editor's onShowMore and onShowPrivateChatPage. The
 * constructor does every lookup at once. If an id is absent, or a typed lookup finds a view of the
 * wrong class, the butterknife Utils call throws with the quoted field description in its message.
 * The two clickable views are kept in their own fields so unbind() can detach their listeners.
 * unbind() clears the target and all bound fields, and a second call throws IllegalStateException.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveEmojiMsgEditor_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the bindings as already cleared.
   */
  private LiveEmojiMsgEditor target;

  /**
   * Kept only so unbind() can remove the click listeners set on these two views.
   */
  private View moreBtn;
  private View privateChatBtn;

  @UiThread
  public LiveEmojiMsgEditor_ViewBinding(LiveEmojiMsgEditor target) {
    // Uses the editor itself as the root to search, so the ids must be inside the editor's own
    // view tree.
    this(target, target);
  }

  @UiThread
  public LiveEmojiMsgEditor_ViewBinding(final LiveEmojiMsgEditor target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the quoted string only names the field in
    // that error.
    target.mRootLayout = Utils.findRequiredView(source, R.id.emoji_msg_editor_layout, "field 'mRootLayout'");
    target.mGiftImg = Utils.findRequiredView(source, R.id.send_gift_img, "field 'mGiftImg'");
    // The typed variant also checks the view's class, so a layout change to another widget type
    // fails here rather than at first use.
    target.mSendBtnText = Utils.findRequiredViewAsType(source, R.id.editor_send_btn_text, "field 'mSendBtnText'", TextView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.editor_content, "field 'mContentEdit'", FixBytesEditText.class);
    target.mSendBtn = Utils.findRequiredView(source, R.id.editor_send_btn, "field 'mSendBtn'");
    target.mItemsLayout = Utils.findRequiredView(source, R.id.editor_items_layout, "field 'mItemsLayout'");
    // Looked up and cast in two steps because the same untyped view is also needed for the
    // listener and for the moreBtn field.
    view = Utils.findRequiredView(source, R.id.live_control_more, "field 'mCtrMoreBtn' and method 'onShowMore'");
    target.mCtrMoreBtn = Utils.castView(view, R.id.live_control_more, "field 'mCtrMoreBtn'", IconFontTextView.class);
    moreBtn = view;
    // The debouncing listener filters rapid repeated clicks before doClick runs; the anonymous
    // class captures target, which unbind() breaks by clearing the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(81903);
        target.onShowMore();
        MethodTracer.o(81903);
      }
    });
    target.mEmojiBtn = Utils.findRequiredViewAsType(source, R.id.editor_emoji_btn, "field 'mEmojiBtn'", TextView.class);
    target.mLiveEmojiLayout = Utils.findRequiredViewAsType(source, R.id.live_emoji_layout, "field 'mLiveEmojiLayout'", LiveEmojiLayout.class);
    target.mMedalIcon = Utils.findRequiredViewAsType(source, R.id.medal_icon, "field 'mMedalIcon'", ImageView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.editor_bottom_container, "field 'mBottomLayout'", ViewGroup.class);
    target.vRedPoint = Utils.findRequiredView(source, R.id.v_redpoint, "field 'vRedPoint'");
    target.mEmotionBtn = Utils.findRequiredView(source, R.id.emotionBtn, "field 'mEmotionBtn'");
    target.mChatBtn = Utils.findRequiredViewAsType(source, R.id.live_line_chat_btn, "field 'mChatBtn'", LinearLayout.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.live_line_icon, "field 'mLinkLayout'", RelativeLayout.class);
    target.mLinkText = Utils.findRequiredViewAsType(source, R.id.editor_line_layout_text, "field 'mLinkText'", TextView.class);
    target.mLinkIconText = Utils.findRequiredViewAsType(source, R.id.editor_line_layout_icon, "field 'mLinkIconText'", IconFontTextView.class);
    target.playGameOperationMic = Utils.findRequiredView(source, R.id.playGameOperationMic, "field 'playGameOperationMic'");
    target.mGameMicIcon = Utils.findRequiredViewAsType(source, R.id.playGameOperationMic_icon, "field 'mGameMicIcon'", IconFontTextView.class);
    target.mGameMicText = Utils.findRequiredViewAsType(source, R.id.playGameOperationMic_text, "field 'mGameMicText'", TextView.class);
    target.mApplyTipPoint = Utils.findRequiredView(source, R.id.v_apply_tip_point, "field 'mApplyTipPoint'");
    target.mMessageRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg, "field 'mMessageRedPoint'", TextView.class);
    target.mIconFontMyLiveMic = Utils.findRequiredViewAsType(source, R.id.live_line_mylive_mic_btn, "field 'mIconFontMyLiveMic'", IconFontTextView.class);
    // Same pattern as the more button: one lookup feeds the typed field, the stored view and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.live_line_private_chat_btn, "field 'mIconPrivateChatBtn' and method 'onShowPrivateChatPage'");
    target.mIconPrivateChatBtn = Utils.castView(view, R.id.live_line_private_chat_btn, "field 'mIconPrivateChatBtn'", IconFontTextView.class);
    privateChatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(109479);
        target.onShowPrivateChatPage();
        MethodTracer.o(109479);
      }
    });
    // The remaining lookups bind fields only; none of these views get a listener here.
    target.mSayHiLayout = Utils.findRequiredViewAsType(source, R.id.say_hi_layout, "field 'mSayHiLayout'", RelativeLayout.class);
    target.mSayHiRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_say_hi, "field 'mSayHiRecyclerView'", RecyclerView.class);
    target.mCloseIc = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'mCloseIc'", LinearLayout.class);
    target.mControllMoreRedTip = Utils.findRequiredView(source, R.id.moreRedPoint, "field 'mControllMoreRedTip'");
    target.mSendScreenTool = Utils.findRequiredView(source, R.id.ll_send_screen_tool, "field 'mSendScreenTool'");
    target.mLlDice = Utils.findRequiredView(source, R.id.ll_dice, "field 'mLlDice'");
    target.mLlMora = Utils.findRequiredView(source, R.id.ll_mora, "field 'mLlMora'");
    target.mChatRedPointTip = Utils.findRequiredView(source, R.id.view_chat_red_point_tip, "field 'mChatRedPointTip'");
    target.mEmojiRedPointTip = Utils.findRequiredView(source, R.id.view_emoji_red_point_tip, "field 'mEmojiRedPointTip'");
    target.mFlLiveChat = Utils.findRequiredView(source, R.id.fl_live_chat, "field 'mFlLiveChat'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(76348);
    LiveEmojiMsgEditor target = this.target;
    // A repeat call closes the tracer scope before throwing, so the trace stays balanced even on
    // this path.
    if (target == null) {
      MethodTracer.o(76348);
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The field is cleared before the views are nulled, so a later call sees null and throws
    // instead of unbinding again.
    this.target = null;

    target.mRootLayout = null;
    target.mGiftImg = null;
    target.mSendBtnText = null;
    target.mContentEdit = null;
    target.mSendBtn = null;
    target.mItemsLayout = null;
    target.mCtrMoreBtn = null;
    target.mEmojiBtn = null;
    target.mLiveEmojiLayout = null;
    target.mMedalIcon = null;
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
    target.mIconPrivateChatBtn = null;
    target.mSayHiLayout = null;
    target.mSayHiRecyclerView = null;
    target.mCloseIc = null;
    target.mControllMoreRedTip = null;
    target.mSendScreenTool = null;
    target.mLlDice = null;
    target.mLlMora = null;
    target.mChatRedPointTip = null;
    target.mEmojiRedPointTip = null;
    target.mFlLiveChat = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the editor, before the stored views are released.
    moreBtn.setOnClickListener(null);
    moreBtn = null;
    privateChatBtn.setOnClickListener(null);
    privateChatBtn = null;
    MethodTracer.o(76348);
  }
}
