/*
 * Binds a ConstraintLayout root to four required text views. bind fetches each one by id beneath
 * the root, in the order change, content, title, not-change. A missing id stops the sequence and
 * becomes a NullPointerException naming it. When all four exist, bind builds the binding through
 * the private constructor, and callers use the public final fields and getRoot.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveDialogVoiceDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView voiceChangeTv;

  @NonNull
  public final TextView directionContentTv;

  @NonNull
  public final TextView directionTitleTv;

  @NonNull
  public final TextView voiceNotChangeTv;

  /**
   * Only bind calls this, after every lookup succeeded, so no field ends up null.
   */
  private LiveDialogVoiceDirectionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView voiceChangeTv, @NonNull TextView directionContentTv,
      @NonNull TextView directionTitleTv, @NonNull TextView voiceNotChangeTv) {
    this.rootLayout = rootLayout;
    this.voiceChangeTv = voiceChangeTv;
    this.directionContentTv = directionContentTv;
    this.directionTitleTv = directionTitleTv;
    this.voiceNotChangeTv = voiceNotChangeTv;
  }

  @NonNull
  public static LiveDialogVoiceDirectionBinding bind(@NonNull View rootView) {
    // Every return from or throw out of bind first calls MethodTracer.o with this same number.
    MethodTracer.i(21626);
    // id holds the view id currently looked up, so the error can name the missing one
    int id;
    missingId: {
      // Lookup order decides which id is reported. For example, with tvVoiceDirectionContent and
      // tvVoiceNotChange both absent, the message names tvVoiceDirectionContent.
      id = R.id.tvVoiceChange;
      TextView voiceChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceChangeTv == null) {
        break missingId;
      }

      id = R.id.tvVoiceDirectionContent;
      TextView directionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (directionContentTv == null) {
        break missingId;
      }

      // The id name is used exactly as the layout declares it, and the lookup succeeds only if
      // that name matches.
      id = R.id.tvVoiceDirectionTittle;
      TextView directionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (directionTitleTv == null) {
        break missingId;
      }

      id = R.id.tvVoiceNotChange;
      TextView voiceNotChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceNotChangeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      LiveDialogVoiceDirectionBinding binding = new LiveDialogVoiceDirectionBinding((ConstraintLayout) rootView,
          voiceChangeTv, directionContentTv, directionTitleTv, voiceNotChangeTv);
      MethodTracer.o(21626);
      return binding;
    }
    // This converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21626);
    throw e;
  }

  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * getRoot returns the same object as getRootLayout, typed as View.
   */
  @Override
  public View getRoot() {
    MethodTracer.i(21627);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(21627);
    return layout;
  }
}
