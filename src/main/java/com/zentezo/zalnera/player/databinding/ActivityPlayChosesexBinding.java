/*
 * Binds the activity_play_chosesex layout, rooted in a FrameLayout, to eight typed child views.
 * inflate creates the tree and hands it to bind, and bind can also be called directly on views
 * that are already inflated. bind fetches the children in a fixed order and returns a fully
 * populated holder with final fields, or throws NullPointerException naming the first one absent.
 * Every field is required, so the layout and these ids must stay in step.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ActivityPlayChosesexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Also a FrameLayout, found by fl_sex_root. findViewById checks the root too, so this can be the
   * root itself when the root has that id.
   */
  @NonNull
  public final FrameLayout flSexRoot;

  @NonNull
  public final TextView sexTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvMan;

  @NonNull
  public final TextView tvNoLimite;

  @NonNull
  public final TextView tvSure;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private ActivityPlayChosesexBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout flSexRoot,
      @NonNull TextView sexTitle, @NonNull TextView title, @NonNull TextView tvGirl,
      @NonNull TextView tvMan, @NonNull TextView tvNoLimite, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.flSexRoot = flSexRoot;
    this.sexTitle = sexTitle;
    this.title = title;
    this.tvGirl = tvGirl;
    this.tvMan = tvMan;
    this.tvNoLimite = tvNoLimite;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayChosesexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    MethodTracer.i(37416);
    ActivityPlayChosesexBinding activityPlayChosesexBinding = inflate(inflater, null, false);
    MethodTracer.o(37416);
    return activityPlayChosesexBinding;
  }

  @NonNull
  public static ActivityPlayChosesexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(37417);
    // attachToRoot stays false so the returned view is the layout root, which is what bind
    // expects; attaching to parent is handled separately.
    View root = inflater.inflate(R.layout.activity_play_chosesex, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPlayChosesexBinding activityPlayChosesexBinding = bind(root);
    MethodTracer.o(37417);
    return activityPlayChosesexBinding;
  }

  @NonNull
  public static ActivityPlayChosesexBinding bind(@NonNull View rootView) {
    MethodTracer.i(37418);
    // A missing view is reported by the name of its binding field.
    String missingId;
    missingId: {
      // Checks run from contentContainer to tvSure. For example, with tv_man absent after five
      // successful lookups, the exception reads Missing required view with ID: tvMan.
      LinearLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        missingId = "contentContainer";
        break missingId;
      }

      FrameLayout flSexRoot = rootView.findViewById(R.id.fl_sex_root);
      if (flSexRoot == null) {
        missingId = "flSexRoot";
        break missingId;
      }

      TextView sexTitle = rootView.findViewById(R.id.sex_title);
      if (sexTitle == null) {
        missingId = "sexTitle";
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      TextView tvGirl = rootView.findViewById(R.id.tv_girl);
      if (tvGirl == null) {
        missingId = "tvGirl";
        break missingId;
      }

      TextView tvMan = rootView.findViewById(R.id.tv_man);
      if (tvMan == null) {
        missingId = "tvMan";
        break missingId;
      }

      TextView tvNoLimite = rootView.findViewById(R.id.tv_no_limite);
      if (tvNoLimite == null) {
        missingId = "tvNoLimite";
        break missingId;
      }

      TextView tvSure = rootView.findViewById(R.id.tv_sure);
      if (tvSure == null) {
        missingId = "tvSure";
        break missingId;
      }

      // The FrameLayout cast comes after all eight lookups, so a wrong root class surfaces as
      // ClassCastException only once every child is present.
      ActivityPlayChosesexBinding activityPlayChosesexBinding = new ActivityPlayChosesexBinding((FrameLayout) rootView, contentContainer, flSexRoot, sexTitle, title, tvGirl, tvMan, tvNoLimite, tvSure);
      MethodTracer.o(37418);
      return activityPlayChosesexBinding;
    }
    // Only the break paths reach here, and each sets missingId first.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(37418);
    throw exception;
  }
}
