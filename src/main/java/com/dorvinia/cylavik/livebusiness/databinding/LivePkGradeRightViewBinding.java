/*
 * Binds the four child views of the live_pk_grade_right_view layout to final fields under a
 * ConstraintLayout root. It uses the same ID names and lookup order as LivePkGradeLeftViewBinding,
 * but inflates a different layout. Both inflate overloads pass through bind, which either returns
 * a fully filled binding or throws a NullPointerException naming the first absent ID. Each public
 * method is wrapped in paired MethodTracer.i and MethodTracer.o calls that share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkGradeRightViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradeStar;

  @NonNull
  public final TextView levelName;

  /**
   * Found under the ID pkLevel rather than under its field name.
   */
  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final IconFontTextView starNum;

  private LivePkGradeRightViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradeStar, @NonNull TextView levelName, @NonNull ImageView levelIcon,
      @NonNull IconFontTextView starNum) {
    this.rootView = rootView;
    this.gradeStar = gradeStar;
    this.levelName = levelName;
    this.levelIcon = levelIcon;
    this.starNum = starNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(86675);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(86675);
    return root;
  }

  /**
   * With a null parent the inflated root is left unattached and gets no parent-derived layout
   * params.
   */
  @NonNull
  public static LivePkGradeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(86672);
    LivePkGradeRightViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(86672);
    return binding;
  }

  /**
   * When attachToParent is true, parent must be non-null. Attachment happens before bind, so a
   * failing bind still leaves the root in parent.
   */
  @NonNull
  public static LivePkGradeRightViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(86673);
    View root = inflater.inflate(R.layout.live_pk_grade_right_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LivePkGradeRightViewBinding binding = bind(root);
    MethodTracer.o(86673);
    return binding;
  }

  @NonNull
  public static LivePkGradeRightViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(86674);
    // name of the first required view that was not found
    String missingId;
    // Because missingId is updated ahead of every lookup, the exception names the earliest missing
    // view in the order gradeStar, levelName, pkLevel, starNum.
    missingView: {
      missingId = "gradeStar";
      ImageView gradeStar = rootView.findViewById(R.id.gradeStar);
      if (gradeStar == null) {break missingView;}

      missingId = "levelName";
      TextView levelName = rootView.findViewById(R.id.levelName);
      if (levelName == null) {break missingView;}

      missingId = "pkLevel";
      ImageView levelIcon = rootView.findViewById(R.id.pkLevel);
      if (levelIcon == null) {break missingView;}

      missingId = "starNum";
      IconFontTextView starNum = rootView.findViewById(R.id.starNum);
      if (starNum == null) {break missingView;}

      // This cast runs only after all four views are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      LivePkGradeRightViewBinding binding = new LivePkGradeRightViewBinding((ConstraintLayout) rootView,
          gradeStar, levelName, levelIcon, starNum);
      MethodTracer.o(86674);
      return binding;
    }
    // The exit call runs before the throw, so the MethodTracer pair is also closed when a view is
    // missing.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(86674);
    throw exception;
  }
}
