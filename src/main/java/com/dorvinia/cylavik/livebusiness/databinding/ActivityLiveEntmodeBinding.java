/*
 * Wraps the activity_live_entmode layout in typed, non-null references to its root FrameLayout and
 * four child views. Both inflate methods end in bind, which can also take a view that is already
 * inflated. bind looks up the children in a fixed order and throws a NullPointerException naming
 * the first one missing, so no instance ever holds a null field. Each traced method pairs
 * MethodTracer.i with a MethodTracer.o of the same number on every exit, including the throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveFunDialogTabTitleView;
import com.dorvinia.cylavik.livebusiness.R;

@SuppressWarnings("unused")
public final class ActivityLiveEntmodeBinding implements ViewBinding {
  /**
   * Private, but returned as a FrameLayout by getRootLayout and as a View by getRoot; both give
   * back this same object.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final LinearLayout liveFunDialogLayout;

  @NonNull
  public final FrameLayout myEntliveMode;

  @NonNull
  public final LiveFunDialogTabTitleView tabFunDialog;

  @NonNull
  public final ViewPager viewPager;

  private ActivityLiveEntmodeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout liveFunDialogLayout, @NonNull FrameLayout myEntliveMode,
      @NonNull LiveFunDialogTabTitleView tabFunDialog, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.liveFunDialogLayout = liveFunDialogLayout;
    this.myEntliveMode = myEntliveMode;
    this.tabFunDialog = tabFunDialog;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(36151);
    FrameLayout root = this.getRootLayout();
    MethodTracer.o(36151);
    return root;
  }

  @NonNull
  public static ActivityLiveEntmodeBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(36148);
    // With a null parent, the root gets no layout parameters from a parent and is not attached
    // anywhere.
    ActivityLiveEntmodeBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(36148);
    return binding;
  }

  @NonNull
  public static ActivityLiveEntmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(36149);
    // attachToRoot is false, so the parent only supplies layout parameters. The addView below does
    // the attaching, so attachToParent true with a null parent throws a NullPointerException.
    View view = inflater.inflate(R.layout.activity_live_entmode, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    ActivityLiveEntmodeBinding binding = bind(view);
    MethodTracer.o(36149);
    return binding;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return this.rootLayout;
  }

  @NonNull
  public static ActivityLiveEntmodeBinding bind(@NonNull View rootView) {
    MethodTracer.i(36150);
    String missingId;
    LinearLayout liveFunDialogLayout = rootView.findViewById(R.id.ll_live_fun_dialog_layout);
    if (liveFunDialogLayout != null) {
      FrameLayout myEntliveMode = rootView.findViewById(R.id.my_entlive_mode);
      if (myEntliveMode != null) {
        LiveFunDialogTabTitleView tabFunDialog = rootView.findViewById(R.id.tab_fun_dialog);
        if (tabFunDialog != null) {
          ViewPager viewPager = rootView.findViewById(R.id.viewpager);
          if (viewPager != null) {
            // The cast requires the root passed to bind to be a FrameLayout; any other type throws
            // ClassCastException after all four lookups succeed.
            ActivityLiveEntmodeBinding binding = new ActivityLiveEntmodeBinding((FrameLayout)rootView,
                liveFunDialogLayout, myEntliveMode, tabFunDialog, viewPager);
            MethodTracer.o(36150);
            return binding;
          }

          missingId = "viewpager";
        } else {
          missingId = "tabFunDialog";
        }
      } else {
        missingId = "myEntliveMode";
      }
    } else {
      missingId = "llLiveFunDialogLayout";
    }

    // Example: if tab_fun_dialog is absent, the message ends with tabFunDialog and viewpager is
    // never looked up.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(36150);
    throw exception;
  }
}
