/*
 * Binds R.layout.view_headline_gift_explain, a layout with a FrameLayout root and four required
 * children, among them a ConstraintLayout and an IconFontTextView. Both inflate overloads inflate
 * the layout detached, add the root to the parent only when asked, and then call bind. bind checks
 * the IDs bg, close, content and explain in that order and throws a NullPointerException naming
 * the first absent field. Only a fully found set produces a binding.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 头条礼物说明
 */
public final class ViewHeadlineGiftExplainBinding implements ViewBinding {
  /**
   * Distinct from bg: this is the view bind was called on, cast to FrameLayout, while bg is looked
   * up by R.id.bg.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout bg;

  /**
   * 关闭图标
   */
  @NonNull
  public final IconFontTextView close;

  /**
   * 内容
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * 说明
   */
  @NonNull
  public final TextView explain;

  private ViewHeadlineGiftExplainBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout bg,
      @NonNull IconFontTextView close, @NonNull ConstraintLayout content,
      @NonNull TextView explain) {
    this.rootLayout = rootLayout;
    this.bg = bg;
    this.close = close;
    this.content = content;
    this.explain = explain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(103873);
    // BlockTracer插桩方法出栈
    FrameLayout root = rootLayout;
    MethodTracer.o(103873);
    return root;
  }

  @NonNull
  public static ViewHeadlineGiftExplainBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(103870);
    // No parent and no attach, so the root comes back detached.
    ViewHeadlineGiftExplainBinding binding = inflate(inflater, null, false);
    MethodTracer.o(103870);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(103871);
    // The false flag keeps the inflater from attaching; a given parent supplies layout params
    // only.
    View root = inflater.inflate(R.layout.view_headline_gift_explain, parent, false);
    // When true, parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeadlineGiftExplainBinding binding = bind(root);
    MethodTracer.o(103871);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftExplainBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(103872);
    // E.g. if R.id.content is missing, bg and close are found, missingId is content at the break,
    // and the message ends with content.
    String missingId;
    missingId: {
      missingId = "bg";
      FrameLayout bg = (FrameLayout) rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      missingId = "close";
      IconFontTextView close = (IconFontTextView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "content";
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "explain";
      TextView explain = (TextView) rootView.findViewById(R.id.explain);
      if (explain == null) {
        break missingId;
      }

      // ClassCastException follows if rootView is not a FrameLayout.
      ViewHeadlineGiftExplainBinding binding = new ViewHeadlineGiftExplainBinding((FrameLayout) rootView, bg, close, content, explain);
      MethodTracer.o(103872);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(103872);
    throw exception;
  }
}
