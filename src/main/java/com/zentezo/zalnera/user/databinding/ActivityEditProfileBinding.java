/*
 * Binds the edit-profile layout to typed public fields, so callers reach its header, gallery frame
 * and nine info rows without doing their own lookups. The one-argument inflate delegates to the
 * three-argument one with no parent. That method inflates without attaching, optionally adds the
 * result to the parent, then passes the root to bind. bind is the only caller of the private
 * constructor: it resolves every child ID and either builds the binding or throws, naming the
 * first ID that is absent. Every public method pairs a MethodTracer.i call with an o call carrying
 * the same number on each exit.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Header header;

  @NonNull
  public final InfoChangeMoreItemView userAvatar;

  @NonNull
  public final InfoChangeMoreItemView userBirth;

  @NonNull
  public final FrameLayout userGalleryFragmentLayout;

  @NonNull
  public final InfoChangeMoreItemView userGender;

  @NonNull
  public final InfoChangeMoreItemView userLocation;

  @NonNull
  public final InfoChangeMoreItemView userName;

  @NonNull
  public final InfoChangeMoreItemView userPersonalTag;

  @NonNull
  public final InfoChangeMoreItemView userSignature;

  @NonNull
  public final InfoChangeMoreItemView userStar;

  @NonNull
  public final InfoChangeMoreItemView userVoice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * each field is assigned once and never changes.
   */
  private ActivityEditProfileBinding(@NonNull FrameLayout rootView, @NonNull Header header,
      @NonNull InfoChangeMoreItemView userAvatar, @NonNull InfoChangeMoreItemView userBirth,
      @NonNull FrameLayout userGalleryFragmentLayout, @NonNull InfoChangeMoreItemView userGender,
      @NonNull InfoChangeMoreItemView userLocation, @NonNull InfoChangeMoreItemView userName,
      @NonNull InfoChangeMoreItemView userPersonalTag,
      @NonNull InfoChangeMoreItemView userSignature, @NonNull InfoChangeMoreItemView userStar,
      @NonNull InfoChangeMoreItemView userVoice) {
    this.rootView = rootView;
    this.header = header;
    this.userAvatar = userAvatar;
    this.userBirth = userBirth;
    this.userGalleryFragmentLayout = userGalleryFragmentLayout;
    this.userGender = userGender;
    this.userLocation = userLocation;
    this.userName = userName;
    this.userPersonalTag = userPersonalTag;
    this.userSignature = userSignature;
    this.userStar = userStar;
    this.userVoice = userVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The tracer calls bracket a plain field read, so getRoot has no side effects beyond them.
    MethodTracer.i(84035);
    FrameLayout root = rootView;
    MethodTracer.o(84035);
    return root;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84032);
    // A null parent means the inflater has no parent from which to generate layout params for the
    // root.
    ActivityEditProfileBinding binding = inflate(inflater, null, false);
    MethodTracer.o(84032);
    return binding;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84033);
    // Passing false keeps the inflater from attaching, so the call returns the layout's own root
    // rather than the parent; any attachment is done explicitly below, so bind always receives
    // that root.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, because addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityEditProfileBinding binding = bind(root);
    MethodTracer.o(84033);
    return binding;
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    MethodTracer.i(84034);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // A break jumps past construction to the throw, with id still holding the name assigned just
    // before the failed lookup. Example: if R.id.user_birth is absent, header and userAvatar pass,
    // id is "userBirth" at the break, and the message ends in "userBirth".
    missingId: {
      id = "header";
      Header header = rootView.findViewById(R.id.header);
      if (header == null) {
        break missingId;
      }

      id = "userAvatar";
      InfoChangeMoreItemView userAvatar = rootView.findViewById(R.id.user_avatar);
      if (userAvatar == null) {
        break missingId;
      }

      id = "userBirth";
      InfoChangeMoreItemView userBirth = rootView.findViewById(R.id.user_birth);
      if (userBirth == null) {
        break missingId;
      }

      id = "userGalleryFragmentLayout";
      FrameLayout userGalleryFragmentLayout = rootView.findViewById(R.id.user_gallery_fragment_layout);
      if (userGalleryFragmentLayout == null) {
        break missingId;
      }

      id = "userGender";
      InfoChangeMoreItemView userGender = rootView.findViewById(R.id.user_gender);
      if (userGender == null) {
        break missingId;
      }

      id = "userLocation";
      InfoChangeMoreItemView userLocation = rootView.findViewById(R.id.user_location);
      if (userLocation == null) {
        break missingId;
      }

      id = "userName";
      InfoChangeMoreItemView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      id = "userPersonalTag";
      // This lookup uses the resource name userPersonalTag as written, while its neighbours use
      // snake-case names; renaming it in the layout means changing both this line and the reported
      // string above.
      InfoChangeMoreItemView userPersonalTag = rootView.findViewById(R.id.userPersonalTag);
      if (userPersonalTag == null) {
        break missingId;
      }

      id = "userSignature";
      InfoChangeMoreItemView userSignature = rootView.findViewById(R.id.user_signature);
      if (userSignature == null) {
        break missingId;
      }

      id = "userStar";
      InfoChangeMoreItemView userStar = rootView.findViewById(R.id.user_star);
      if (userStar == null) {
        break missingId;
      }

      id = "userVoice";
      InfoChangeMoreItemView userVoice = rootView.findViewById(R.id.user_voice);
      if (userVoice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the layout root to be a
      // FrameLayout; a root of any other type throws ClassCastException here, after every child
      // check has passed.
      ActivityEditProfileBinding binding = new ActivityEditProfileBinding((FrameLayout) rootView,
          header, userAvatar, userBirth, userGalleryFragmentLayout, userGender, userLocation,
          userName, userPersonalTag, userSignature, userStar, userVoice);
      MethodTracer.o(84034);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    // The exit call comes before the throw, so the failure path closes the MethodTracer.i entry
    // just as the success path does.
    MethodTracer.o(84034);
    throw exception;
  }
}
