/*
 * Binds the social_view_mall_decoration_msg_v2 layout, which carries the same views as the first
 * decoration message plus a RecyclerView, to typed final fields. inflate creates the layout
 * unattached, optionally adds it to the parent, and delegates to bind; bind resolves every child
 * id in order and builds the instance through the private constructor. A missing child stops bind
 * at the first gap with a NullPointerException naming that id. The root ConstraintLayout is stored
 * twice, as rootView and rootContainer, and is what getRoot returns.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Holds fourteen view references; only rvSuitDecoration is absent from the non-V2 decoration
 * binding.
 */
public final class SocialViewMallDecorationMsgV2Binding implements ViewBinding {
  /**
   * Returned by getRoot through getRootLayout; it is the same ConstraintLayout instance as
   * rootContainer.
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

  /**
   * Bound like any other child: bind only checks that it exists and attaches no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvSuitDecoration;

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

  private SocialViewMallDecorationMsgV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull ConstraintLayout clDecoration, @NonNull Group groupToMall,
      @NonNull ImageView ivDecoration, @NonNull ImageView ivDecorationBg,
      @NonNull ImageView ivToMall, @NonNull RecyclerView rvSuitDecoration,
      @NonNull IconFontTextView tvDecorationName, @NonNull TextView tvDesc,
      @NonNull IconFontTextView tvNickname, @NonNull IconFontTextView tvTitle,
      @NonNull TextView tvToMall, @NonNull View viewDecorationBg) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.clDecoration = clDecoration;
    this.groupToMall = groupToMall;
    this.ivDecoration = ivDecoration;
    this.ivDecorationBg = ivDecorationBg;
    this.ivToMall = ivToMall;
    this.rvSuitDecoration = rvSuitDecoration;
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
    // Number 27646 is this method's trace tag; it must match between the i and o calls for the
    // pair to close.
    MethodTracer.i(27646);
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(27646);
    return constraintLayout;
  }

  @NonNull
  public static SocialViewMallDecorationMsgV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27644);
    // Passing false keeps the inflater from attaching, so the returned root is the layout itself;
    // the manual addView then attaches it only when asked, and requires parent to be non-null in
    // that case.
    View root = inflater.inflate(R.layout.social_view_mall_decoration_msg_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialViewMallDecorationMsgV2Binding bind = bind(root);
    MethodTracer.o(27644);
    return bind;
  }

  @NonNull
  public static SocialViewMallDecorationMsgV2Binding bind(@NonNull View rootView) {
    MethodTracer.i(27645);
    int id;
    // All lookups share the single id variable: it is overwritten before each search, which lets
    // the code after the block report exactly which view was missing.
    missingId: {
      // Root cast happens first; a root of any other class throws ClassCastException before any
      // lookup or trace close.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.clDecoration;
      ConstraintLayout clDecoration = ViewBindings.findChildViewById(rootView, id);
      if (clDecoration == null) {
        break missingId;
      }

      id = R.id.groupToMall;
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

      id = R.id.rvSuitDecoration;
      // Inserted between ivToMall and tvDecorationName, so a layout missing both rvSuitDecoration
      // and a later view reports rvSuitDecoration.
      RecyclerView rvSuitDecoration = ViewBindings.findChildViewById(rootView, id);
      if (rvSuitDecoration == null) {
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

      // rootView is cast again for the first argument; it and rootContainer refer to the same
      // view, so both fields alias one root.
      SocialViewMallDecorationMsgV2Binding oSocialViewMallDecorationMsgV2Binding = new SocialViewMallDecorationMsgV2Binding((ConstraintLayout) rootView,
          rootContainer, clDecoration, groupToMall, ivDecoration, ivDecorationBg, ivToMall, rvSuitDecoration,
          tvDecorationName, tvDesc, tvNickname, tvTitle, tvToMall, viewDecorationBg);
      MethodTracer.o(27645);
      return oSocialViewMallDecorationMsgV2Binding;
    }
    // getResourceName builds the package:type/entry form of the missing id, e.g. a missing
    // tvNickname ends the message with id/tvNickname.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before throwing so failure keeps the i/o calls paired.
    MethodTracer.o(27645);
    throw e;
  }
}
