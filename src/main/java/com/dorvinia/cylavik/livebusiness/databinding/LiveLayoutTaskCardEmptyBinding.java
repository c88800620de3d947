/*
 * Gives typed access to the LinearLayout root of the live_layout_task_card_empty layout and to its
 * two button views. The inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and pass the inflated root to bind. bind finds both children by ID, casts the root and
 * builds the binding. If a child is missing, it throws a NullPointerException naming that child.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveLayoutTaskCardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView hideCardButton;

  @NonNull
  public final TextView restartFetchButton;

  private LiveLayoutTaskCardEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView hideCardButton, @NonNull TextView restartFetchButton) {
    this.rootView = rootView;
    this.hideCardButton = hideCardButton;
    this.restartFetchButton = restartFetchButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot and getRootLayout return the same LinearLayout; this method only widens the type to
    // View.
    MethodTracer.i(105891);
    LinearLayout root = getRootLayout();
    MethodTracer.o(105891);
    return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutTaskCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(105888);
    LiveLayoutTaskCardEmptyBinding binding = inflate(inflater, null, false);
    MethodTracer.o(105888);
    return binding;
  }

  @NonNull
  public static LiveLayoutTaskCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(105889);
    // Passing false keeps the inflated root as the return value instead of parent, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.live_layout_task_card_empty, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    LiveLayoutTaskCardEmptyBinding binding = bind(root);
    MethodTracer.o(105889);
    return binding;
  }

  @NonNull
  public static LiveLayoutTaskCardEmptyBinding bind(@NonNull View rootView) {
    MethodTracer.i(105890);
    // missingId names the first required view that could not be found
    String missingId;
    // There are only two lookups: if tv_hide_card_btn is absent, the message names tvHideCardBtn
    // and tv_restart_fetch_btn is never searched.
    missing: {
      missingId = "tvHideCardBtn";
      IconFontTextView hideCardButton = rootView.findViewById(R.id.tv_hide_card_btn);
      if (hideCardButton == null) {
        break missing;
      }

      missingId = "tvRestartFetchBtn";
      TextView restartFetchButton = rootView.findViewById(R.id.tv_restart_fetch_btn);
      if (restartFetchButton == null) {
        break missing;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      LiveLayoutTaskCardEmptyBinding res = new LiveLayoutTaskCardEmptyBinding((LinearLayout) rootView,
          hideCardButton, restartFetchButton);
    MethodTracer.o(105890);
    return res;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(105890);
    throw nullPointerException;
  }
}
