/*
 * Gives typed access to the comment list panel: close button, comment RecyclerView, emoji message
 * editor and comment count text. The class has no inflate method, so bind must be given the root
 * of a layout that is already inflated. bind checks four child IDs in a fixed order, builds the
 * binding once all are found, and otherwise throws a NullPointerException naming the first missing
 * resource.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendEmojiMsgEditor;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendFragmentCommentListBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final PPIconFontTextView btnClose;

  @NonNull
  public final RecyclerView rvCommentList;

  @NonNull
  public final TrendEmojiMsgEditor emojiMsgEditor;

  @NonNull
  public final AppCompatTextView commentCount;

  /**
   * Private; instances are made only by bind after every child has been found.
   */
  private TrendFragmentCommentListBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull PPIconFontTextView btnClose, @NonNull RecyclerView rvCommentList,
      @NonNull TrendEmojiMsgEditor emojiMsgEditor, @NonNull AppCompatTextView commentCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvCommentList = rvCommentList;
    this.emojiMsgEditor = emojiMsgEditor;
    this.commentCount = commentCount;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    MethodTracer.i(39688);
    RoundConstraintLayout layout = rootView;
    MethodTracer.o(39688);
    return layout;
  }

  @NonNull
  public static TrendFragmentCommentListBinding bind(@NonNull View rootView) {
    MethodTracer.i(39687);
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID that was not found.
    missingId: {
      id = R.id.btnClose;
      PPIconFontTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rvCommentList;
      RecyclerView rvCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentList == null) {
        break missingId;
      }

      id = R.id.emojiMsgEditor;
      TrendEmojiMsgEditor emojiMsgEditor = ViewBindings.findChildViewById(rootView, id);
      if (emojiMsgEditor == null) {
        break missingId;
      }

      id = R.id.commentCount;
      AppCompatTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      // Casts the root to RoundConstraintLayout, so a root of any other type fails with a
      // ClassCastException.
      TrendFragmentCommentListBinding binding = new TrendFragmentCommentListBinding(
          (RoundConstraintLayout) rootView, btnClose, rvCommentList, emojiMsgEditor,
          commentCount);
      MethodTracer.o(39687);
      return binding;
    }
    // Reached only through a break; getResourceName converts the leftover id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39687);
    throw exception;
  }
}
