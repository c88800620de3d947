/*
 * Binds the live_pk_grade_left_view_1 layout, a ConstraintLayout holding gradeStar and pkLevel
 * ImageViews, a levelName TextView and a starNum IconFontTextView, to final fields. inflate
 * produces a detached root, adds it to parent when attachToParent is true, and binds that root.
 * bind looks up the four children in declaration order and throws a NullPointerException naming
 * the first one missing, so each failure reports only one absent view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkGradeLeftView1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gradeStar;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final ImageView pkLevel;

  @NonNull
  public final IconFontTextView starNum;

  private LivePkGradeLeftView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gradeStar, @NonNull TextView levelName, @NonNull ImageView pkLevel,
      @NonNull IconFontTextView starNum) {
    this.rootView = rootView;
    this.gradeStar = gradeStar;
    this.levelName = levelName;
    this.pkLevel = pkLevel;
    this.starNum = starNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkGradeLeftView1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22010);
    // With attachToParent false, the caller gets a bound view that has layout parameters from
    // parent but no parent yet, and must add getRoot itself.
    View root = inflater.inflate(R.layout.live_pk_grade_left_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      LivePkGradeLeftView1Binding binding = LivePkGradeLeftView1Binding.bind(root);
      MethodTracer.o(22010);
      return binding;

  }

  @NonNull
  public static LivePkGradeLeftView1Binding bind(@NonNull View rootView) {
    MethodTracer.i(22011);
    int id;
    // id is reassigned before each lookup and read after the block. If gradeStar, levelName and
    // pkLevel exist but starNum does not, the fourth break leaves id as R.id.starNum and the
    // message shows its resource name.
    missingId: {
      id = R.id.gradeStar;
      ImageView gradeStar = ViewBindings.findChildViewById(rootView, id);
      if (gradeStar == null) {
        break missingId;
      }

      id = R.id.levelName;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.pkLevel;
      ImageView pkLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkLevel == null) {
        break missingId;
      }

      id = R.id.starNum;
      IconFontTextView starNum = ViewBindings.findChildViewById(rootView, id);
      if (starNum == null) {
        break missingId;
      }

        // Only reached when all four lookups returned views.
        LivePkGradeLeftView1Binding binding = new LivePkGradeLeftView1Binding((ConstraintLayout) rootView, gradeStar,
                levelName, pkLevel, starNum);
        MethodTracer.o(22011);
        return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(22011);
      throw nullPointerException;

  }
}
