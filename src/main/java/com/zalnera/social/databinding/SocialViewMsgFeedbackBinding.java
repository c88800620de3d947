/*
 * Binds the social_view_msg_feedback layout, two icon texts, a TextSwitcher and a shaped text
 * view, to typed final fields. inflate builds the layout unattached, attaches it when asked and
 * delegates to bind, which looks up each child in order and throws NullPointerException naming the
 * first missing id. Unlike the other bindings, it keeps no rootContainer alias; the root appears
 * only as rootView.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

/**
 * Four required child views under a ConstraintLayout root, held in final public fields.
 */
public final class SocialViewMsgFeedbackBinding implements ViewBinding {
  /**
   * Only reference to the root; returned by both getRootLayout and getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final IconFontTextView iftvNotification;

  @NonNull
  public final TextSwitcher tsFeedback;

  @NonNull
  public final ShapeTvTextView tvFeedback;

  private SocialViewMsgFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView iftvClose, @NonNull IconFontTextView iftvNotification,
      @NonNull TextSwitcher tsFeedback, @NonNull ShapeTvTextView tvFeedback) {
    this.rootView = rootView;
    this.iftvClose = iftvClose;
    this.iftvNotification = iftvNotification;
    this.tsFeedback = tsFeedback;
    this.tvFeedback = tvFeedback;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27654);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27654);
    return constraintLayout;
  }

  @NonNull
  public static SocialViewMsgFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27652);
    // Inflating with attachToParent false returns the layout root itself; addView then attaches it
    // only when requested, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.social_view_msg_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewMsgFeedbackBinding bind = bind(root);
    MethodTracer.o(27652);
    return bind;
  }

  @NonNull
  public static SocialViewMsgFeedbackBinding bind(@NonNull View rootView) {
    MethodTracer.i(27653);
    int id;
    // Each lookup writes its id first, so breaking out leaves id on the missing view for the error
    // message.
    missingId: {
      id = R.id.iftvClose;
      IconFontTextView iftvClose = ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.iftvNotification;
      IconFontTextView iftvNotification = ViewBindings.findChildViewById(rootView, id);
      if (iftvNotification == null) {
        break missingId;
      }

      id = R.id.tsFeedback;
      // The lookup only checks presence; the TextSwitcher's factory and children are left unset by
      // this binding.
      TextSwitcher tsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tsFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      ShapeTvTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a missing child is reported
      // before a non-ConstraintLayout root would throw ClassCastException.
      SocialViewMsgFeedbackBinding oSocialViewMsgFeedbackBinding = new SocialViewMsgFeedbackBinding((ConstraintLayout) rootView, iftvClose,
          iftvNotification, tsFeedback, tvFeedback);
      MethodTracer.o(27653);
      return oSocialViewMsgFeedbackBinding;
    }
    // Resolves the missing id to its package:type/entry name, e.g. a missing tsFeedback ends the
    // message with id/tsFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27653);
    throw e;
  }
}
