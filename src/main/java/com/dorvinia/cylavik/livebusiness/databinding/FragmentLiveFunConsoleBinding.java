/*
 * Wraps the fragment_live_fun_console layout, giving a typed root ConstraintLayout and its one
 * required child, a RecyclerView. Both inflate overloads end in bind, which throws a
 * NullPointerException if fun_console_recycle_view is absent, so a built instance never holds
 * null. Each traced method pairs MethodTracer.i and MethodTracer.o with one number and closes
 * before the return or the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class FragmentLiveFunConsoleBinding implements ViewBinding {
  /**
   * Private; returned as a ConstraintLayout by getRootLayout and as a View by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView funConsoleRecycleView;

  private FragmentLiveFunConsoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView funConsoleRecycleView) {
    this.rootLayout = rootView;
    this.funConsoleRecycleView = funConsoleRecycleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(87147);
    ConstraintLayout root = this.getRootLayout();
    MethodTracer.o(87147);
    return root;
  }

  @NonNull
  public static FragmentLiveFunConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(87144);
    FragmentLiveFunConsoleBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(87144);
    return binding;
  }

  @NonNull
  public static FragmentLiveFunConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(87145);
    // attachToRoot is false, so parent only supplies layout parameters. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.fragment_live_fun_console, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    FragmentLiveFunConsoleBinding binding = bind(view);
    MethodTracer.o(87145);
    return binding;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static FragmentLiveFunConsoleBinding bind(@NonNull View rootView) {
    MethodTracer.i(87146);
    String missingId;
    RecyclerView funConsoleRecycleView = rootView.findViewById(R.id.fun_console_recycle_view);
    if (funConsoleRecycleView != null) {
      // The cast requires the root given to bind to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      FragmentLiveFunConsoleBinding binding = new FragmentLiveFunConsoleBinding((ConstraintLayout)rootView, funConsoleRecycleView);
      MethodTracer.o(87146);
      return binding;
    } else {
      // The message names funConsoleRecycleView, the ID fun_console_recycle_view in camel case.
      missingId = "funConsoleRecycleView";
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(87146);
      throw exception;
    }
  }
}
