/*
 * Builds and binds the bank list popup layout, with a background view, a title bar holding an icon
 * view and title text, a search field and a RecyclerView. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, then calls bind. bind resolves six children
 * in a fixed order into final fields. If a child is absent from the layout, bind stops at that
 * lookup and raises a NullPointerException naming its id, and every public method brackets its
 * work with MethodTracer.i and MethodTracer.o using one number per method.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class PopupwindowBankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final IconFontTextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleNameText;

  private PopupwindowBankListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull View backgroundView, @NonNull EditText searchEditText,
      @NonNull IconFontTextView backButton, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView titleNameText) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.searchEditText = searchEditText;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleNameText = titleNameText;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(84301);
    RelativeLayout layout = this.getRootLayout();
    MethodTracer.o(84301);
    return layout;
  }

  @NonNull
  public static PopupwindowBankListBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84298);
    // A null parent and false attach give an unparented root with no container layout parameters.
    PopupwindowBankListBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(84298);
    return binding;
  }

  @NonNull
  public static PopupwindowBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84299);
    // The inflater never attaches the root; the addView below does it instead, and that requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupwindowBankListBinding binding = bind(root);
    MethodTracer.o(84299);
    return binding;
  }

  @NonNull
  public static PopupwindowBankListBinding bind(@NonNull View rootView) {
    MethodTracer.i(84300);
    int id;
    // The order is background, et_search, iv_back, recyclerView, title_layout, titlebar_name, so
    // with several ids missing only the earliest one is reported.
    missingId: {
      // Leaves the block with the id of the first missing child view.
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // The generic result is cast to IconFontTextView at this assignment, so a view with this id
      // of another class throws ClassCastException instead of breaking out.
      IconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titlebar_name;
      TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
      if (titlebarName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. All six children are non-null
      // here because each null case has already broken out.
      PopupwindowBankListBinding binding = new PopupwindowBankListBinding((RelativeLayout) rootView, background, etSearch, iconBack, recyclerView, titleLayout, titlebarName);
      MethodTracer.o(84300);
      return binding;
    }

    // The resource name of the failed id becomes part of the exception message, and the exit trace
    // call runs before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84300);
    throw exception;
  }
}
