/*
 * Binds the view_game_room_card_head_item layout, whose three circular avatar views are inflated
 * directly into a container the caller supplies. Unlike self-rooted bindings, it owns no root view
 * of its own. inflate adds the layout's contents to parent and then binds on parent, so getRoot
 * returns that container.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewGameRoomCardHeadItemBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind. When created through inflate, this is the caller's parent
   * container, not a view from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final CircleImageView avatar0;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  private ViewGameRoomCardHeadItemBinding(@NonNull View rootView,
      @NonNull CircleImageView avatar0, @NonNull CircleImageView avatar1,
      @NonNull CircleImageView avatar2) {
    this.root = rootView;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewGameRoomCardHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(109927);
    // parent is checked at run time despite the annotation, because the layout can only be added
    // to an existing container. A null parent throws NullPointerException with message "parent"
    // before anything is inflated.
    if (parent == null) {
      NullPointerException expression = new NullPointerException("parent");
      MethodTracer.o(109927);
      throw expression;
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's views
    // become children of parent at this point.
    inflater.inflate(R.layout.view_game_room_card_head_item, parent);
    // Binding on parent searches parent's whole subtree. If parent already held views with these
    // ids, the lookups can return those views rather than the ones just added.
    ViewGameRoomCardHeadItemBinding viewGameRoomCardHeadItemBinding = bind(parent);
    MethodTracer.o(109927);
    return viewGameRoomCardHeadItemBinding;
  }

  @NonNull
  public static ViewGameRoomCardHeadItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(109928);
    String missingId;
    // Looked up in the order avatar 0, 1, 2. The first absent one stops the search and is named in
    // the exception.
    missingIdBlock: {
      CircleImageView avatar0 = rootView.findViewById(R.id.iv_avatar_0);
      if (avatar0 == null) {
        missingId = "ivAvatar0";
        break missingIdBlock;
      }

      CircleImageView avatar1 = rootView.findViewById(R.id.iv_avatar_1);
      if (avatar1 == null) {
        missingId = "ivAvatar1";
        break missingIdBlock;
      }

      CircleImageView avatar2 = rootView.findViewById(R.id.iv_avatar_2);
      if (avatar2 == null) {
        missingId = "ivAvatar2";
        break missingIdBlock;
      }

      ViewGameRoomCardHeadItemBinding viewGameRoomCardHeadItemBinding = new ViewGameRoomCardHeadItemBinding(rootView, avatar0, avatar1, avatar2);
      MethodTracer.o(109928);
      return viewGameRoomCardHeadItemBinding;
    }
    NullPointerException expression = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(109928);
    throw expression;
  }
}
