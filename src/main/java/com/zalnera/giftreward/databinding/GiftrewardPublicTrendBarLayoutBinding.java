/*
 * Holds typed references to three children of the giftreward_public_trend_bar_layout layout, whose
 * root must be a LinearLayout. inflate creates the tree and hands it to bind. bind checks the
 * children in the order divide, emoji, inputTextCount and throws a NullPointerException naming the
 * first one missing. Traced methods pair MethodTracer.i with MethodTracer.o under one number on
 * each exit path, including the throw.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class GiftrewardPublicTrendBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView divide;

  @NonNull
  public final IconFontTextView emoji;

  @NonNull
  public final TextView inputTextCount;

  private GiftrewardPublicTrendBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView divide, @NonNull IconFontTextView emoji,
      @NonNull TextView inputTextCount) {
    this.rootView = rootView;
    this.divide = divide;
    this.emoji = emoji;
    this.inputTextCount = inputTextCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(10573);
    // getRoot delegates to getRootView, so both return the same LinearLayout.
    LinearLayout root = getRootView();
    MethodTracer.o(10573);
    return root;
  }

  @NonNull
  public static GiftrewardPublicTrendBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(10570);
    // Delegates with a null parent and attachToParent false, so the result is an unattached tree
    // without container layout params.
    GiftrewardPublicTrendBarLayoutBinding giftrewardPublicTrendBarLayoutBinding = inflate(inflater, null, false);
    MethodTracer.o(10570);
    return giftrewardPublicTrendBarLayoutBinding;
  }

  @NonNull
  public static GiftrewardPublicTrendBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(10571);
    // The parent only supplies layout params at this step. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.giftreward_public_trend_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardPublicTrendBarLayoutBinding giftrewardPublicTrendBarLayoutBinding = bind(root);
    MethodTracer.o(10571);
    return giftrewardPublicTrendBarLayoutBinding;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GiftrewardPublicTrendBarLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(10572);
    String missingId;
    // Example: if gr_tv_emoji is absent, the break leaves missingId as grTvEmoji. The message
    // reads Missing required view with ID: grTvEmoji, and the divide view already found is
    // dropped.
    missingId: {
      missingId = "grTvDivide";
      TextView divide = (TextView) rootView.findViewById(R.id.gr_tv_divide);
      if (divide == null) {
        break missingId;
      }

      missingId = "grTvEmoji";
      // A view with this ID that is not an IconFontTextView throws ClassCastException instead of
      // the missing-view exception.
      IconFontTextView emoji = (IconFontTextView) rootView.findViewById(R.id.gr_tv_emoji);
      if (emoji == null) {
        break missingId;
      }

      missingId = "grTvInputTextCount";
      // Checked last, so it is reported only when divide and emoji were both found.
      TextView inputTextCount = (TextView) rootView.findViewById(R.id.gr_tv_input_text_count);
      if (inputTextCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException on a root of any
      // other type.
      GiftrewardPublicTrendBarLayoutBinding giftrewardPublicTrendBarLayoutBinding = new GiftrewardPublicTrendBarLayoutBinding((LinearLayout) rootView, divide, emoji, inputTextCount);
      MethodTracer.o(10572);
      return giftrewardPublicTrendBarLayoutBinding;
    }

    // The exit trace is recorded before the exception is thrown, so entry and exit calls stay
    // paired on the failure path too.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(10572);
    throw e;}
}
