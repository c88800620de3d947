/*
 * Binds live_pk_grade_right_view_1 with the same four children and field types as the left grade
 * binding: gradeStar, levelName, pkLevel and starNum under a ConstraintLayout root. inflate
 * creates a detached root, optionally adds it to parent and binds it. bind checks each id in turn
 * and raises a NullPointerException with the resource name of the first absent child.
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

public final class LivePkGradeRightView1Binding implements ViewBinding {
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

  private LivePkGradeRightView1Binding(@NonNull ConstraintLayout rootView,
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
  public static LivePkGradeRightView1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22014);
    // The layout is inflated against parent without attaching, so the root handed to bind is the
    // layout's top view, and addView is the only place it joins parent.
    View root = inflater.inflate(R.layout.live_pk_grade_right_view_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      LivePkGradeRightView1Binding binding = LivePkGradeRightView1Binding.bind(root);
      MethodTracer.o(22014);
      return binding;

  }

  @NonNull
  public static LivePkGradeRightView1Binding bind(@NonNull View rootView) {
    MethodTracer.i(22015);
    int id;
    // Lookups run in a fixed order and stop at the first null. If levelName is missing, pkLevel
    // and starNum are never searched, and id still holds R.id.levelName when control reaches
    // getResourceName.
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

        LivePkGradeRightView1Binding binding = new LivePkGradeRightView1Binding((ConstraintLayout) rootView, gradeStar,
                levelName, pkLevel, starNum);
        MethodTracer.o(22015);
        return binding;
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(22015);
      throw nullPointerException;

  }
}
