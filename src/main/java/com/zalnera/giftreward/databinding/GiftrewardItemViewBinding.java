/*
 * Holds typed references to the 34 child views of the giftreward_item_view layout. inflate adds
 * the layout's views straight into a caller-supplied parent and then binds that parent, so the
 * binding's root is the parent itself rather than a newly inflated view. bind resolves each child
 * by ID in a fixed order and throws a NullPointerException naming the first one that is absent.
 * All 34 must be present for a binding to exist. MethodTracer.i and MethodTracer.o bracket inflate
 * and bind with a shared number on every exit path.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.common.views.AvatarFrameView;
import com.zalnera.giftreward.R;
import com.zalnera.giftreward.ui.widgets.GiftRewardAlbumView;
import com.dorvinia.cylavik.common.base.views.widget.ExpandableTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GiftrewardItemViewBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view bind was given. On the inflate path it is the
   * caller's parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  /**
   * Reported as expandCollapse when missing. Its ID, like that of expandableText, lacks the
   * mGRItem prefix used by the other 32 lookups.
   */
  @NonNull
  public final TextView expandCollapse;

  @NonNull
  public final TextView expandableText;

  /**
   * Looked up by ID mGRItemAge, and that ID name, not the field name, is what a missing-view error
   * reports. The same split between field name and reported name holds for the fields below.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final AvatarFrameView authorFrame;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final IconFontTextView commentIcon;

  @NonNull
  public final TextView commentsNum;

  @NonNull
  public final ExpandableTextView copywriting;

  @NonNull
  public final IconFontTextView gender;

  @NonNull
  public final TextView giftAmount;

  @NonNull
  public final ConstraintLayout giftAndPlayersPart;

  @NonNull
  public final TextView giftCoinsAmount;

  @NonNull
  public final ImageView giftCover;

  @NonNull
  public final GiftRewardAlbumView images;

  @NonNull
  public final ImageView joinedBubble;

  @NonNull
  public final IconFontTextView operationArrow;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final LinearLayout operationView;

  @NonNull
  public final RecyclerView players;

  /**
   * Stored as plain View, so bind applies no cast and accepts any view type with this ID. The same
   * holds for playersRightShadow and topBar.
   */
  @NonNull
  public final View playersLeftShadow;

  @NonNull
  public final TextView playersNum;

  @NonNull
  public final ConstraintLayout playersPart;

  @NonNull
  public final View playersRightShadow;

  @NonNull
  public final TextView publishSelfLabel;

  @NonNull
  public final TextView remainTimeText;

  @NonNull
  public final IconFontTextView report;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final View topBar;

  /**
   * Bound from ID mGRItemTopIc, so a missing view is reported under that shorter name rather than
   * topIcon.
   */
  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView wealthLevel;

  @NonNull
  public final CircleImageView winnerAvatar;

  @NonNull
  public final TextView winnerName;

  @NonNull
  public final ConstraintLayout winnerPart;

  private GiftrewardItemViewBinding(@NonNull View rootView, @NonNull TextView expandCollapse,
      @NonNull TextView expandableText, @NonNull TextView age, @NonNull CircleImageView authorAvatar,
      @NonNull AvatarFrameView authorFrame, @NonNull TextView authorName,
      @NonNull IconFontTextView commentIcon, @NonNull TextView commentsNum,
      @NonNull ExpandableTextView copywriting, @NonNull IconFontTextView gender,
      @NonNull TextView giftAmount, @NonNull ConstraintLayout giftAndPlayersPart,
      @NonNull TextView giftCoinsAmount, @NonNull ImageView giftCover,
      @NonNull GiftRewardAlbumView images, @NonNull ImageView joinedBubble,
      @NonNull IconFontTextView operationArrow, @NonNull TextView operationText,
      @NonNull LinearLayout operationView, @NonNull RecyclerView players,
      @NonNull View playersLeftShadow, @NonNull TextView playersNum,
      @NonNull ConstraintLayout playersPart, @NonNull View playersRightShadow,
      @NonNull TextView publishSelfLabel, @NonNull TextView remainTimeText,
      @NonNull IconFontTextView report, @NonNull TextView stateText, @NonNull View topBar,
      @NonNull ImageView topIcon, @NonNull TextView wealthLevel,
      @NonNull CircleImageView winnerAvatar, @NonNull TextView winnerName,
      @NonNull ConstraintLayout winnerPart) {
    // Only bind calls this private constructor, and only after every lookup has returned non-null,
    // so no field of a built binding is null.
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.age = age;
    this.authorAvatar = authorAvatar;
    this.authorFrame = authorFrame;
    this.authorName = authorName;
    this.commentIcon = commentIcon;
    this.commentsNum = commentsNum;
    this.copywriting = copywriting;
    this.gender = gender;
    this.giftAmount = giftAmount;
    this.giftAndPlayersPart = giftAndPlayersPart;
    this.giftCoinsAmount = giftCoinsAmount;
    this.giftCover = giftCover;
    this.images = images;
    this.joinedBubble = joinedBubble;
    this.operationArrow = operationArrow;
    this.operationText = operationText;
    this.operationView = operationView;
    this.players = players;
    this.playersLeftShadow = playersLeftShadow;
    this.playersNum = playersNum;
    this.playersPart = playersPart;
    this.playersRightShadow = playersRightShadow;
    this.publishSelfLabel = publishSelfLabel;
    this.remainTimeText = remainTimeText;
    this.report = report;
    this.stateText = stateText;
    this.topBar = topBar;
    this.topIcon = topIcon;
    this.wealthLevel = wealthLevel;
    this.winnerAvatar = winnerAvatar;
    this.winnerName = winnerName;
    this.winnerPart = winnerPart;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Untraced, and returns exactly the view passed to bind, which after inflate is the caller's
    // parent.
    return rootView;
  }

  @NonNull
  public static GiftrewardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(7260);
    // @NonNull is not enforced at runtime. This explicit check makes a null parent fail here with
    // the message parent, after the exit trace is recorded, rather than inside the inflater.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(7260);
      throw e;
    }
    // The two-argument inflate attaches the new views to parent, so the returned view is not
    // needed. bind then works on parent, and its lookups search parent together with all of its
    // descendants.
    inflater.inflate(R.layout.giftreward_item_view, parent);
    // Binding parent is what makes getRoot hand back the caller's own container.
    GiftrewardItemViewBinding giftrewardItemViewBinding = bind(parent);
    MethodTracer.o(7260);
    return giftrewardItemViewBinding;
  }

  @NonNull
  public static GiftrewardItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(7261);
    String missingId;
    // Example: if mGRItemGender is absent, missingId holds mGRItemGender at the break. The message
    // then reads Missing required view with ID: mGRItemGender, and the nine views found before it
    // are discarded.
    missingId: {
      missingId = "expandCollapse";
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      TextView expandCollapse = (TextView) rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingId;
      }

      missingId = "expandableText";
      TextView expandableText = (TextView) rootView.findViewById(R.id.expandable_text);
      if (expandableText == null) {
        break missingId;
      }

      missingId = "mGRItemAge";
      TextView age = (TextView) rootView.findViewById(R.id.mGRItemAge);
      if (age == null) {
        break missingId;
      }

      missingId = "mGRItemAuthorAvatar";
      CircleImageView authorAvatar = (CircleImageView) rootView.findViewById(R.id.mGRItemAuthorAvatar);
      if (authorAvatar == null) {
        break missingId;
      }

      missingId = "mGRItemAuthorFrame";
      AvatarFrameView authorFrame = (AvatarFrameView) rootView.findViewById(R.id.mGRItemAuthorFrame);
      if (authorFrame == null) {
        break missingId;
      }

      missingId = "mGRItemAuthorName";
      TextView authorName = (TextView) rootView.findViewById(R.id.mGRItemAuthorName);
      if (authorName == null) {
        break missingId;
      }

      missingId = "mGRItemCommentIcon";
      IconFontTextView commentIcon = (IconFontTextView) rootView.findViewById(R.id.mGRItemCommentIcon);
      if (commentIcon == null) {
        break missingId;
      }

      missingId = "mGRItemCommentsNum";
      TextView commentsNum = (TextView) rootView.findViewById(R.id.mGRItemCommentsNum);
      if (commentsNum == null) {
        break missingId;
      }

      missingId = "mGRItemCopywriting";
      // A view with this ID but of another type throws ClassCastException, not the
      // NullPointerException below. Every cast lookup in this method behaves the same way.
      ExpandableTextView copywriting = (ExpandableTextView) rootView.findViewById(R.id.mGRItemCopywriting);
      if (copywriting == null) {
        break missingId;
      }

      missingId = "mGRItemGender";
      IconFontTextView gender = (IconFontTextView) rootView.findViewById(R.id.mGRItemGender);
      if (gender == null) {
        break missingId;
      }

      missingId = "mGRItemGiftAmount";
      TextView giftAmount = (TextView) rootView.findViewById(R.id.mGRItemGiftAmount);
      if (giftAmount == null) {
        break missingId;
      }

      missingId = "mGRItemGiftAndPlayersPart";
      ConstraintLayout giftAndPlayersPart = (ConstraintLayout) rootView.findViewById(R.id.mGRItemGiftAndPlayersPart);
      if (giftAndPlayersPart == null) {
        break missingId;
      }

      missingId = "mGRItemGiftCoinsAmount";
      TextView giftCoinsAmount = (TextView) rootView.findViewById(R.id.mGRItemGiftCoinsAmount);
      if (giftCoinsAmount == null) {
        break missingId;
      }

      missingId = "mGRItemGiftCover";
      ImageView giftCover = (ImageView) rootView.findViewById(R.id.mGRItemGiftCover);
      if (giftCover == null) {
        break missingId;
      }

      missingId = "mGRItemImages";
      // The cast ties this ID to the custom GiftRewardAlbumView class. Changing the layout to a
      // different view class would break binding here.
      GiftRewardAlbumView images = (GiftRewardAlbumView) rootView.findViewById(R.id.mGRItemImages);
      if (images == null) {
        break missingId;
      }

      missingId = "mGRItemJoinedBubble";
      ImageView joinedBubble = (ImageView) rootView.findViewById(R.id.mGRItemJoinedBubble);
      if (joinedBubble == null) {
        break missingId;
      }

      missingId = "mGRItemOperationArrow";
      IconFontTextView operationArrow = (IconFontTextView) rootView.findViewById(R.id.mGRItemOperationArrow);
      if (operationArrow == null) {
        break missingId;
      }

      missingId = "mGRItemOperationText";
      TextView operationText = (TextView) rootView.findViewById(R.id.mGRItemOperationText);
      if (operationText == null) {
        break missingId;
      }

      missingId = "mGRItemOperationView";
      LinearLayout operationView = (LinearLayout) rootView.findViewById(R.id.mGRItemOperationView);
      if (operationView == null) {
        break missingId;
      }

      missingId = "mGRItemPlayers";
      // Must resolve to a RecyclerView, or a subclass of it, for the cast to succeed.
      RecyclerView players = (RecyclerView) rootView.findViewById(R.id.mGRItemPlayers);
      if (players == null) {
        break missingId;
      }

      missingId = "mGRItemPlayersLeftShadow";
      // No cast is applied, so any View carrying this ID satisfies the check.
      View playersLeftShadow = rootView.findViewById(R.id.mGRItemPlayersLeftShadow);
      if (playersLeftShadow == null) {
        break missingId;
      }

      missingId = "mGRItemPlayersNum";
      TextView playersNum = (TextView) rootView.findViewById(R.id.mGRItemPlayersNum);
      if (playersNum == null) {
        break missingId;
      }

      missingId = "mGRItemPlayersPart";
      ConstraintLayout playersPart = (ConstraintLayout) rootView.findViewById(R.id.mGRItemPlayersPart);
      if (playersPart == null) {
        break missingId;
      }

      missingId = "mGRItemPlayersRightShadow";
      View playersRightShadow = rootView.findViewById(R.id.mGRItemPlayersRightShadow);
      if (playersRightShadow == null) {
        break missingId;
      }

      missingId = "mGRItemPublishSelfLabel";
      TextView publishSelfLabel = (TextView) rootView.findViewById(R.id.mGRItemPublishSelfLabel);
      if (publishSelfLabel == null) {
        break missingId;
      }

      missingId = "mGRItemRemainTimeText";
      TextView remainTimeText = (TextView) rootView.findViewById(R.id.mGRItemRemainTimeText);
      if (remainTimeText == null) {
        break missingId;
      }

      missingId = "mGRItemReport";
      IconFontTextView report = (IconFontTextView) rootView.findViewById(R.id.mGRItemReport);
      if (report == null) {
        break missingId;
      }

      missingId = "mGRItemStateText";
      TextView stateText = (TextView) rootView.findViewById(R.id.mGRItemStateText);
      if (stateText == null) {
        break missingId;
      }

      missingId = "mGRItemTopBar";
      View topBar = rootView.findViewById(R.id.mGRItemTopBar);
      if (topBar == null) {
        break missingId;
      }

      missingId = "mGRItemTopIc";
      ImageView topIcon = (ImageView) rootView.findViewById(R.id.mGRItemTopIc);
      if (topIcon == null) {
        break missingId;
      }

      missingId = "mGRItemWealthLevel";
      TextView wealthLevel = (TextView) rootView.findViewById(R.id.mGRItemWealthLevel);
      if (wealthLevel == null) {
        break missingId;
      }

      missingId = "mGRItemWinnerAvatar";
      CircleImageView winnerAvatar = (CircleImageView) rootView.findViewById(R.id.mGRItemWinnerAvatar);
      if (winnerAvatar == null) {
        break missingId;
      }

      missingId = "mGRItemWinnerName";
      TextView winnerName = (TextView) rootView.findViewById(R.id.mGRItemWinnerName);
      if (winnerName == null) {
        break missingId;
      }

      missingId = "mGRItemWinnerPart";
      ConstraintLayout winnerPart = (ConstraintLayout) rootView.findViewById(R.id.mGRItemWinnerPart);
      if (winnerPart == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. Arguments must stay in the
      // constructor's parameter order. Swapping two same-typed arguments, such as two TextViews,
      // would still compile but would store each view in the other's field.
      GiftrewardItemViewBinding giftrewardItemViewBinding = new GiftrewardItemViewBinding(
          rootView, expandCollapse, expandableText, age, authorAvatar, authorFrame, authorName,
          commentIcon, commentsNum, copywriting, gender, giftAmount, giftAndPlayersPart,
          giftCoinsAmount, giftCover, images, joinedBubble, operationArrow, operationText,
          operationView, players, playersLeftShadow, playersNum, playersPart, playersRightShadow,
          publishSelfLabel, remainTimeText, report, stateText, topBar, topIcon, wealthLevel,
          winnerAvatar, winnerName, winnerPart);
      // The exit trace is recorded before returning, matching the one on the throw path.
      MethodTracer.o(7261);
      return giftrewardItemViewBinding;
    }

    // The message is built from the last name assigned before the break, which is the first view
    // found missing.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(7261);
    throw e;}
}
