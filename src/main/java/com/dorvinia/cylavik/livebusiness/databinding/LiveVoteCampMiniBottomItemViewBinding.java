/*
 * Gives typed access to the five children of the live_vote_camp_mini_bottom_item_view layout.
 * inflate places the layout inside the given parent and binds against that parent, so the
 * binding's root is the parent. bind looks the children up by id in a fixed order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.NoPaddingSingleLineTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveVoteCampMiniBottomItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivLeadIcon;

  @NonNull
  public final NoPaddingSingleLineTextView tvCampName;

  @NonNull
  public final PPIconFontTextView tvCampScore;

  private LiveVoteCampMiniBottomItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivLeadIcon, @NonNull NoPaddingSingleLineTextView tvCampName,
      @NonNull PPIconFontTextView tvCampScore) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivFlag = ivFlag;
    this.ivLeadIcon = ivLeadIcon;
    this.tvCampName = tvCampName;
    this.tvCampScore = tvCampScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVoteCampMiniBottomItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22434);
    // parent is checked at runtime despite @NonNull, with the tracer exit recorded before the
    // exception.
    if (parent == null) {
    NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22434);
      throw nullPointerException;
    }
    // The content is attached to parent here, so the lookups in bind find the children among
    // parent's descendants.
    inflater.inflate(R.layout.live_vote_camp_mini_bottom_item_view, parent);
    LiveVoteCampMiniBottomItemViewBinding view = bind(parent);
  MethodTracer.o(22434);
    return view;

  }

  @NonNull
  public static LiveVoteCampMiniBottomItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(22435);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // Example: if only tvCampScore is absent, four lookups succeed, the break leaves id at
    // R.id.tvCampScore, and the message ends with that resource name.
    missingId: {
      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivLeadIcon;
      AppCompatImageView ivLeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeadIcon == null) {
        break missingId;
      }

      id = R.id.tvCampName;
      NoPaddingSingleLineTextView tvCampName = ViewBindings.findChildViewById(rootView, id);
      if (tvCampName == null) {
        break missingId;
      }

      id = R.id.tvCampScore;
      // The layout must hold a PPIconFontTextView or subclass under this id; a view of another
      // class fails with ClassCastException at the assignment rather than reaching the null check.
      PPIconFontTextView tvCampScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCampScore == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, so every field of the new
      // binding is set.
      LiveVoteCampMiniBottomItemViewBinding view = new LiveVoteCampMiniBottomItemViewBinding(rootView, ivBg, ivFlag,
          ivLeadIcon, tvCampName, tvCampScore);
      MethodTracer.o(22435);
      return view;
    }
    // The failed id's resource name is resolved from the root's resources and put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22435);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
