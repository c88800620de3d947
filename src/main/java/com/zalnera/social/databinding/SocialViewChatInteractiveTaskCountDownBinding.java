package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.social.R;

/**
 * Binding for a layout whose root is a merge-style parent: the root view is the parent passed to
 * inflate, not a view created here.
 */
public final class SocialViewChatInteractiveTaskCountDownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView hourCountDown;

  @NonNull
  public final PPIconFontTextView minuteCountDown;

  @NonNull
  public final PPIconFontTextView secondCountDown;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView hourUnit;

  @NonNull
  public final AppCompatTextView minuteUnit;

  @NonNull
  public final AppCompatTextView secondUnit;

  private SocialViewChatInteractiveTaskCountDownBinding(@NonNull View rootView,
      @NonNull PPIconFontTextView hourCountDown, @NonNull PPIconFontTextView minuteCountDown,
      @NonNull PPIconFontTextView secondCountDown, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView hourUnit, @NonNull AppCompatTextView minuteUnit,
      @NonNull AppCompatTextView secondUnit) {
    this.rootView = rootView;
    this.hourCountDown = hourCountDown;
    this.minuteCountDown = minuteCountDown;
    this.secondCountDown = secondCountDown;
    this.titleText = titleText;
    this.hourUnit = hourUnit;
    this.minuteUnit = minuteUnit;
    this.secondUnit = secondUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewChatInteractiveTaskCountDownBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Every exit, normal or thrown, closes the tracer entry opened here with the same number, so
    // the check and the throw sit between the two calls.
    MethodTracer.i(27599);
    // Checked explicitly despite the annotation, because inflating into a null parent would leave
    // bind with nothing to search.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27599);
      throw exception;
    }
    // Children are added straight into parent, so parent itself becomes the root handed to bind.
    inflater.inflate(R.layout.social_view_chat_interactive_task_count_down, parent);
    SocialViewChatInteractiveTaskCountDownBinding viewBinding = bind(parent);
    MethodTracer.o(27599);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatInteractiveTaskCountDownBinding bind(@NonNull View rootView) {
    MethodTracer.i(27600);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvCountDownH;
      PPIconFontTextView hourCountDown = ViewBindings.findChildViewById(rootView, id);
      if (hourCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownM;
      PPIconFontTextView minuteCountDown = ViewBindings.findChildViewById(rootView, id);
      if (minuteCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownS;
      PPIconFontTextView secondCountDown = ViewBindings.findChildViewById(rootView, id);
      if (secondCountDown == null) {
        break missingId;
      }

      id = R.id.tvCountDownTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitH;
      AppCompatTextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitM;
      AppCompatTextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitS;
      AppCompatTextView secondUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondUnit == null) {
        break missingId;
      }

      // Reached only when all seven children were found; any missing one jumps past this to the
      // error below.
      SocialViewChatInteractiveTaskCountDownBinding viewBinding = new SocialViewChatInteractiveTaskCountDownBinding(rootView, hourCountDown, minuteCountDown, secondCountDown, titleText, hourUnit, minuteUnit, secondUnit);
      MethodTracer.o(27600);
      return viewBinding;
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27600);
    throw exception;
  }
}
