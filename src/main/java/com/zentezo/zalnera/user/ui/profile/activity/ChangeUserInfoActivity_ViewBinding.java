/*
 * Connects a ChangeUserInfoActivity to its layout. The constructor looks up each view by id, casts
 * it to the field's type and assigns it to the activity. For the nine info rows it also installs a
 * click handler that forwards to target.onViewClicked, and it keeps references to those nine views
 * here so unbind can detach their handlers. unbind reverses all of this once, clearing the
 * activity's fields and the listeners, and a second call throws. The header and gallery container
 * are assigned but get no click handler, so no reference to them is kept.
 */
package com.zentezo.zalnera.user.ui.profile.activity;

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
import com.zentezo.zalnera.user.ui.view.InfoChangeMoreItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class ChangeUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ChangeUserInfoActivity target;

  /**
   * Each of these holds a row view whose click listener unbind must remove.
   */
  private View nameView;
  private View genderView;
  private View birthView;
  private View locationView;
  private View signatureView;
  private View avatarView;
  private View voiceView;
  private View starView;
  private View personalTagView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The content layout must already be set, or the required lookups fail.
   */
  @UiThread
  public ChangeUserInfoActivity_ViewBinding(ChangeUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final ChangeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's Utils throw an IllegalStateException that quotes the description string when
    // the id is not found or the view has the wrong type.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
    target.mUserGalleryFragmentLayout = Utils.findRequiredViewAsType(source, R.id.user_gallery_fragment_layout,
        "field 'mUserGalleryFragmentLayout'", FrameLayout.class);
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.user_name, "field 'mUserName' and method 'onViewClicked'");
    target.mUserName = Utils.castView(view, R.id.user_name, "field 'mUserName'", InfoChangeMoreItemView.class);
    nameView = view;
    // Butter Knife's debouncing ignores further clicks, on this or any other debounced view, until
    // a re-enable task posted to the main thread has run, so a quick double tap calls
    // onViewClicked once. All nine rows call the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(88393);
        target.onViewClicked(v);
        MethodTracer.o(88393);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_gender, "field 'mUserGender' and method 'onViewClicked'");
    target.mUserGender = Utils.castView(view, R.id.user_gender, "field 'mUserGender'", InfoChangeMoreItemView.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(87349);
        target.onViewClicked(v);
        MethodTracer.o(87349);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birth, "field 'mUserBirth' and method 'onViewClicked'");
    target.mUserBirth = Utils.castView(view, R.id.user_birth, "field 'mUserBirth'", InfoChangeMoreItemView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(92565);
        target.onViewClicked(v);
        MethodTracer.o(92565);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_location, "field 'mUserLocation' and method 'onViewClicked'");
    target.mUserLocation = Utils.castView(view, R.id.user_location, "field 'mUserLocation'", InfoChangeMoreItemView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(88406);
        target.onViewClicked(v);
        MethodTracer.o(88406);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_signature, "field 'mUserSignature' and method 'onViewClicked'");
    target.mUserSignature = Utils.castView(view, R.id.user_signature, "field 'mUserSignature'", InfoChangeMoreItemView.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(83659);
        target.onViewClicked(v);
        MethodTracer.o(83659);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar' and method 'onViewClicked'");
    target.mUserAvatar = Utils.castView(view, R.id.user_avatar, "field 'mUserAvatar'", InfoChangeMoreItemView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(83661);
        target.onViewClicked(v);
        MethodTracer.o(83661);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_voice, "field 'mUserVoice' and method 'onViewClicked'");
    target.mUserVoice = Utils.castView(view, R.id.user_voice, "field 'mUserVoice'", InfoChangeMoreItemView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(91139);
        target.onViewClicked(v);
        MethodTracer.o(91139);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_star, "field 'mUserStar' and method 'onViewClicked'");
    target.mUserStar = Utils.castView(view, R.id.user_star, "field 'mUserStar'", InfoChangeMoreItemView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(88867);
        target.onViewClicked(v);
        MethodTracer.o(88867);
      }
    });
    // The last of the nine clickable rows; keeping its view lets unbind detach the handler.
    view = Utils.findRequiredView(source, R.id.userPersonalTag, "field 'mUserPersonTag' and method 'onViewClicked'");
    target.mUserPersonTag = Utils.castView(view, R.id.userPersonalTag, "field 'mUserPersonTag'", InfoChangeMoreItemView.class);
    personalTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MethodTracer.i(90794);
        target.onViewClicked(v);
        MethodTracer.o(90794);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(92707);
    ChangeUserInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) {
      IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(92707);
      throw exception;
    }
    // Nulled before the fields are cleared, so this instance counts as unbound from this point on.
    this.target = null;

    // After this the activity's view fields are null, so the activity must not touch them.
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

    // Each listener captured target, so removing them stops the row views from keeping the
    // activity reachable.
    nameView.setOnClickListener(null);
    nameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    starView.setOnClickListener(null);
    starView = null;
    personalTagView.setOnClickListener(null);
    personalTagView = null;
    MethodTracer.o(92707);
  }
}
