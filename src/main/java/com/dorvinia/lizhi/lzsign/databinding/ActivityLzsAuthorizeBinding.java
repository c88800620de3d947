/*
 * Binds the authorization form layout to typed fields: text inputs, rounded image views, divider
 * lines, titles and three nested ItemLzsHintBinding groups. inflate loads the layout and passes
 * its root to bind, which checks each required id in a fixed order and wraps the three hint
 * containers in their own bindings. bind then either builds an instance holding every view or
 * throws a NullPointerException naming the first id it could not find. getRoot hands out the same
 * LinearLayout root that getRootLayout returns.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.lizhi.lzsign.wight.roundimageview.RoundedCornerImageView;

/**
 * Instances come only from bind, through the private constructor, so every field is set once, from
 * a layout that has passed all the lookups.
 */
public final class ActivityLzsAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * This is a nested binding over the cl_clear container rather than a view, so that container's
   * children are reached through this object instead of directly.
   */
  @NonNull
  public final ItemLzsHintBinding clClear;

  /**
   * Built the same way as clClear, from the cl_completed container.
   */
  @NonNull
  public final ItemLzsHintBinding clCompleted;

  /**
   * Built the same way, from the cl_light container.
   */
  @NonNull
  public final ItemLzsHintBinding clLight;

  /**
   * The five EditTexts are exposed as final fields only; bind checks that they exist but never
   * reads or checks their text.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etIdentityNumber;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final IconFontTextView ivBack;

  /**
   * Both of these images are RoundedCornerImageView, so the layout must use that class for these
   * ids, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedCornerImageView ivIdentityFace;

  @NonNull
  public final RoundedCornerImageView ivIdentitySignal;

  @NonNull
  public final ImageView ivNotLegalRepresentative;

  /**
   * line1 to line5 are typed as plain View, so bind checks only that each id exists, not which
   * class it has.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final RelativeLayout lyIdentityFace;

  @NonNull
  public final RelativeLayout lyIdentitySignal;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleAddress;

  @NonNull
  public final TextView titleIdentityCard;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleMail;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final TextView titleRequire;

  @NonNull
  public final TextView titleUpload;

  @NonNull
  public final TextView titleUsername;

  @NonNull
  public final TextView titlebarName;

  /**
   * Looked up among the root's descendants, so this is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvTipsIdCardFace;

  @NonNull
  public final TextView tvTipsIdCardSignal;

  /**
   * Stores references only and checks nothing, because bind has already made sure each argument is
   * non-null.
   */
  private ActivityLzsAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ItemLzsHintBinding clClear, @NonNull ItemLzsHintBinding clCompleted,
      @NonNull ItemLzsHintBinding clLight, @NonNull EditText etAddress,
      @NonNull EditText etIdentityNumber, @NonNull EditText etMail, @NonNull EditText etPhone,
      @NonNull EditText etUsername, @NonNull ImageView ivAgree, @NonNull IconFontTextView ivBack,
      @NonNull RoundedCornerImageView ivIdentityFace,
      @NonNull RoundedCornerImageView ivIdentitySignal,
      @NonNull ImageView ivNotLegalRepresentative, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull RelativeLayout lyIdentityFace, @NonNull RelativeLayout lyIdentitySignal,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleAddress,
      @NonNull TextView titleIdentityCard, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleMail, @NonNull TextView titlePhone, @NonNull TextView titleRequire,
      @NonNull TextView titleUpload, @NonNull TextView titleUsername,
      @NonNull TextView titlebarName, @NonNull LinearLayout topView,
      @NonNull TextView tvTipsIdCardFace, @NonNull TextView tvTipsIdCardSignal) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clClear = clClear;
    this.clCompleted = clCompleted;
    this.clLight = clLight;
    this.etAddress = etAddress;
    this.etIdentityNumber = etIdentityNumber;
    this.etMail = etMail;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.ivAgree = ivAgree;
    this.ivBack = ivBack;
    this.ivIdentityFace = ivIdentityFace;
    this.ivIdentitySignal = ivIdentitySignal;
    this.ivNotLegalRepresentative = ivNotLegalRepresentative;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.lyIdentityFace = lyIdentityFace;
    this.lyIdentitySignal = lyIdentitySignal;
    this.scrollView = scrollView;
    this.titleAddress = titleAddress;
    this.titleIdentityCard = titleIdentityCard;
    this.titleLayout = titleLayout;
    this.titleMail = titleMail;
    this.titlePhone = titlePhone;
    this.titleRequire = titleRequire;
    this.titleUpload = titleUpload;
    this.titleUsername = titleUsername;
    this.titlebarName = titlebarName;
    this.topView = topView;
    this.tvTipsIdCardFace = tvTipsIdCardFace;
    this.tvTipsIdCardSignal = tvTipsIdCardSignal;
  }

  /**
   * Returns the LinearLayout type so callers need no cast; getRoot returns the same object typed
   * as a View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * The entry and exit tracer calls share one number, and the exit call runs before the return.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(82769);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(82769);
    return linearLayout;
  }

  /**
   * Shorthand for inflate with no parent and no attach, so the root is not placed in any
   * container.
   */
  @NonNull
  public static ActivityLzsAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(82766);
    ActivityLzsAuthorizeBinding lzsAuthorizeBinding = inflate(inflater, null, false);
    MethodTracer.o(82766);
    return lzsAuthorizeBinding;
  }

  /**
   * The layout is always inflated with attachToRoot false, so the returned view is the layout's
   * root, which bind needs. The optional addView comes afterwards, and asking to attach with a
   * null parent throws a NullPointerException there.
   */
  @NonNull
  public static ActivityLzsAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(82767);
    View root = inflater.inflate(R.layout.activity_lzs_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLzsAuthorizeBinding lzsAuthorizeBind = bind(root);
    MethodTracer.o(82767);
    return lzsAuthorizeBind;
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds every id checked below and
   * its root is a LinearLayout.
   */
  @NonNull
  public static ActivityLzsAuthorizeBinding bind(@NonNull View rootView) {
    MethodTracer.i(82768);
    int id;
    // Checks run top to bottom and stop at the first miss; for example, if both et_mail and
    // et_phone are absent, the break happens at et_mail and only that id is reported.
    missingId: {
      id = R.id.btn_next;
      // Each found view is assigned to its declared type, so a view whose id matches but whose
      // class differs throws ClassCastException here instead of the missing-view error.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_clear;
      View clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }
      // ItemLzsHintBinding.bind runs as soon as its container is found, before any later id is
      // checked, and it receives the container view itself as that binding's root.
      ItemLzsHintBinding binding_clClear = ItemLzsHintBinding.bind(clClear);

      id = R.id.cl_completed;
      View clCompleted = ViewBindings.findChildViewById(rootView, id);
      if (clCompleted == null) {
        break missingId;
      }
      ItemLzsHintBinding binding_clCompleted = ItemLzsHintBinding.bind(clCompleted);

      id = R.id.cl_light;
      View clLight = ViewBindings.findChildViewById(rootView, id);
      if (clLight == null) {
        break missingId;
      }
      ItemLzsHintBinding binding_clLight = ItemLzsHintBinding.bind(clLight);

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_identity_number;
      EditText etIdentityNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdentityNumber == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_identity_face;
      RoundedCornerImageView ivIdentityFace = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityFace == null) {
        break missingId;
      }

      id = R.id.iv_identity_signal;
      RoundedCornerImageView ivIdentitySignal = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentitySignal == null) {
        break missingId;
      }

      id = R.id.iv_not_legal_representative;
      ImageView ivNotLegalRepresentative = ViewBindings.findChildViewById(rootView, id);
      if (ivNotLegalRepresentative == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ly_identity_face;
      RelativeLayout lyIdentityFace = ViewBindings.findChildViewById(rootView, id);
      if (lyIdentityFace == null) {
        break missingId;
      }

      id = R.id.ly_identity_signal;
      RelativeLayout lyIdentitySignal = ViewBindings.findChildViewById(rootView, id);
      if (lyIdentitySignal == null) {
        break missingId;
      }

      // The id looked up is scroolView while the field is scrollView; the layout must declare the
      // id with that exact spelling.
      id = R.id.scroolView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_address;
      TextView titleAddress = ViewBindings.findChildViewById(rootView, id);
      if (titleAddress == null) {
        break missingId;
      }

      id = R.id.title_identity_card;
      TextView titleIdentityCard = ViewBindings.findChildViewById(rootView, id);
      if (titleIdentityCard == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_mail;
      TextView titleMail = ViewBindings.findChildViewById(rootView, id);
      if (titleMail == null) {
        break missingId;
      }

      id = R.id.title_phone;
      TextView titlePhone = ViewBindings.findChildViewById(rootView, id);
      if (titlePhone == null) {
        break missingId;
      }

      id = R.id.title_require;
      TextView titleRequire = ViewBindings.findChildViewById(rootView, id);
      if (titleRequire == null) {
        break missingId;
      }

      id = R.id.title_upload;
      TextView titleUpload = ViewBindings.findChildViewById(rootView, id);
      if (titleUpload == null) {
        break missingId;
      }

      id = R.id.title_username;
      TextView titleUsername = ViewBindings.findChildViewById(rootView, id);
      if (titleUsername == null) {
        break missingId;
      }

      id = R.id.titlebar_name;
      TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
      if (titlebarName == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_tips_id_card_face;
      TextView tvTipsIdCardFace = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsIdCardFace == null) {
        break missingId;
      }

      id = R.id.tv_tips_id_card_signal;
      TextView tvTipsIdCardSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsIdCardSignal == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order; swapping two arguments of the same
      // type, such as two EditTexts, would still compile but would bind the wrong views. The
      // LinearLayout cast throws ClassCastException if the root is some other type.
      ActivityLzsAuthorizeBinding res = new ActivityLzsAuthorizeBinding((LinearLayout) rootView,
          btnNext, binding_clClear, binding_clCompleted, binding_clLight, etAddress,
          etIdentityNumber, etMail, etPhone, etUsername, ivAgree, ivBack, ivIdentityFace,
          ivIdentitySignal, ivNotLegalRepresentative, line1, line2, line3, line4, line5,
          lyIdentityFace, lyIdentitySignal, scrollView, titleAddress, titleIdentityCard,
          titleLayout, titleMail, titlePhone, titleRequire, titleUpload, titleUsername,
          titlebarName, topView, tvTipsIdCardFace, tvTipsIdCardSignal);
      MethodTracer.o(82768);
      return res;
    }
    // id still holds the last id assigned, which is the one whose lookup returned null;
    // getResourceName turns it into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace call runs before the throw, so the entry and exit calls stay paired on
    // failure too.
    MethodTracer.o(82768);
    throw e;
  }
}
