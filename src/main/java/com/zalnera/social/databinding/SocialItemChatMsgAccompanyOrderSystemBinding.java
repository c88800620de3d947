/*
 * Binds a system message item layout whose root is a LinearLayoutCompat, exposing an icon-font
 * text view and a plain text view. The one-argument inflate delegates to the three-argument form
 * with no parent. That form inflates the layout, adds it to the parent only on request, and passes
 * the root to bind. bind requires both children and throws a NullPointerException naming the first
 * missing id. MethodTracer.i and o, sharing one number, bracket getRoot, bind and both inflate
 * methods.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class SocialItemChatMsgAccompanyOrderSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IconFontTextView iftvSystemMsg;

  @NonNull
  public final TextView tvSystemMsg;

  private SocialItemChatMsgAccompanyOrderSystemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IconFontTextView iftvSystemMsg, @NonNull TextView tvSystemMsg) {
    this.rootView = rootView;
    this.iftvSystemMsg = iftvSystemMsg;
    this.tvSystemMsg = tvSystemMsg;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27410);
    LinearLayoutCompat root = getRootLayout();
    MethodTracer.o(27410);
    return root;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to resolve against, so when
   * the view is later added without explicit parameters, the container's defaults apply.
   */
  @NonNull
  public static SocialItemChatMsgAccompanyOrderSystemBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(27407);
    SocialItemChatMsgAccompanyOrderSystemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(27407);
    return binding;
  }

  @NonNull
  public static SocialItemChatMsgAccompanyOrderSystemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27408);
    // Inflates without attaching so that the inflated root, not parent, is what gets bound.
    // attachToParent then controls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_chat_msg_accompany_order_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgAccompanyOrderSystemBinding binding = bind(root);
    MethodTracer.o(27408);
    return binding;
  }

  @NonNull
  public static SocialItemChatMsgAccompanyOrderSystemBinding bind(@NonNull View rootView) {
    MethodTracer.i(27409);
    int id;
    missingId: {
      id = R.id.iftvSystemMsg;
      IconFontTextView iftvSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (iftvSystemMsg == null) {
        break missingId;
      }

      id = R.id.tvSystemMsg;
      TextView tvSystemMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      SocialItemChatMsgAccompanyOrderSystemBinding binding = new SocialItemChatMsgAccompanyOrderSystemBinding((LinearLayoutCompat) rootView, iftvSystemMsg, tvSystemMsg);
      MethodTracer.o(27409);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27409);
    throw exception;
  }
}
