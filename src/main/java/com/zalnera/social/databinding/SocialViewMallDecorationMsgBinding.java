package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Typed references to the social_view_mall_decoration_msg layout, which mixes images, texts, a
 * ConstraintLayout Group and a plain View, each required to be present.
 */
public final class SocialViewMallDecorationMsgBinding implements ViewBinding {
  /**
   * Same object as rootContainer, because bind passes the cast rootView for both constructor
   * arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ConstraintLayout clDecoration;

  @NonNull
  public final Group groupToMall;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ImageView ivDecorationBg;

  @NonNull
  public final ImageView ivToMall;

  @NonNull
  public final IconFontTextView tvDecorationName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final IconFontTextView tvNickname;

  @NonNull
  public final IconFontTextView tvTitle;

  @NonNull
  public final TextView tvToMall;

  @NonNull
  public final View viewDecorationBg;

  private SocialViewMallDecorationMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout clDecoration, @NonNull Group groupToMall,
      @NonNull ImageView ivDecoration, @NonNull ImageView ivDecorationBg,
      @NonNull ImageView ivToMall, @NonNull IconFontTextView tvDecorationName,
      @NonNull TextView tvDesc, @NonNull IconFontTextView tvNickname,
      @NonNull IconFontTextView tvTitle, @NonNull TextView tvToMall, @NonNull View viewDecorationBg) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.clDecoration = clDecoration;
    this.groupToMall = groupToMall;
    this.ivDecoration = ivDecoration;
    this.ivDecorationBg = ivDecorationBg;
    this.ivToMall = ivToMall;
    this.tvDecorationName = tvDecorationName;
    this.tvDesc = tvDesc;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvToMall = tvToMall;
    this.viewDecorationBg = viewDecorationBg;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27642);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27642);
    return constraintLayout;
  }

  @NonNull
  public static SocialViewMallDecorationMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27640);
    // The view is inflated unattached and added by hand only when attachToParent is true, so the
    // value passed on to bind is always the layout root; a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.social_view_mall_decoration_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewMallDecorationMsgBinding bind = bind(root);
    MethodTracer.o(27640);
    return bind;
  }

  @NonNull
  public static SocialViewMallDecorationMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27641);
    int id;
    // The block exits either by returning a finished binding or by break; id always holds the id
    // of the view being checked, so after a break it names the missing one.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child id is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.clDecoration;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment; a view of another type under this id gives ClassCastException, not the
      // NullPointerException below.
      ConstraintLayout clDecoration = ViewBindings.findChildViewById(rootView, id);
      if (clDecoration == null) {
        break missingId;
      }

      id = R.id.groupToMall;
      // A Group is a ConstraintLayout helper with no drawing of its own; it still has to exist
      // under groupToMall or binding fails.
      Group groupToMall = ViewBindings.findChildViewById(rootView, id);
      if (groupToMall == null) {
        break missingId;
      }

      id = R.id.ivDecoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.ivDecorationBg;
      ImageView ivDecorationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDecorationBg == null) {
        break missingId;
      }

      id = R.id.ivToMall;
      ImageView ivToMall = ViewBindings.findChildViewById(rootView, id);
      if (ivToMall == null) {
        break missingId;
      }

      id = R.id.tvDecorationName;
      IconFontTextView tvDecorationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDecorationName == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      IconFontTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IconFontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToMall;
      TextView tvToMall = ViewBindings.findChildViewById(rootView, id);
      if (tvToMall == null) {
        break missingId;
      }

      id = R.id.viewDecorationBg;
      View viewDecorationBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDecorationBg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since several share a
      // type (three IconFontTextView, three ImageView) and a swap would still compile.
      SocialViewMallDecorationMsgBinding oSocialViewMallDecorationMsgBinding = new SocialViewMallDecorationMsgBinding((ConstraintLayout) rootView,
          rootContainer, clDecoration, groupToMall, ivDecoration, ivDecorationBg, ivToMall, tvDecorationName,
          tvDesc, tvNickname, tvTitle, tvToMall, viewDecorationBg);
      MethodTracer.o(27641);
      return oSocialViewMallDecorationMsgBinding;
    }
    // For example, if tvToMall is absent while all earlier lookups succeed, id is R.id.tvToMall
    // here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed before the throw so the failure path also leaves the MethodTracer pair
    // balanced.
    MethodTracer.o(27641);
    throw e;
  }
}
