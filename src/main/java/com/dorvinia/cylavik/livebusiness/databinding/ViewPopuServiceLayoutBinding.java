/*
 * Gives typed access to the 24 child views of the view_popu_service_layout layout, whose root must
 * be a LinearLayout. inflate either leaves the result detached or adds it to a given parent, then
 * hands the root to bind. bind fetches each view by id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first view it could not find. getRoot and
 * getRootLayout return the same root, the first as View and the second as LinearLayout. The traced
 * methods pair each MethodTracer.i call with an o call using the same tag, on the throw path as
 * well as the return path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

/**
 * Instances exist only after a full, successful bind, because the constructor is private and bind
 * is its only caller.
 */
public final class ViewPopuServiceLayoutBinding implements ViewBinding {
  /**
   * Private; exposed as a View through getRoot and as a LinearLayout through getRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * A CardView looked up separately from ivUserAvatar, so both ids must be present in the layout.
   */
  @NonNull
  public final CardView ivUserAvatarLayout;

  @NonNull
  public final LiveUserLevelLayout levelUserLayout;

  @NonNull
  public final IconFontTextView lizhiPopuArrows;

  @NonNull
  public final IconFontTextView lizhiPopuCoinImg;

  @NonNull
  public final TextView lizhiPopuRechargeTv;

  @NonNull
  public final LinearLayout llUserChatLayout;

  @NonNull
  public final LinearLayout llUserFollowLayout;

  @NonNull
  public final LinearLayout llUserServiceEmpty;

  @NonNull
  public final RelativeLayout rlUserRoomServiceLayout;

  /**
   * Typed FrameLayout despite the rl prefix, so callers receive it as a FrameLayout.
   */
  @NonNull
  public final FrameLayout rlUserServiceMltuser;

  @NonNull
  public final RelativeLayout rlUserServiceSimpleuser;

  @NonNull
  public final RecyclerView ryUserRoomServiceList;

  @NonNull
  public final RecyclerView ryUserRoomServiceUserList;

  @NonNull
  public final IconFontTextView tvUserFollowIcon;

  /**
   * Typed ProgressBar rather than a text view, whatever the tv prefix suggests.
   */
  @NonNull
  public final ProgressBar tvUserFollowLoading;

  @NonNull
  public final TextView tvUserFollowTip;

  @NonNull
  public final ShapeTvTextView tvUserManagerEntrance;

  @NonNull
  public final TextView tvUserName;

  /**
   * A LinearLayout container, not a TextView, despite its prefix.
   */
  @NonNull
  public final LinearLayout tvUserNameLayout;

  @NonNull
  public final TextView tvUserRoomServiceMoney;

  @NonNull
  public final TextView tvUserSeat;

  @NonNull
  public final TextView tvUserServiceMltuserTitle;

  /**
   * Kept as a plain View, so bind takes it without a cast.
   */
  @NonNull
  public final View vUserMultUserBg;

