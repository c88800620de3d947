/*
 * Connects UserProfileChangeUserInfoActivity to its views with ButterKnife. The constructor finds
 * the header, the gallery container and ten InfoChangeMoreItemView rows by id and writes them into
 * the activity's fields. Nine of those rows also get a debounced click listener that forwards to
 * the activity's onViewClicked, and the binder keeps those nine views so unbind can remove the
 * listeners. unbind clears the activity's fields and listeners, and it may run only once per
 * binder.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class UserProfileChangeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private UserProfileChangeUserInfoActivity target;

  /**
   * Each clickable row is also held as a plain View, so unbind can detach its listener after the
   * activity's typed field has been nulled.
   */
  private View userNameView;
  private View userGenderView;
  private View userBirthView;
  private View userLocationView;
  private View userSignatureView;
  private View userAvatarView;
  private View userVoiceView;
  private View userStarView;
  private View userPersonalTagView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or the required lookups below fail.
   */
  @UiThread
  public UserProfileChangeUserInfoActivity_ViewBinding(
    UserProfileChangeUserInfoActivity target
  ) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here throws when the id is absent or the view has the wrong type, and the quoted
   * field description goes into the message. A layout missing one of these ids therefore fails at
   * construction instead of leaving a null field to be hit later.
   */
  @UiThread
  public UserProfileChangeUserInfoActivity_ViewBinding(
    final UserProfileChangeUserInfoActivity target,
    View source
  ) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mUserGalleryFragmentLayout = Utils.findRequiredViewAsType(source, R.id.user_gallery_fragment_layout, "field 'mUserGalleryFragmentLayout'", FrameLayout.class);
    View view;
    // The view is fetched untyped first so the same object can be cast into the activity field and
    // also receive the click listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", InfoChangeMoreItemView.class);
    userNameView = view;
    // The listener calls onViewClicked with the clicked view, so the activity tells the nine rows
    // apart by the view it receives; DebouncingOnClickListener drops repeat clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(77280);
        target.onViewClicked(v);
        MethodTracer.o(77280);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gender, "field 'mUserGender' and method 'onViewClicked'");
    target.mUserGender = Utils.castView(view, R.id.user_gender, "field 'mUserGender'", InfoChangeMoreItemView.class);
    userGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(84450);
        target.onViewClicked(v);
        MethodTracer.o(84450);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birth, "field 'mUserBirth' and method 'onViewClicked'");
    target.mUserBirth = Utils.castView(view, R.id.user_birth, "field 'mUserBirth'", InfoChangeMoreItemView.class);
    userBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(83785);
        target.onViewClicked(v);
        MethodTracer.o(83785);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location, "field 'mUserLocation' and method 'onViewClicked'");
    target.mUserLocation = Utils.castView(view, R.id.user_location, "field 'mUserLocation'", InfoChangeMoreItemView.class);
    userLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(77030);
        target.onViewClicked(v);
        MethodTracer.o(77030);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_signature, "field 'mUserSignature' and method 'onViewClicked'");
    target.mUserSignature = Utils.castView(view, R.id.user_signature, "field 'mUserSignature'", InfoChangeMoreItemView.class);
    userSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(78510);
        target.onViewClicked(v);
        MethodTracer.o(78510);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'onViewClicked'");
    target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", InfoChangeMoreItemView.class);
    userAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(77120);
        target.onViewClicked(v);
        MethodTracer.o(77120);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_voice, "field 'mUserVoice' and method 'onViewClicked'");
    target.mUserVoice = Utils.castView(view, R.id.user_voice, "field 'mUserVoice'", InfoChangeMoreItemView.class);
    userVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(86296);
        target.onViewClicked(v);
        MethodTracer.o(86296);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_star, "field 'mUserStar' and method 'onViewClicked'");
    target.mUserStar = Utils.castView(view, R.id.user_star, "field 'mUserStar'", InfoChangeMoreItemView.class);
    userStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(86593);
        target.onViewClicked(v);
        MethodTracer.o(86593);
      }
    });
    view = Utils.findRequiredView(source, R.id.userPersonalTag, "field 'mUserPersonTag' and method 'onViewClicked'");
    target.mUserPersonTag = Utils.castView(view, R.id.userPersonalTag, "field 'mUserPersonTag'", InfoChangeMoreItemView.class);
    userPersonalTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(85520);
        target.onViewClicked(v);
        MethodTracer.o(85520);
      }
    });
    // This row gets no click listener and no View field here, so unbind only nulls its activity
    // field.
    target.mUserSwitchRegisterDays = Utils.findRequiredViewAsType(source, R.id.userShowRegisterDays, "field 'mUserSwitchRegisterDays'", InfoChangeMoreItemView.class);
  }

  /**
   * The target is copied to a local and this.target is cleared before anything else, so a second
   * call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(86516);
    UserProfileChangeUserInfoActivity target = this.target;
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(86516);
      throw ex;
    }
    this.target = null;

    // Releases the activity's references to the view tree; activity code that reads these fields
    // after unbind sees null.
    target.mHeader = null;
    target.mUserGalleryFragmentLayout = null;
    target.mUserName = null;
    target.mUserGender = null;
    target.mUserBirth = null;
    target.mUserLocation = null;
    target.mUserSignature = null;
    target.mUserAvatar = null;
    target.mUserVoice = null;
    target.mUserStar = null;
    target.mUserPersonTag = null;
    target.mUserSwitchRegisterDays = null;

    // Each listener captures the activity, so the listeners are removed first, and then the stored
    // views are dropped to release this binder's own references.
    userNameView.setOnClickListener(null);
    userNameView = null;
    userGenderView.setOnClickListener(null);
    userGenderView = null;
    userBirthView.setOnClickListener(null);
    userBirthView = null;
    userLocationView.setOnClickListener(null);
    userLocationView = null;
    userSignatureView.setOnClickListener(null);
    userSignatureView = null;
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    userVoiceView.setOnClickListener(null);
    userVoiceView = null;
    userStarView.setOnClickListener(null);
    userStarView = null;
    userPersonalTagView.setOnClickListener(null);
    userPersonalTagView = null;
    MethodTracer.o(86516);
  }
}
