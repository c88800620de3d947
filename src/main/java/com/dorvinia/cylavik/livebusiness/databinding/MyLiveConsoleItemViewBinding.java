/*
 * Binds my_live_console_item_view, a FrameLayout holding an IconFontTextView icon and a TextView
 * name, and exposes both children plus the root. inflate routes through the three-argument
 * overload to bind, which finds the icon first and the name second. bind builds the binding only
 * when both exist and otherwise throws a NullPointerException that names the missing one. Each
 * public method brackets its body with MethodTracer.i and MethodTracer.o under one shared number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class MyLiveConsoleItemViewBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView icon;

  @NonNull
  public final TextView name;

  private MyLiveConsoleItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(105407);
    FrameLayout view = rootView;
    MethodTracer.o(105407);
    return view;
  }

  @NonNull
  public static MyLiveConsoleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105404);
    MyLiveConsoleItemViewBinding viewBinding = inflate(inflater, null, false);
    MethodTracer.o(105404);
    return viewBinding;
  }

  @NonNull
  public static MyLiveConsoleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105405);
    // false makes the inflater return the FrameLayout root rather than the parent. When
    // attachToParent is true the root is added with addView, so it ends up attached exactly once.
    View root = inflater.inflate(R.layout.my_live_console_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    MyLiveConsoleItemViewBinding viewBinding = MyLiveConsoleItemViewBinding.bind(root);
    MethodTracer.o(105405);
    return viewBinding;
  }

  @NonNull
  public static MyLiveConsoleItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(105406);
    String missingId;
    missingId = "consoleItemIcon";
    IconFontTextView icon = (IconFontTextView) rootView.findViewById(R.id.console_item_icon);
    // A missing icon throws in the else branch with "consoleItemIcon". A missing name falls
    // through both ifs to the throw at the end, by which time missingId has become
    // "consoleItemName".
    if (icon != null) {
      missingId = "consoleItemName";
      TextView name = (TextView) rootView.findViewById(R.id.console_item_name);
      if (name != null) {
        // The cast requires the root to be a FrameLayout, otherwise it throws ClassCastException.
        MyLiveConsoleItemViewBinding result = new MyLiveConsoleItemViewBinding((FrameLayout) rootView,
            icon, name);
        MethodTracer.o(105406);
        return result;
      }
    } else {
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(105406);
      throw nullPointerException;
    }
    NullPointerException nullPointerException1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105406);
    throw nullPointerException1;
  }
}
