/*
 * Binds the activity_lzs_h5 layout, whose ConstraintLayout root holds a back icon, a title bar and
 * an LWebView. inflate builds the tree and passes the root to bind. bind resolves the three ids in
 * order and throws a NullPointerException naming the first one absent. Each public method pairs a
 * tracer entry with an exit, including on the throwing path.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.sdk.webview.LWebView;

public final class ActivityLzsH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final IconFontTextView ivBack;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Typed as LWebView, so a plain WebView in the layout would fail bind with ClassCastException.
   */
  @NonNull
  public final LWebView webView;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
  private ActivityLzsH5Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull IconFontTextView ivBack, @NonNull ConstraintLayout titleLayout,
      @NonNull LWebView webView) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.titleLayout = titleLayout;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The tracer entry and exit share one id, bracketing the read of the root.
    MethodTracer.i(83851);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(83851);
    return layout;
  }

  @NonNull
  public static ActivityLzsH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller decides where the root goes.
    MethodTracer.i(83848);
    ActivityLzsH5Binding binding = inflate(inflater, null, false);
    MethodTracer.o(83848);
    return binding;
  }

  @NonNull
  public static ActivityLzsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(83849);
    // Attach is false so the inflater returns the layout root, not the parent, while a non-null
    // parent still supplies LayoutParams; a requested attach is done by hand below and needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_lzs_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLzsH5Binding binding = bind(root);
    MethodTracer.o(83849);
    return binding;
  }

  @NonNull
  public static ActivityLzsH5Binding bind(@NonNull View rootView) {
    MethodTracer.i(83850);
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup lets a break carry the missing id out of the block; iv_back
      // is checked first, then title_layout, then webView.
      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      LWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ActivityLzsH5Binding retBinding = new ActivityLzsH5Binding((ConstraintLayout) rootView, ivBack, titleLayout, webView);
      MethodTracer.o(83850);
      return retBinding;
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(83850);
    throw e;
  }
}
