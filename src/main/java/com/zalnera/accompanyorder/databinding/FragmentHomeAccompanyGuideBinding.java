/*
 * Gives typed access to the home accompany guide layout. bind looks up seven required child views
 * by resource id under a root view and, when all are found, builds an instance holding them along
 * with the root cast to ConstraintLayout. If any lookup returns null, bind throws a
 * NullPointerException that carries the resource name of the first missing view. getRoot returns
 * the stored root. MethodTracer.i and MethodTracer.o calls with matching numbers bracket both
 * methods.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class FragmentHomeAccompanyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPIconFontTextView closeButton;

  @NonNull
  public final ShapeTextView nextButton;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView guideTextView;

  @NonNull
  public final ViewPager2 guidePager;

  /**
   * Private and unchecked: bind is the only caller, and it passes only views that its lookups
   * found to be non-null.
   */
  private FragmentHomeAccompanyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPIconFontTextView closeButton, @NonNull ShapeTextView nextButton,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView titleImage,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView guideTextView,
      @NonNull ViewPager2 guidePager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.container = container;
    this.titleImage = titleImage;
    this.radioGroup = radioGroup;
    this.guideTextView = guideTextView;
    this.guidePager = guidePager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is read into a local so the exit trace can be recorded before the value is
    // returned.
    MethodTracer.i(42310);
    ConstraintLayout common = rootView;
    MethodTracer.o(42310);
    return common;
  }

  /**
   * Checks the views in field order, from btnClose to vpGuide, and stops at the first null. If
   * btnNext and vpGuide are both missing, for instance, only btnNext appears in the exception.
   */
  @NonNull
  public static FragmentHomeAccompanyGuideBinding bind(@NonNull View rootView) {
    MethodTracer.i(42309);
    // Kept outside the labelled block so the failing id is still available after the break.
    int id;
    missingId: {
      id = R.id.btnClose;
      PPIconFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ShapeTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tvGuideText;
      AppCompatTextView guideTextView = ViewBindings.findChildViewById(rootView, id);
      if (guideTextView == null) {
        break missingId;
      }

      id = R.id.vpGuide;
      ViewPager2 guidePager = ViewBindings.findChildViewById(rootView, id);
      if (guidePager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; a root of
      // another type then fails with ClassCastException and skips the exit trace.
      FragmentHomeAccompanyGuideBinding common = new FragmentHomeAccompanyGuideBinding((ConstraintLayout) rootView, closeButton,
          nextButton, container, titleImage, radioGroup, guideTextView, guidePager);
      MethodTracer.o(42309);
      return common;
    }
    // The numeric id is turned into its full resource name, such as one ending in id/radioGroup,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closing the trace before throwing keeps the i and o calls paired on the failure path too.
    MethodTracer.o(42309);
    throw nullPointerException;
  }
}
