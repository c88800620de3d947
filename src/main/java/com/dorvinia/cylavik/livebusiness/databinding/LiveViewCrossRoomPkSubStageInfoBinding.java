/*
 * Wraps the views of the cross-room PK sub-stage layout in one object, with five public fields
 * giving typed access to its children. inflate() adds the layout's views into a required parent
 * and then calls bind() on that parent, so the parent itself becomes the root. bind() resolves
 * each child id under that root and either builds the binding or throws, naming the first id it
 * could not find. Every field is set once in the constructor and never reassigned.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewCrossRoomPkSubStageInfoBinding implements ViewBinding {
  /**
   * The view passed to bind(). After inflate() this is the caller's parent ViewGroup, not a newly
   * created layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStageAction;

  @NonNull
  public final ImageView ivStageTitle;

  @NonNull
  public final PPIconFontTextView tvPlayRule;

  @NonNull
  public final PPIconFontTextView tvStageCountdown;

  @NonNull
  public final TextView tvStageDesc;

  /**
   * Private, so instances come only from bind(), which has already checked that every argument was
   * found.
   */
  private LiveViewCrossRoomPkSubStageInfoBinding(@NonNull View rootView,
      @NonNull ImageView ivStageAction, @NonNull ImageView ivStageTitle,
      @NonNull PPIconFontTextView tvPlayRule, @NonNull PPIconFontTextView tvStageCountdown,
      @NonNull TextView tvStageDesc) {
    this.rootView = rootView;
    this.ivStageAction = ivStageAction;
    this.ivStageTitle = ivStageTitle;
    this.tvPlayRule = tvPlayRule;
    this.tvStageCountdown = tvStageCountdown;
    this.tvStageDesc = tvStageDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewCrossRoomPkSubStageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The entry and exit tracer calls use the same number, and each way out of the method,
    // including the throw, calls o() first.
    MethodTracer.i(22227);
    // The parameter is marked @Nullable, but a null parent is rejected with a NullPointerException
    // naming it, because the inflated views need a container to be added into.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22227);
      throw exception;
    } else {
      // The two-argument inflate attaches the inflated views to parent. Its return value is not
      // kept, since bind() searches parent directly.
      inflater.inflate(R.layout.live_view_cross_room_pk_sub_stage_info, parent);
      LiveViewCrossRoomPkSubStageInfoBinding binding = bind(parent);
      MethodTracer.o(22227);
      return binding;
    }
  }

  @NonNull
  public static LiveViewCrossRoomPkSubStageInfoBinding bind(@NonNull View rootView) {
    MethodTracer.i(22228);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labeled block skips construction and falls through to the error path,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.ivStageAction;
      ImageView ivStageAction = ViewBindings.findChildViewById(rootView, id);
      if (ivStageAction == null) {
        break missingId;
      }

      id = R.id.ivStageTitle;
      ImageView ivStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivStageTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayRule;
      PPIconFontTextView tvPlayRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRule == null) {
        break missingId;
      }

      id = R.id.tvStageCountdown;
      PPIconFontTextView tvStageCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvStageCountdown == null) {
        break missingId;
      }

      id = R.id.tvStageDesc;
      TextView tvStageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStageDesc == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which is what lets every field
      // be @NonNull.
      LiveViewCrossRoomPkSubStageInfoBinding binding = new LiveViewCrossRoomPkSubStageInfoBinding(rootView, ivStageAction,
          ivStageTitle, tvPlayRule, tvStageCountdown, tvStageDesc);
      MethodTracer.o(22228);
      return binding;
    }
    // Turns the numeric id into its resource name, so the message shows the id as declared rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22228);
    throw e;
  }
}
