/*
 * Wraps the activity_livetag layout in typed, non-null references to its root RelativeLayout and
 * five children: two plain Views, an IconFontTextView, a RelativeLayout and a LinearLayout. The
 * inflate overloads inflate the layout and hand it to bind, which can also be called on a view
 * that is already inflated. bind checks the five IDs in a fixed order and throws a
 * NullPointerException naming the first one absent; the IDs after it are not looked up. Each
 * traced method closes its MethodTracer.i with a matching MethodTracer.o on every exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class ActivityLivetagBinding implements ViewBinding {
  /**
   * Private; getRootLayout returns it as a RelativeLayout and getRoot returns the same object as a
   * View.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Typed as a plain View, so any widget with the ID close_top_layout satisfies bind.
   */
  @NonNull
  public final View closeTopLayout;

  @NonNull
  public final IconFontTextView closeTv;

  @NonNull
  public final View closeView;

  @NonNull
  public final RelativeLayout funContainer;

  @NonNull
  public final LinearLayout liveTagParent;

  private ActivityLivetagBinding(@NonNull RelativeLayout rootView, @NonNull View closeTopLayout,
      @NonNull IconFontTextView closeTv, @NonNull View closeView,
      @NonNull RelativeLayout funContainer, @NonNull LinearLayout liveTagParent) {
    this.rootLayout = rootView;
    this.closeTopLayout = closeTopLayout;
    this.closeTv = closeTv;
    this.closeView = closeView;
    this.funContainer = funContainer;
    this.liveTagParent = liveTagParent;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(72690);
    RelativeLayout root = this.getRootLayout();
    MethodTracer.o(72690);
    return root;
  }

  @NonNull
  public static ActivityLivetagBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(72687);
    ActivityLivetagBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(72687);
    return binding;
  }

  @NonNull
  public static ActivityLivetagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(72688);
    // attachToRoot stays false, so the optional parent only supplies layout parameters. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.activity_livetag, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    ActivityLivetagBinding binding = bind(view);
    MethodTracer.o(72688);
    return binding;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ActivityLivetagBinding bind(@NonNull View rootView) {
    MethodTracer.i(72689);
    String missingId;
    View closeTopLayout = rootView.findViewById(R.id.close_top_layout);
    if (closeTopLayout != null) {
      IconFontTextView closeTv = rootView.findViewById(R.id.close_tv);
      if (closeTv != null) {
        View closeView = rootView.findViewById(R.id.closeView);
        if (closeView != null) {
          RelativeLayout funContainer = rootView.findViewById(R.id.fun_container);
          if (funContainer != null) {
            LinearLayout liveTagParent = rootView.findViewById(R.id.live_tag_parent);
            if (liveTagParent != null) {
              // The cast requires the root given to bind to be a RelativeLayout; otherwise it
              // throws ClassCastException.
              ActivityLivetagBinding binding = new ActivityLivetagBinding((RelativeLayout)rootView,
                  closeTopLayout, closeTv, closeView, funContainer, liveTagParent);
              MethodTracer.o(72689);
              return binding;
            }

            missingId = "liveTagParent";
          } else {
            missingId = "funContainer";
          }
        } else {
          missingId = "closeView";
        }
      } else {
        missingId = "closeTv";
      }
    } else {
      missingId = "closeTopLayout";
    }

    // Example: if close_top_layout and close_tv are present but closeView is absent, the message
    // ends with closeView.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(72689);
    throw exception;
  }
}
