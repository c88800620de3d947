/*
 * Binds the view_find_player_header layout: a RelativeLayout root holding a TextView desc, an
 * inner RelativeLayout and three FindPlayerImageView children. The inflate overloads inflate the
 * layout and hand its root to bind, which fetches the five children in order and either builds the
 * binding or throws a NullPointerException naming the first missing one. The traced methods open
 * with MethodTracer.i and close with MethodTracer.o under the same number on each exit.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.FindPlayerImageView;

/**
 * Only bind can create an instance, since the constructor is private, and all view fields are
 * final.
 */
public final class ViewFindPlayerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FindPlayerImageView level1;

  @NonNull
  public final FindPlayerImageView level2;

  @NonNull
  public final FindPlayerImageView level3;

  private ViewFindPlayerHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull RelativeLayout headerLayout, @NonNull FindPlayerImageView level1,
      @NonNull FindPlayerImageView level2, @NonNull FindPlayerImageView level3) {
    this.rootView = rootView;
    this.desc = desc;
    this.headerLayout = headerLayout;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
  }

  /**
   * Returns the same object as getRootView, widened to View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(51929);
    RelativeLayout root = getRootView();
    MethodTracer.o(51929);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ViewFindPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(51922);
    ViewFindPlayerHeaderBinding binding = inflate(inflater, null, false);
    MethodTracer.o(51922);
    return binding;
  }

  @NonNull
  public static ViewFindPlayerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(51925);
    // Inflates with attachToRoot false so parent only supplies layout params; the root is added to
    // parent afterwards when asked, and a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_find_player_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFindPlayerHeaderBinding binding = bind(root);
    MethodTracer.o(51925);
    return binding;
  }

  /**
   * For example, if R.id.level2 is missing, desc, headerLayout and level1 are found, level3 is
   * never looked up, and the message ends with "level2".
   */
  @NonNull
  public static ViewFindPlayerHeaderBinding bind(@NonNull View rootView) {
    MethodTracer.i(51927);
    // Holds the name of the first required view that is missing, for the error message.
    String idName;
    missingId: {
      idName = "desc";
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      idName = "headerLayout";
      // findViewById also checks the root itself, so if the root carries R.id.headerLayout this
      // field refers to the root view.
      RelativeLayout headerLayout = rootView.findViewById(R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }

      idName = "level1";
      FindPlayerImageView level1 = rootView.findViewById(R.id.level1);
      if (level1 == null) {
        break missingId;
      }

      idName = "level2";
      FindPlayerImageView level2 = rootView.findViewById(R.id.level2);
      if (level2 == null) {
        break missingId;
      }

      idName = "level3";
      FindPlayerImageView level3 = rootView.findViewById(R.id.level3);
      if (level3 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups succeed; a root of another type
      // throws ClassCastException here.
      ViewFindPlayerHeaderBinding binding = new ViewFindPlayerHeaderBinding((RelativeLayout) rootView,
          desc, headerLayout, level1, level2, level3);
      MethodTracer.o(51927);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(51927);
    throw exception;
  }
}
