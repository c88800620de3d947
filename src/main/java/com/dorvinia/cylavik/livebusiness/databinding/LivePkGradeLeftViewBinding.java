/*
 * Binds the four child views of the live_pk_grade_left_view layout, rooted at a ConstraintLayout,
 * into final fields. Both inflate overloads end in bind, which looks up each ID in turn. It builds
 * the binding only when all four are found; otherwise it throws a NullPointerException naming the
 * first absent ID. Each public method is wrapped in MethodTracer.i and MethodTracer.o calls that
 * share one number.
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

public final class LivePkGradeLeftViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradeStar;

  @NonNull
  public final TextView levelName;

  /**
   * Looked up under the ID pkLevel; the other three fields use IDs equal to their names.
   */
  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final IconFontTextView starNum;

  private LivePkGradeLeftViewBinding(@NonNull ConstraintLayout rootView,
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
    MethodTracer.i(97248);
    ConstraintLayout root = this.rootView;
    MethodTracer.o(97248);
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied and the view
   * is returned detached.
   */
  @NonNull
  public static LivePkGradeLeftViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(97245);
    LivePkGradeLeftViewBinding binding = inflate(inflater, null, false);
    MethodTracer.o(97245);
    return binding;
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to parent before bind
   * runs, so it stays attached even if bind throws.
   */
  @NonNull
  public static LivePkGradeLeftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97246);
    View root = inflater.inflate(R.layout.live_pk_grade_left_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LivePkGradeLeftViewBinding binding = bind(root);
    MethodTracer.o(97246);
    return binding;
  }

  @NonNull
  public static LivePkGradeLeftViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(97247);
    // name of the first required view that was not found
    String missingId;
    // missingId is set before each lookup, so a break reports the first missing view. For example,
    // if gradeStar is found but levelName is not, the message ends in "levelName" and the last two
    // IDs are never searched.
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

      // The cast to ConstraintLayout comes after the four lookups, so a root of another type fails
      // here with a ClassCastException.
      LivePkGradeLeftViewBinding binding = new LivePkGradeLeftViewBinding((ConstraintLayout) rootView,
          gradeStar, levelName, levelIcon, starNum);
      MethodTracer.o(97247);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(97247);
    throw exception;
  }
}
