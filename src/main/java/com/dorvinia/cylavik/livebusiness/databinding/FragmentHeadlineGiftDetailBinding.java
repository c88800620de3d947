/*
 * Binds the fragment_headline_gift_detail layout: a FrameLayout root with sixteen required
 * children. They include a background FrameLayout, gift icon and text fields, sender and receiver
 * avatars and names, several action texts, an IconFontTextView and a HeadlineGiftExplainView. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up the sixteen IDs
 * one after another and stops at the first missing one with a NullPointerException naming it. Only
 * a fully resolved tree reaches the private constructor, so every public field is non-null. Each
 * traced method brackets its work with MethodTracer.i and MethodTracer.o calls carrying one number
 * per method.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomInfo.ui.view.HeadlineGiftExplainView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 布局 {@code res/layout/fragment_headline_gift_detail.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class FragmentHeadlineGiftDetailBinding implements ViewBinding {
  /**
   * Root FrameLayout. It is distinct from contentBg, a child FrameLayout bound from
   * R.id.content_bg.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentBg;

  /**
   * Bound from R.id.count_people; the field name reverses the ID's word order, so search for
   * count_people in the layout.
   */
  @NonNull
  public final TextView peopleCount;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView goWatch;

  @NonNull
  public final TextView goldCoinValue;

  /**
   * Custom view class from the live room-info component. bind casts to it directly, so the layout
   * must declare this type or a subclass under headline_gift_explain.
   */
  @NonNull
  public final HeadlineGiftExplainView headlineGiftExplain;

  @NonNull
  public final TextView lootTip;

  @NonNull
  public final TextView oneKeyLoot;

  /**
   * Bound from R.id.query_btn, so the field name and the ID differ.
   */
  @NonNull
  public final IconFontTextView queryButton;

  @NonNull
  public final CircleImageView receiverAvatar;

  @NonNull
  public final TextView receiverUsername;

  @NonNull
  public final CircleImageView senderAvatar;

  @NonNull
  public final TextView senderUsername;

  @NonNull
  public final TextView state;

  /**
   * Seventeen parameters in the same order as the lookups in bind. Swapping two arguments of the
   * same type would still compile but wire fields to the wrong views. Examples are the two
   * CircleImageViews or any pair of the many TextViews.
   */
  private FragmentHeadlineGiftDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentBg, @NonNull TextView peopleCount, @NonNull TextView giftCount,
      @NonNull ImageView giftIcon, @NonNull TextView giftName, @NonNull TextView goWatch,
      @NonNull TextView goldCoinValue, @NonNull HeadlineGiftExplainView headlineGiftExplain,
      @NonNull TextView lootTip, @NonNull TextView oneKeyLoot, @NonNull IconFontTextView queryButton,
      @NonNull CircleImageView receiverAvatar, @NonNull TextView receiverUsername,
      @NonNull CircleImageView senderAvatar, @NonNull TextView senderUsername,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.peopleCount = peopleCount;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.goWatch = goWatch;
    this.goldCoinValue = goldCoinValue;
    this.headlineGiftExplain = headlineGiftExplain;
    this.lootTip = lootTip;
    this.oneKeyLoot = oneKeyLoot;
    this.queryButton = queryButton;
    this.receiverAvatar = receiverAvatar;
    this.receiverUsername = receiverUsername;
    this.senderAvatar = senderAvatar;
    this.senderUsername = senderUsername;
    this.state = state;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(97163);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(97163);
    return frameLayout;
  }

  /**
   * 加载布局 {@code res/layout/fragment_headline_gift_detail.xml}，创建并绑定好 View。
   */
  @NonNull
  public static FragmentHeadlineGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(97159);
    // Same as inflate(inflater, null, false): no parent and no attachment.
    FragmentHeadlineGiftDetailBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(97159);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/fragment_headline_gift_detail.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static FragmentHeadlineGiftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97160);
    // attachToRoot is false so this returns the FrameLayout root itself. With true it would return
    // the parent, and the root cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_headline_gift_detail, parent, false);
    // Requires a non-null parent; with attachToParent true and parent null, addView throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentHeadlineGiftDetailBinding bind = bind(root);
    MethodTracer.o(97160);
    return bind;
  }

  /**
   * 返回本次绑定的根视图。
   */
  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * 使用现有视图结构绑定视图，缺少必需的视图时抛出 {@link NullPointerException}。
   *
   * @param rootView 要绑定的根视图
   */
  @NonNull
  public static FragmentHeadlineGiftDetailBinding bind(@NonNull View rootView) {
    MethodTracer.i(97162);
    // Lookups run in field order, starting with content_bg. When several IDs are missing, only the
    // first one is reported.
    FrameLayout contentBg = (FrameLayout) rootView.findViewById(R.id.content_bg);
    if (contentBg == null) {
      // The message uses the camelCase form of the snake_case ID, so content_bg is reported as
      // contentBg.
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "contentBg"));
      MethodTracer.o(97162);
      throw e;
    }

    // The local is named countPeople after the ID and ends up in the peopleCount field.
    TextView countPeople = (TextView) rootView.findViewById(R.id.count_people);
    if (countPeople == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "countPeople"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView giftCount = (TextView) rootView.findViewById(R.id.gift_count);
    if (giftCount == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "giftCount"));
      MethodTracer.o(97162);
      throw e;
    }

    ImageView giftIcon = (ImageView) rootView.findViewById(R.id.gift_icon);
    if (giftIcon == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "giftIcon"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView giftName = (TextView) rootView.findViewById(R.id.gift_name);
    if (giftName == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "giftName"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView goWatch = (TextView) rootView.findViewById(R.id.go_watch);
    if (goWatch == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "goWatch"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView goldCoinValue = (TextView) rootView.findViewById(R.id.gold_coin_value);
    if (goldCoinValue == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "goldCoinValue"));
      MethodTracer.o(97162);
      throw e;
    }

    // The cast throws ClassCastException if the layout declares a different view type under this
    // ID.
    HeadlineGiftExplainView headlineGiftExplain = (HeadlineGiftExplainView) rootView.findViewById(R.id.headline_gift_explain);
    if (headlineGiftExplain == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "headlineGiftExplain"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView lootTip = (TextView) rootView.findViewById(R.id.loot_tip);
    if (lootTip == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "lootTip"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView oneKeyLoot = (TextView) rootView.findViewById(R.id.one_key_loot);
    if (oneKeyLoot == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "oneKeyLoot"));
      MethodTracer.o(97162);
      throw e;
    }

    // queryBtn becomes the public field queryButton, and its cast requires an IconFontTextView.
    IconFontTextView queryBtn = (IconFontTextView) rootView.findViewById(R.id.query_btn);
    if (queryBtn == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "queryBtn"));
      MethodTracer.o(97162);
      throw e;
    }

    // Sender and receiver avatars are both CircleImageView, so mixing up their IDs would not be
    // caught at compile time.
    CircleImageView receiverAvatar = (CircleImageView) rootView.findViewById(R.id.receiver_avatar);
    if (receiverAvatar == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "receiverAvatar"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView receiverUsername = (TextView) rootView.findViewById(R.id.receiver_username);
    if (receiverUsername == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "receiverUsername"));
      MethodTracer.o(97162);
      throw e;
    }

    CircleImageView senderAvatar = (CircleImageView) rootView.findViewById(R.id.sender_avatar);
    if (senderAvatar == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "senderAvatar"));
      MethodTracer.o(97162);
      throw e;
    }

    TextView senderUsername = (TextView) rootView.findViewById(R.id.sender_username);
    if (senderUsername == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "senderUsername"));
      MethodTracer.o(97162);
      throw e;
    }

    // Last required view. Its ID is a single word, so the message and the ID read the same.
    TextView state = (TextView) rootView.findViewById(R.id.state);
    if (state == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "state"));
      MethodTracer.o(97162);
      throw e;
    }

    // Arguments follow the constructor's parameter order, and the root cast requires the layout
    // root to be a FrameLayout.
    FragmentHeadlineGiftDetailBinding fragmentHeadlineGiftDetailBinding = new FragmentHeadlineGiftDetailBinding((FrameLayout) rootView, contentBg,
        countPeople, giftCount, giftIcon, giftName, goWatch, goldCoinValue, headlineGiftExplain,
        lootTip, oneKeyLoot, queryBtn, receiverAvatar, receiverUsername, senderAvatar,
        senderUsername, state);
    MethodTracer.o(97162);
    return fragmentHeadlineGiftDetailBinding;
  }
}
