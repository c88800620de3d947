/*
 * Binds the relation-renewal layout: an apply button image, a content image, a gradient hint text,
 * an icon-font description text and a count-down view. inflate places the layout's views directly
 * into a required parent and binds that parent as the root. bind resolves all five children by id,
 * in a fixed order, before constructing. The first absent one ends the lookup with a
 * NullPointerException naming its resource. inflate and bind bracket their work with
 * MethodTracer.i and MethodTracer.o on every exit.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.ChatInteractiveTaskCountDownView;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;

public final class SocialViewChatRelationRenewalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnToRelationApply;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final GradientTextView tvBtnHint;

  @NonNull
  public final PPIconFontTextView describeText;

  /**
   * The nested count-down view; the generic result of findChildViewById is assigned to this type,
   * so a view of another type under this id fails with ClassCastException.
   */
  @NonNull
  public final ChatInteractiveTaskCountDownView viewCountDown;

  private SocialViewChatRelationRenewalBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnToRelationApply, @NonNull AppCompatImageView contentImage,
      @NonNull GradientTextView tvBtnHint, @NonNull PPIconFontTextView describeText,
      @NonNull ChatInteractiveTaskCountDownView viewCountDown) {
    this.rootView = rootView;
    this.btnToRelationApply = btnToRelationApply;
    this.contentImage = contentImage;
    this.tvBtnHint = tvBtnHint;
    this.describeText = describeText;
    this.viewCountDown = viewCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewChatRelationRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27617);
    // Explicit check, so a null parent fails with the message parent instead of inside the
    // inflater.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27617);
      throw exception;
    }
    // Inflating with a non-null parent attaches the views under it, which is why bind receives
    // parent rather than the inflate result.
    inflater.inflate(R.layout.social_view_chat_relation_renewal, parent);
    SocialViewChatRelationRenewalBinding viewBinding = bind(parent);
    MethodTracer.o(27617);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatRelationRenewalBinding bind(@NonNull View rootView) {
    MethodTracer.i(27618);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: btnToRelationApply is
      // checked first and viewCountDown last.
      id = R.id.btnToRelationApply;
      AppCompatImageView btnToRelationApply = ViewBindings.findChildViewById(rootView, id);
      if (btnToRelationApply == null) {
        break missingId;
      }

      // contentImage and describeText come from ivContentImage and tvDescribe, so error messages
      // use those id names.
      id = R.id.ivContentImage;
      AppCompatImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.tvBtnHint;
      GradientTextView tvBtnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnHint == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      PPIconFontTextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.viewCountDown;
      ChatInteractiveTaskCountDownView viewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDown == null) {
        break missingId;
      }

      SocialViewChatRelationRenewalBinding viewBinding = new SocialViewChatRelationRenewalBinding(rootView, btnToRelationApply, contentImage, tvBtnHint, describeText,
          viewCountDown);
      MethodTracer.o(27618);
      return viewBinding;
    }
    // Example: a layout lacking only viewCountDown passes four lookups, leaves id as
    // R.id.viewCountDown, and produces a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27618);
    throw exception;
  }
}
