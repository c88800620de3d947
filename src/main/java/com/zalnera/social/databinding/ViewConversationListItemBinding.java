/*
 * Binds a layout to typed references for eleven child views plus a root. inflate inflates the
 * layout straight into a caller-supplied parent and hands that parent to bind. bind looks up each
 * child by id in a fixed order. It then either builds the binding through the private constructor
 * or throws naming the first id it did not find. inflate and bind each open with MethodTracer.i
 * and call MethodTracer.o with the same number before every return and every throw.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

@SuppressWarnings("unused")
public final class ViewConversationListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView cewImageView;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final AppCompatImageView ivSendFailed;

  @NonNull
  public final LinearLayout llytPlayingLabel;

  @NonNull
  public final AppCompatTextView portraitFromsourceView;

  @NonNull
  public final IconFontTextView portraitIconView;

  @NonNull
  public final AppCompatImageView portraitImageView;

  @NonNull
  public final IconFontTextView stateIconView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView unreadCountView;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * each public field therefore holds a found child.
   */
  private ViewConversationListItemBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView cewImageView, @NonNull AppCompatTextView contentView,
      @NonNull AppCompatImageView ivSendFailed, @NonNull LinearLayout llytPlayingLabel,
      @NonNull AppCompatTextView portraitFromsourceView,
      @NonNull IconFontTextView portraitIconView, @NonNull AppCompatImageView portraitImageView,
      @NonNull IconFontTextView stateIconView, @NonNull AppCompatTextView timeView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView unreadCountView) {
    this.rootView = rootView;
    this.cewImageView = cewImageView;
    this.contentView = contentView;
    this.ivSendFailed = ivSendFailed;
    this.llytPlayingLabel = llytPlayingLabel;
    this.portraitFromsourceView = portraitFromsourceView;
    this.portraitIconView = portraitIconView;
    this.portraitImageView = portraitImageView;
    this.stateIconView = stateIconView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.unreadCountView = unreadCountView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated into parent and attached there, and parent itself, not the inflated
   * view, becomes the binding's root, so bind searches the descendants of parent.
   */
  @NonNull
  public static ViewConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27731);
    // The tracer is closed before this throw as well, keeping the MethodTracer.i call at entry
    // matched on the failure path.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27731);
      throw exception;
    }
    inflater.inflate(R.layout.view_conversation_list_item, parent);
    ViewConversationListItemBinding viewConversationListItemBinding = bind(parent);
    MethodTracer.o(27731);
    return viewConversationListItemBinding;
  }

  @NonNull
  public static ViewConversationListItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(27732);
    // Breaks out of the block with id set to the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss; for example, if cewImageView and
    // content_view are found but iv_send_failed is not, id equals R.id.iv_send_failed and the
    // eight lookups after it never run.
    missingId: {
      id = R.id.cewImageView;
      CommonEffectWalrusView cewImageView = ViewBindings.findChildViewById(rootView, id);
      if (cewImageView == null) {
        break missingId;
      }

      id = R.id.content_view;
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iv_send_failed;
      AppCompatImageView ivSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivSendFailed == null) {
        break missingId;
      }

      id = R.id.llyt_playing_label;
      LinearLayout llytPlayingLabel = ViewBindings.findChildViewById(rootView, id);
      if (llytPlayingLabel == null) {
        break missingId;
      }

      id = R.id.portrait_fromsource_view;
      AppCompatTextView portraitFromsourceView = ViewBindings.findChildViewById(rootView, id);
      if (portraitFromsourceView == null) {
        break missingId;
      }

      id = R.id.portrait_icon_view;
      IconFontTextView portraitIconView = ViewBindings.findChildViewById(rootView, id);
      if (portraitIconView == null) {
        break missingId;
      }

      id = R.id.portrait_image_view;
      AppCompatImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.state_icon_view;
      IconFontTextView stateIconView = ViewBindings.findChildViewById(rootView, id);
      if (stateIconView == null) {
        break missingId;
      }

      id = R.id.time_view;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unread_count_view;
      AppCompatTextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      ViewConversationListItemBinding viewConversationListItemBinding = new ViewConversationListItemBinding(rootView, cewImageView, contentView, ivSendFailed, llytPlayingLabel, portraitFromsourceView, portraitIconView, portraitImageView, stateIconView, timeView, titleView, unreadCountView);
      MethodTracer.o(27732);
      return viewConversationListItemBinding;
    }
    // Runs only after a break; the numeric id is turned into its resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace opened at the top of bind before the exception leaves the method.
    MethodTracer.o(27732);
    throw exception;
  }
}
