/*
 * Binds the fragment_accpet_play_game_room layout: a LinearLayout root holding one RecyclerView,
 * exposed as acceptUsersList. Both inflate overloads flow into bind, the single place where a
 * binding is created. As a result, the list reference is non-null whenever a binding exists.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 布局 {@code res/layout/fragment_accpet_play_game_room.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class FragmentAccpetPlayGameRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.list_accept_users. This class only finds the view and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView acceptUsersList;

  private FragmentAccpetPlayGameRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView acceptUsersList) {
    this.rootView = rootView;
    this.acceptUsersList = acceptUsersList;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(85348);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(85348);
    return linearLayout;
  }

  /**
   * 加载布局 {@code res/layout/fragment_accpet_play_game_room.xml}，创建并绑定好 View。
   */
  @NonNull
  public static FragmentAccpetPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(85345);
    // Same as calling the three-argument inflate with no parent and no attachment.
    FragmentAccpetPlayGameRoomBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(85345);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/fragment_accpet_play_game_room.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static FragmentAccpetPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85346);
    // Inflates without attaching, so the layout root rather than the parent is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.fragment_accpet_play_game_room, parent, false);
    // A true flag with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentAccpetPlayGameRoomBinding bind = bind(root);
    MethodTracer.o(85346);
    return bind;
  }

  /**
   * 返回本次绑定的根视图。
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * 使用现有视图结构绑定视图，缺少必需的视图时抛出 {@link NullPointerException}。
   *
   * @param rootView 要绑定的根视图
   */
  @NonNull
  public static FragmentAccpetPlayGameRoomBinding bind(@NonNull View rootView) {
    MethodTracer.i(85347);
    // With only one required view, a missing list_accept_users is the only lookup failure; the
    // message reports it as listAcceptUsers.
    RecyclerView listAcceptUsers = (RecyclerView) rootView.findViewById(R.id.list_accept_users);
    if (listAcceptUsers == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "listAcceptUsers"));
      MethodTracer.o(85347);
      throw e;
    }

    // The root cast throws ClassCastException if the layout root is not a LinearLayout.
    FragmentAccpetPlayGameRoomBinding fragmentAccpetPlayGameRoomBinding = new FragmentAccpetPlayGameRoomBinding((LinearLayout) rootView, listAcceptUsers);
    MethodTracer.o(85347);
    return fragmentAccpetPlayGameRoomBinding;
  }
}
