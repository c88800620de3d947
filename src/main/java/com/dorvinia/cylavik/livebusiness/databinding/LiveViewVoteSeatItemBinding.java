/*
 * Gives typed access to the six children of the live_view_vote_seat_item layout. inflate places
 * that layout's content directly inside the caller's parent and then binds against the parent, so
 * the binding's root is the parent itself rather than a new view. bind looks each child up by id
 * in a fixed order and throws a NullPointerException naming the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomVote.widget.LiveVoteAvatarView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewVoteSeatItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate this is the caller's parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView avatarBorderView;

  @NonNull
  public final LiveVoteAvatarView avatarView;

  @NonNull
  public final AppCompatImageView ivLeadingIcon;

  @NonNull
  public final AppCompatImageView ivResult;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ShapeTextView tvCharmValue;

  private LiveViewVoteSeatItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView avatarBorderView, @NonNull LiveVoteAvatarView avatarView,
      @NonNull AppCompatImageView ivLeadingIcon, @NonNull AppCompatImageView ivResult,
      @NonNull Space spaceTop, @NonNull ShapeTextView tvCharmValue) {
    this.rootView = rootView;
    this.avatarBorderView = avatarBorderView;
    this.avatarView = avatarView;
    this.ivLeadingIcon = ivLeadingIcon;
    this.ivResult = ivResult;
    this.spaceTop = spaceTop;
    this.tvCharmValue = tvCharmValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewVoteSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22428);
    // The runtime check backs up the @NonNull annotation, and the tracer exit runs before the
    // throw so each entry call stays matched.
    if (parent == null) {
    NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(22428);
      throw nullPointerException;
    }
    // This overload attaches the inflated content to parent; its return value is not kept because
    // bind searches parent for the children.
    inflater.inflate(R.layout.live_view_vote_seat_item, parent);
    // The search covers all of parent, so each id must identify the intended child within that
    // parent for the lookups to return it.
    LiveViewVoteSeatItemBinding view = bind(parent);
  MethodTracer.o(22428);
    return view;

  }

  @NonNull
  public static LiveViewVoteSeatItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(22429);
    // id keeps the last looked-up view id so a missing one can be named.
    int id;
    // A break leaves id at the first absent view. For example, with avatarBorderView and
    // avatarView present but ivLeadingIcon missing, the message names ivLeadingIcon and the last
    // three ids are not searched.
    missingId: {
      id = R.id.avatarBorderView;
      AppCompatImageView avatarBorderView = ViewBindings.findChildViewById(rootView, id);
      if (avatarBorderView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      LiveVoteAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivLeadingIcon;
      AppCompatImageView ivLeadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeadingIcon == null) {
        break missingId;
      }

      id = R.id.ivResult;
      AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tvCharmValue;
      ShapeTextView tvCharmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCharmValue == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can serve as the root.
      LiveViewVoteSeatItemBinding view = new LiveViewVoteSeatItemBinding(rootView, avatarBorderView, avatarView, ivLeadingIcon,
          ivResult, spaceTop, tvCharmValue);
      MethodTracer.o(22429);
      return view;
    }
    // The resource name of the failed id goes into the exception message, and the tracer exit is
    // logged before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    MethodTracer.o(22429);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
