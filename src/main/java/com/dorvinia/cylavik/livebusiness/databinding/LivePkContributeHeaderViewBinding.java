/*
 * Binds a ConstraintLayout-rooted layout holding an avatar ImageView and a levelNum
 * IconFontTextView to final fields. inflate uses parent only for layout parameters, adds the root
 * to parent when asked, and passes the new root to bind. bind resolves the two children in order
 * and throws a NullPointerException naming the first one absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LivePkContributeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final IconFontTextView levelNum;

  private LivePkContributeHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull IconFontTextView levelNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.levelNum = levelNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkContributeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(21998);
    // Passing false stops the inflater from attaching, so attachToParent alone decides attachment,
    // and the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.live_pk_contribute_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LivePkContributeHeaderViewBinding binding = LivePkContributeHeaderViewBinding.bind(root);
    MethodTracer.o(21998);
    return binding;

  }

  @NonNull
  public static LivePkContributeHeaderViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21999);
    int id;
    missingId: {
      // The avatar field is filled from the view with id iv_avatar, not from an id named avatar.
      id = R.id.iv_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.levelNum;
      IconFontTextView levelNum = ViewBindings.findChildViewById(rootView, id);
      if (levelNum == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A wrong root type therefore surfaces as
      // a ClassCastException, while a missing child surfaces as the NullPointerException below.
      LivePkContributeHeaderViewBinding binding =  new LivePkContributeHeaderViewBinding((ConstraintLayout) rootView, avatar,
          levelNum);
      MethodTracer.o(21999);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =  new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(21999);
      throw nullPointerException;

  }
}
