/*
 * Binds the say-hi chat item layout to typed fields. inflate builds the tree from
 * R.layout.view_chat_player_say_hi_item, attaches it if asked, and hands it to bind. bind looks up
 * five required children by id and wraps them, with the RelativeLayout root, in a holder whose
 * fields are final. Trees inflated elsewhere go through the same bind checks. A missing child
 * stops binding with a NullPointerException that names its resource.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class ViewChatPlayerSayHiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView sayImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyView;

  /**
   * Private, so instances come only from bind, which null-checks every view before this runs.
   */
  private ViewChatPlayerSayHiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bubbleImage, @NonNull TextView contentText, @NonNull ImageView sayImage,
      @NonNull TextView titleText, @NonNull View emptyView) {
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
    this.contentText = contentText;
    this.sayImage = sayImage;
    this.titleText = titleText;
    this.emptyView = emptyView;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The entry and exit calls share 27712, and the other traced methods pair their own numbers
    // the same way; any new exit path must call MethodTracer.o first.
    MethodTracer.i(27712);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(27712);
    return relativeLayout;
  }

  @NonNull
  public static ViewChatPlayerSayHiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27710);
    // Inflating with false still lets parent supply layout params; the addView below is then the
    // only attach step.
    View root = inflater.inflate(R.layout.view_chat_player_say_hi_item, parent, false);
    // parent may be null only when this is false; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing, the view is already in parent when the
    // exception leaves.
    ViewChatPlayerSayHiItemBinding inflate = bind(root);
    MethodTracer.o(27710);
    return inflate;
  }

  @NonNull
  public static ViewChatPlayerSayHiItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(27711);
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view. If
    // only tvItemChatSay is absent, the first two lookups pass and the third breaks with that id.
    missingId: {
      id = R.id.ivItemChatBubble;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = R.id.tvItemChatContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvItemChatSay;
      ImageView sayImage = ViewBindings.findChildViewById(rootView, id);
      if (sayImage == null) {
        break missingId;
      }

      id = R.id.tvItemChatTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after all five
      // children were found.
      ViewChatPlayerSayHiItemBinding inflate = new ViewChatPlayerSayHiItemBinding((RelativeLayout) rootView,
          bubbleImage, contentText, sayImage, titleText, emptyView);
      MethodTracer.o(27711);
      return inflate;
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27711);
    throw exception;
  }
}
