/*
 * Binds the view_live_room_user_fans_item row layout: the gender/age widget, the middle content
 * block, the chat button, the online badge, the relation-status, the secondary and name texts, and
 * the round avatar. inflate creates the row detached, optionally adds it to the parent and then
 * calls bind. bind finds eight children by ID in a fixed order and throws a NullPointerException
 * that names the first missing one. The RelativeLayout root is stored twice, as rootLayout and as
 * itemRoot. Each public method is traced with a MethodTracer i/o pair.
 */
package com.zentezo.zalnera.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;

public final class ViewLiveRoomUserFansItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final GenderAndAgeLayout genderAndAgeLayout;

  @NonNull
  public final ConstraintLayout middleContent;

  /**
   * This holds the same RelativeLayout object as rootLayout, because bind passes the cast root
   * view for both.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final PPButton chatButton;

  @NonNull
  public final ShapeTvTextView onlineTextView;

  @NonNull
  public final TextView relationStatus;

  @NonNull
  public final TextView userFm;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private ViewLiveRoomUserFansItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull GenderAndAgeLayout genderAndAgeLayout, @NonNull ConstraintLayout middleContent,
      @NonNull RelativeLayout itemRoot, @NonNull PPButton chatButton,
      @NonNull ShapeTvTextView onlineTextView, @NonNull TextView relationStatus,
      @NonNull TextView userFm, @NonNull RoundImageView userHead, @NonNull TextView userName) {
    this.rootLayout = rootLayout;
    this.genderAndAgeLayout = genderAndAgeLayout;
    this.middleContent = middleContent;
    this.itemRoot = itemRoot;
    this.chatButton = chatButton;
    this.onlineTextView = onlineTextView;
    this.relationStatus = relationStatus;
    this.userFm = userFm;
    this.userHead = userHead;
    this.userName = userName;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(35925);
    RelativeLayout v = getRootLayout();
    MethodTracer.o(35925);
    return v;
  }

  @NonNull
  public static ViewLiveRoomUserFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(35923);
    // The row is inflated unattached so that the returned view is the row root. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_live_room_user_fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveRoomUserFansItemBinding vm = bind(root);
    MethodTracer.o(35923);
    return vm;
  }

  @NonNull
  public static ViewLiveRoomUserFansItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(35924);
    int id;
    // The child lookups go in this order: agelayout, llMiddleContent, tv_chat, tvOnline, the
    // relation-status text, the secondary text, the head image, then the name text. The first null
    // result exits the block with id set to that child.
    missingId: {
      id = R.id.agelayout;
      GenderAndAgeLayout genderAndAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderAndAgeLayout == null) {
        break missingId;
      }

      id = R.id.llMiddleContent;
      ConstraintLayout middleContent = ViewBindings.findChildViewById(rootView, id);
      if (middleContent == null) {
        break missingId;
      }

      // The root is taken as the item root without any lookup. If it is not a RelativeLayout, this
      // cast throws ClassCastException after only the first two children have been checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_chat;
      PPButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      ShapeTvTextView onlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTextView == null) {
        break missingId;
      }

      id = R.id.user_fans_ralation_status;
      TextView relationStatus = ViewBindings.findChildViewById(rootView, id);
      if (relationStatus == null) {
        break missingId;
      }

      id = R.id.user_fans_user_fm;
      TextView userFm = ViewBindings.findChildViewById(rootView, id);
      if (userFm == null) {
        break missingId;
      }

      id = R.id.user_fans_user_head;
      RoundImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_fans_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The first argument fills rootLayout and the local rootLayout fills itemRoot, so both
      // fields end up pointing at rootView.
      ViewLiveRoomUserFansItemBinding vm = new ViewLiveRoomUserFansItemBinding((RelativeLayout) rootView,
          genderAndAgeLayout, middleContent, rootLayout, chatButton, onlineTextView, relationStatus,
          userFm, userHead, userName);
      MethodTracer.o(35924);
      return vm;
    }
    // This runs only after a break. id still names the child that failed, for example tv_chat if
    // only the chat button is missing, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(35924);
      throw exception;
  }
}