  /**
   * Only assigns its arguments; non-null values are guaranteed by bind checking each lookup before
   * calling this constructor.
   */
  private ViewPopuServiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull CardView ivUserAvatarLayout,
      @NonNull LiveUserLevelLayout levelUserLayout, @NonNull IconFontTextView lizhiPopuArrows,
      @NonNull IconFontTextView lizhiPopuCoinImg, @NonNull TextView lizhiPopuRechargeTv,
      @NonNull LinearLayout llUserChatLayout, @NonNull LinearLayout llUserFollowLayout,
      @NonNull LinearLayout llUserServiceEmpty,
      @NonNull RelativeLayout rlUserRoomServiceLayout,
      @NonNull FrameLayout rlUserServiceMltuser,
      @NonNull RelativeLayout rlUserServiceSimpleuser,
      @NonNull RecyclerView ryUserRoomServiceList,
      @NonNull RecyclerView ryUserRoomServiceUserList, @NonNull IconFontTextView tvUserFollowIcon,
      @NonNull ProgressBar tvUserFollowLoading, @NonNull TextView tvUserFollowTip,
      @NonNull ShapeTvTextView tvUserManagerEntrance, @NonNull TextView tvUserName,
      @NonNull LinearLayout tvUserNameLayout, @NonNull TextView tvUserRoomServiceMoney,
      @NonNull TextView tvUserSeat, @NonNull TextView tvUserServiceMltuserTitle,
      @NonNull View vUserMultUserBg) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.ivUserAvatarLayout = ivUserAvatarLayout;
    this.levelUserLayout = levelUserLayout;
    this.lizhiPopuArrows = lizhiPopuArrows;
    this.lizhiPopuCoinImg = lizhiPopuCoinImg;
    this.lizhiPopuRechargeTv = lizhiPopuRechargeTv;
    this.llUserChatLayout = llUserChatLayout;
    this.llUserFollowLayout = llUserFollowLayout;
    this.llUserServiceEmpty = llUserServiceEmpty;
    this.rlUserRoomServiceLayout = rlUserRoomServiceLayout;
    this.rlUserServiceMltuser = rlUserServiceMltuser;
    this.rlUserServiceSimpleuser = rlUserServiceSimpleuser;
    this.ryUserRoomServiceList = ryUserRoomServiceList;
    this.ryUserRoomServiceUserList = ryUserRoomServiceUserList;
    this.tvUserFollowIcon = tvUserFollowIcon;
    this.tvUserFollowLoading = tvUserFollowLoading;
    this.tvUserFollowTip = tvUserFollowTip;
    this.tvUserManagerEntrance = tvUserManagerEntrance;
    this.tvUserName = tvUserName;
    this.tvUserNameLayout = tvUserNameLayout;
    this.tvUserRoomServiceMoney = tvUserRoomServiceMoney;
    this.tvUserSeat = tvUserSeat;
    this.tvUserServiceMltuserTitle = tvUserServiceMltuserTitle;
    this.vUserMultUserBg = vUserMultUserBg;
  }

  @NonNull
  public static ViewPopuServiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(109664);
    // Delegates with a null parent and false, so the root gets no parent layout params and stays
    // detached until the caller adds it somewhere.
    ViewPopuServiceLayoutBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(109664);
    return inflate;
  }

  @Override // androidx.viewbinding.ViewBinding
  @NonNull
  public View getRoot() {
    MethodTracer.i(109667);
    // Same object as getRootLayout, returned as View to satisfy ViewBinding.
    LinearLayout rootLayout = getRootLayout();
    MethodTracer.o(109667);
    return rootLayout;
  }

  @NonNull
  public static ViewPopuServiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(109665);
    // attachToRoot is always false here; the parent, if given, only supplies layout params, and
    // any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.view_popu_service_layout, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException; a null parent is fine when this is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the add, so a missing view throws while the inflated root is already
    // attached to the parent.
    ViewPopuServiceLayoutBinding bind = bind(root);
    MethodTracer.o(109665);
    return bind;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    // Untraced accessor that keeps the concrete LinearLayout type.
    return this.rootView;
  }

  @NonNull
  public static ViewPopuServiceLayoutBinding bind(@NonNull View rootView) {
    MethodTracer.i(109666);
    // Holds the name of the first view found missing; every failure branch sets it, and it is used
    // once to build the exception message.
    String str;
    // findViewById searches rootView and its descendants. Each cast assumes the layout uses this
    // exact widget type; a different type throws ClassCastException, not the NullPointerException
    // below.
    ImageView ivUserAvatar = (ImageView) rootView.findViewById(R.id.iv_user_avatar);
    if (ivUserAvatar != null) {
      CardView ivUserAvatarLayout = (CardView) rootView.findViewById(R.id.iv_user_avatar_layout);
      if (ivUserAvatarLayout != null) {
        LiveUserLevelLayout levelUserLayout = (LiveUserLevelLayout) rootView.findViewById(R.id.level_user_layout);
        if (levelUserLayout != null) {
          IconFontTextView lizhiPopuArrows = (IconFontTextView) rootView.findViewById(R.id.lizhi_popu_arrows);
          if (lizhiPopuArrows != null) {
            IconFontTextView lizhiPopuCoinImg = (IconFontTextView) rootView.findViewById(R.id.lizhi_popu_coin_img);
            if (lizhiPopuCoinImg != null) {
              TextView lizhiPopuRechargeTv = (TextView) rootView.findViewById(R.id.lizhi_popu_recharge_tv);
              if (lizhiPopuRechargeTv != null) {
                LinearLayout llUserChatLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_chat_layout);
                if (llUserChatLayout != null) {
                  LinearLayout llUserFollowLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_follow_layout);
                  if (llUserFollowLayout != null) {
                    LinearLayout llUserServiceEmpty = (LinearLayout) rootView.findViewById(R.id.ll_user_service_empty);
                    if (llUserServiceEmpty != null) {
                      RelativeLayout rlUserRoomServiceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_user_room_service_layout);
                      if (rlUserRoomServiceLayout != null) {
                        FrameLayout rlUserServiceMltuser = (FrameLayout) rootView.findViewById(R.id.rl_user_service_mltuser);
                        if (rlUserServiceMltuser != null) {
                          RelativeLayout rlUserServiceSimpleuser = (RelativeLayout) rootView.findViewById(R.id.rl_user_service_simpleuser);
                          if (rlUserServiceSimpleuser != null) {
                            RecyclerView ryUserRoomServiceList = (RecyclerView) rootView.findViewById(R.id.ry_user_room_service_list);
                            if (ryUserRoomServiceList != null) {
                              RecyclerView ryUserRoomServiceUserList = (RecyclerView) rootView.findViewById(R.id.ry_user_room_service_user_list);
                              if (ryUserRoomServiceUserList != null) {
                                IconFontTextView tvUserFollowIcon = (IconFontTextView) rootView.findViewById(R.id.tv_user_follow_icon);
                                if (tvUserFollowIcon != null) {
                                  ProgressBar tvUserFollowLoading = (ProgressBar) rootView.findViewById(R.id.tv_user_follow_loading);
                                  if (tvUserFollowLoading != null) {
                                    TextView tvUserFollowTip = (TextView) rootView.findViewById(R.id.tv_user_follow_tip);
                                    if (tvUserFollowTip != null) {
                                      ShapeTvTextView tvUserManagerEntrance = (ShapeTvTextView) rootView.findViewById(R.id.tv_user_manager_entrance);
                                      if (tvUserManagerEntrance != null) {
                                        TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
                                        if (tvUserName != null) {
                                          LinearLayout tvUserNameLayout = (LinearLayout) rootView.findViewById(R.id.tv_user_name_layout);
                                          if (tvUserNameLayout != null) {
                                            TextView tvUserRoomServiceMoney = (TextView) rootView.findViewById(R.id.tv_user_room_service_money);
                                            if (tvUserRoomServiceMoney != null) {
                                              TextView tvUserSeat = (TextView) rootView.findViewById(R.id.tv_user_seat);
                                              if (tvUserSeat != null) {
                                                TextView tvUserServiceMltuserTitle = (TextView) rootView.findViewById(R.id.tv_user_service_mltuser_title);
                                                if (tvUserServiceMltuserTitle != null) {
                                                  // The last lookup has no cast, so any view type with
                                                  // this id satisfies the check.
                                                  View vUserMultUserBg = rootView.findViewById(R.id.v_user_mult_user_bg);
                                                  if (vUserMultUserBg != null) {
                                                    // Reached only after all 24 lookups found a view;
                                                    // the cast of the root to LinearLayout happens here,
                                                    // after every child check.
                                                    ViewPopuServiceLayoutBinding viewPopuServiceLayoutBinding = new ViewPopuServiceLayoutBinding((LinearLayout) rootView, ivUserAvatar, ivUserAvatarLayout, levelUserLayout, lizhiPopuArrows, lizhiPopuCoinImg, lizhiPopuRechargeTv, llUserChatLayout, llUserFollowLayout, llUserServiceEmpty, rlUserRoomServiceLayout, rlUserServiceMltuser, rlUserServiceSimpleuser, ryUserRoomServiceList, ryUserRoomServiceUserList, tvUserFollowIcon, tvUserFollowLoading, tvUserFollowTip, tvUserManagerEntrance, tvUserName, tvUserNameLayout, tvUserRoomServiceMoney, tvUserSeat, tvUserServiceMltuserTitle, vUserMultUserBg);
                                                    MethodTracer.o(109666);
                                                    return viewPopuServiceLayoutBinding;
                                                  }
                                                  // The innermost failure: every view before it was
                                                  // found, and only v_user_mult_user_bg is absent.
                                                  str = "vUserMultUserBg";
                                                } else {
                                                  str = "tvUserServiceMltuserTitle";
                                                }
                                              } else {
                                                str = "tvUserSeat";
                                              }
                                            } else {
                                              str = "tvUserRoomServiceMoney";
                                            }
                                          } else {
                                            str = "tvUserNameLayout";
                                          }
                                        } else {
                                          str = "tvUserName";
                                        }
                                      } else {
                                        str = "tvUserManagerEntrance";
                                      }
                                    } else {
                                      str = "tvUserFollowTip";
                                    }
                                  } else {
                                    str = "tvUserFollowLoading";
                                  }
                                } else {
                                  str = "tvUserFollowIcon";
                                }
                              } else {
                                str = "ryUserRoomServiceUserList";
                              }
                            } else {
                              str = "ryUserRoomServiceList";
                            }
                          } else {
                            str = "rlUserServiceSimpleuser";
                          }
                        } else {
                          str = "rlUserServiceMltuser";
                        }
                      } else {
                        str = "rlUserRoomServiceLayout";
                      }
                    } else {
                      str = "llUserServiceEmpty";
                    }
                  } else {
                    str = "llUserFollowLayout";
                  }
                } else {
                  str = "llUserChatLayout";
                }
              } else {
                str = "lizhiPopuRechargeTv";
              }
            } else {
              str = "lizhiPopuCoinImg";
            }
          } else {
            str = "lizhiPopuArrows";
          }
        } else {
          str = "levelUserLayout";
        }
      } else {
        // Example: if ivUserAvatar is found but iv_user_avatar_layout is not, str becomes
        // ivUserAvatarLayout and the message reads Missing required view with ID:
        // ivUserAvatarLayout; none of the remaining 22 lookups run.
        str = "ivUserAvatarLayout";
      }
    } else {
      // The first check, so a missing avatar fails before any other view is looked up.
      str = "ivUserAvatar";
    }
    // Shared exit for every failure branch; the exception is created before the tracer exit is
    // recorded and then thrown.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
    MethodTracer.o(109666);
    throw nullPointerException;
  }
}
