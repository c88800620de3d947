/*
 * Binds the view_game_room_card_list_item layout, which is added directly into a caller's
 * container, to thirteen typed child views: five circular avatars, three LinearLayouts, two
 * ImageViews and three TextViews. inflate requires a non-null parent, inflates the layout into it
 * and binds on the parent itself, so that container serves as root. bind can also be called on a
 * container that already holds the layout. It resolves each child by id in a fixed order and
 * throws NullPointerException naming the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewGameRoomCardListItemBinding implements ViewBinding {
  /**
   * The view bind was called on, stored without a cast, so any View type can serve as root. After
   * inflate, it is the parent container.
   */
  @NonNull
  private final View root;

  @NonNull
  public final CircleImageView avatar0;

  @NonNull
  public final CircleImageView avatar1;

  @NonNull
  public final CircleImageView avatar2;

  @NonNull
  public final CircleImageView avatar3;

  @NonNull
  public final CircleImageView avatar4;

  /**
   * Found by the ivAvatarLayout id but typed as LinearLayout. A view of another type under that id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final LinearLayout avatarLayout1;

  @NonNull
  public final ImageView cardTypeImage;

  @NonNull
  public final LinearLayout userAvatarLayout;

  @NonNull
  public final TextView goRoomText;

  @NonNull
  public final TextView peopleText;

  /**
   * Typed as ImageView although it is found by the tvCardPeopleIcon id; the view under that id
   * must therefore be an ImageView.
   */
  @NonNull
  public final ImageView peopleIcon;

  @NonNull
  public final TextView roomNameText;

  private ViewGameRoomCardListItemBinding(@NonNull View rootView,
      @NonNull CircleImageView avatar0, @NonNull CircleImageView avatar1,
      @NonNull CircleImageView avatar2, @NonNull CircleImageView avatar3,
      @NonNull CircleImageView avatar4, @NonNull LinearLayout avatarLayout,
      @NonNull LinearLayout avatarLayout1, @NonNull ImageView cardTypeImage,
      @NonNull LinearLayout userAvatarLayout, @NonNull TextView goRoomText,
      @NonNull TextView peopleText, @NonNull ImageView peopleIcon,
      @NonNull TextView roomNameText) {
    this.root = rootView;
    this.avatar0 = avatar0;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatar4 = avatar4;
    this.avatarLayout = avatarLayout;
    this.avatarLayout1 = avatarLayout1;
    this.cardTypeImage = cardTypeImage;
    this.userAvatarLayout = userAvatarLayout;
    this.goRoomText = goRoomText;
    this.peopleText = peopleText;
    this.peopleIcon = peopleIcon;
    this.roomNameText = roomNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewGameRoomCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(73564);
    // Explicit check, because inflating into a missing container is impossible. It throws with
    // message "parent" before any layout work happens.
    if (parent == null) {
      NullPointerException expression = new NullPointerException("parent");
      MethodTracer.o(73564);
      throw expression;
    }
    // With a non-null root, the two-argument inflate attaches the layout's views to parent
    // immediately, so no addView step follows.
    inflater.inflate(R.layout.view_game_room_card_list_item, parent);
    // The binding's root is parent itself. Lookups cover parent's whole subtree, so views with the
    // same ids that parent already held can be matched instead of the new ones.
    ViewGameRoomCardListItemBinding viewGameRoomCardListItemBinding = bind(parent);
    MethodTracer.o(73564);
    return viewGameRoomCardListItemBinding;
  }

  @NonNull
  public static ViewGameRoomCardListItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(73565);
    String missingId;
    // All thirteen lookups run in the order the fields are declared, and the first failure breaks
    // out of this block to the throw. For example, if ivAvatar3 is absent, avatars 0 to 2 are
    // found, the remaining nine ids are skipped, and the message reads "Missing required view with
    // ID: ivAvatar3".
    missingIdBlock: {
      CircleImageView avatar0 = rootView.findViewById(R.id.ivAvatar0);
      if (avatar0 == null) {
        missingId = "ivAvatar0";
        break missingIdBlock;
      }

      CircleImageView avatar1 = rootView.findViewById(R.id.ivAvatar1);
      if (avatar1 == null) {
        missingId = "ivAvatar1";
        break missingIdBlock;
      }

      CircleImageView avatar2 = rootView.findViewById(R.id.ivAvatar2);
      if (avatar2 == null) {
        missingId = "ivAvatar2";
        break missingIdBlock;
      }

      CircleImageView avatar3 = rootView.findViewById(R.id.ivAvatar3);
      if (avatar3 == null) {
        missingId = "ivAvatar3";
        break missingIdBlock;
      }

      CircleImageView avatar4 = rootView.findViewById(R.id.ivAvatar4);
      if (avatar4 == null) {
        missingId = "ivAvatar4";
        break missingIdBlock;
      }

      LinearLayout avatarLayout = rootView.findViewById(R.id.ivAvatarLayout);
      if (avatarLayout == null) {
        missingId = "ivAvatarLayout";
        break missingIdBlock;
      }

      LinearLayout avatarLayout1 = rootView.findViewById(R.id.ivAvatarLayout1);
      if (avatarLayout1 == null) {
        missingId = "ivAvatarLayout1";
        break missingIdBlock;
      }

      ImageView cardTypeImage = rootView.findViewById(R.id.ivCardTypeImg);
      if (cardTypeImage == null) {
        missingId = "ivCardTypeImg";
        break missingIdBlock;
      }

      LinearLayout userAvatarLayout = rootView.findViewById(R.id.llCardUserAvatarLayout);
      if (userAvatarLayout == null) {
        missingId = "llCardUserAvatarLayout";
        break missingIdBlock;
      }

      TextView goRoomText = rootView.findViewById(R.id.tvCardGoRoom);
      if (goRoomText == null) {
        missingId = "tvCardGoRoom";
        break missingIdBlock;
      }

      TextView peopleText = rootView.findViewById(R.id.tvCardPeople);
      if (peopleText == null) {
        missingId = "tvCardPeople";
        break missingIdBlock;
      }

      ImageView peopleIcon = rootView.findViewById(R.id.tvCardPeopleIcon);
      if (peopleIcon == null) {
        missingId = "tvCardPeopleIcon";
        break missingIdBlock;
      }

      TextView roomNameText = rootView.findViewById(R.id.tvCardRoomName);
      if (roomNameText == null) {
        missingId = "tvCardRoomName";
        break missingIdBlock;
      }

      // Unlike the self-rooted bindings, no cast is applied to rootView here, so this line cannot
      // fail once every lookup has succeeded.
      ViewGameRoomCardListItemBinding viewGameRoomCardListItemBinding = new ViewGameRoomCardListItemBinding(rootView, avatar0, avatar1, avatar2, avatar3, avatar4, avatarLayout, avatarLayout1, cardTypeImage, userAvatarLayout, goRoomText, peopleText, peopleIcon, roomNameText);
      MethodTracer.o(73565);
      return viewGameRoomCardListItemBinding;
    }
    // missingId is always assigned before any break reaches here, so the message always names
    // exactly one id.
    NullPointerException expression = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(73565);
    throw expression;
  }
}
