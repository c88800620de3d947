/*
 * Binds the count-down layout's hour, minute and second digit views, their three unit labels and a
 * title to typed fields. inflate adds the layout's views straight into the given parent and then
 * calls bind on that parent, so the parent itself becomes the binding's root. bind resolves every
 * child by id before building the object, so a binding exists only when all seven views were
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. inflate
 * and bind each pair a MethodTracer.i call with MethodTracer.o on every exit, including throws.
 */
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

public final class SocialViewChatInteractiveTaskCountDownBinding implements ViewBinding {
  /**
   * Holds the view that bind was given; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView tvCountDownH;

  @NonNull
  public final PPIconFontTextView tvCountDownM;

  @NonNull
  public final PPIconFontTextView tvCountDownS;

  @NonNull
  public final AppCompatTextView tvCountDownTitle;

  @NonNull
  public final AppCompatTextView tvCountDownUnitH;

  @NonNull
  public final AppCompatTextView tvCountDownUnitM;

  @NonNull
  public final AppCompatTextView tvCountDownUnitS;

  /**
   * Private, so inside this class only bind creates instances, after every argument was found.
   */
  private SocialViewChatInteractiveTaskCountDownBinding(@NonNull View rootView,
      @NonNull PPIconFontTextView tvCountDownH, @NonNull PPIconFontTextView tvCountDownM,
      @NonNull PPIconFontTextView tvCountDownS, @NonNull AppCompatTextView tvCountDownTitle,
      @NonNull AppCompatTextView tvCountDownUnitH, @NonNull AppCompatTextView tvCountDownUnitM,
      @NonNull AppCompatTextView tvCountDownUnitS) {
    this.rootView = rootView;
    this.tvCountDownH = tvCountDownH;
    this.tvCountDownM = tvCountDownM;
    this.tvCountDownS = tvCountDownS;
    this.tvCountDownTitle = tvCountDownTitle;
    this.tvCountDownUnitH = tvCountDownUnitH;
    this.tvCountDownUnitM = tvCountDownUnitM;
    this.tvCountDownUnitS = tvCountDownUnitS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewChatInteractiveTaskCountDownBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Paired with a MethodTracer.o call using the same number before each return or throw below.
    MethodTracer.i(27599);
    // The annotation does not stop a null parent at run time; this check fails fast with the
    // message parent before inflation.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(27599);
      throw exception;
    }
    // The two-argument inflate attaches the new views to a non-null parent, so they become
    // parent's children and the returned view is not kept.
    inflater.inflate(R.layout.social_view_chat_interactive_task_count_down, parent);
    // bind must search parent, since the layout's children now live under it.
    SocialViewChatInteractiveTaskCountDownBinding viewBinding = bind(parent);
    MethodTracer.o(27599);
    return viewBinding;
  }

  @NonNull
  public static SocialViewChatInteractiveTaskCountDownBinding bind(@NonNull View rootView) {
    MethodTracer.i(27600);
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any break jumps past the constructor call to the error path, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.tvCountDownH;
      PPIconFontTextView tvCountDownH = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownH == null) {
        break missingId;
      }

      id = R.id.tvCountDownM;
      PPIconFontTextView tvCountDownM = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownM == null) {
        break missingId;
      }

      id = R.id.tvCountDownS;
      PPIconFontTextView tvCountDownS = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownS == null) {
        break missingId;
      }

      id = R.id.tvCountDownTitle;
      AppCompatTextView tvCountDownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTitle == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitH;
      AppCompatTextView tvCountDownUnitH = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownUnitH == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitM;
      AppCompatTextView tvCountDownUnitM = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownUnitM == null) {
        break missingId;
      }

      id = R.id.tvCountDownUnitS;
      AppCompatTextView tvCountDownUnitS = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownUnitS == null) {
        break missingId;
      }

      SocialViewChatInteractiveTaskCountDownBinding viewBinding = new SocialViewChatInteractiveTaskCountDownBinding(rootView, tvCountDownH, tvCountDownM, tvCountDownS, tvCountDownTitle, tvCountDownUnitH, tvCountDownUnitM, tvCountDownUnitS);
      MethodTracer.o(27600);
      return viewBinding;
    }
    // Example: if tvCountDownH and tvCountDownM resolve but tvCountDownS does not, id here is
    // R.id.tvCountDownS and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27600);
    throw exception;
  }
}
