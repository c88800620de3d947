/*
 * Binds the fragment_apply_play_game_room layout: a LinearLayout root with an apply TextView and
 * two RecyclerViews, gameList and platformList. Either inflate overload leads to bind. bind
 * resolves btn_apply, list_game and list_platform in that order and creates the binding through
 * the private constructor only when all three exist. getRoot and getRootLayout return the same
 * root, the first typed as a plain View for the ViewBinding interface.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 布局 {@code res/layout/fragment_apply_play_game_room.xml} 的视图绑定类。
 * <p>
 * 字段是公有的，因此调用者可以快速并且简单直接的访问它们。
 */
public final class FragmentApplyPlayGameRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_apply and typed as TextView, so only TextView methods are available
   * without a further cast.
   */
  @NonNull
  public final TextView applyButton;

  /**
   * gameList comes from R.id.list_game and platformList from R.id.list_platform. Both are
   * RecyclerViews, so swapping them in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView gameList;

  @NonNull
  public final RecyclerView platformList;

  /**
   * Argument order matches the order of the lookups in bind.
   */
  private FragmentApplyPlayGameRoomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyButton, @NonNull RecyclerView gameList,
      @NonNull RecyclerView platformList) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.gameList = gameList;
    this.platformList = platformList;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(66319);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(66319);
    return linearLayout;
  }

  /**
   * 加载布局 {@code res/layout/fragment_apply_play_game_room.xml}，创建并绑定好 View。
   */
  @NonNull
  public static FragmentApplyPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(66316);
    // Shorthand for inflating with no parent and no attachment.
    FragmentApplyPlayGameRoomBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(66316);
    return inflate;
  }

  /**
   * 加载布局 {@code res/layout/fragment_apply_play_game_room.xml}，创建并绑定好 View，可选地添加到父布局。
   */
  @NonNull
  public static FragmentApplyPlayGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(66317);
    // Because attachToRoot is false, the parent, when given, only supplies layout params. addView
    // below does the attaching, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_apply_play_game_room, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    FragmentApplyPlayGameRoomBinding bind = bind(root);
    MethodTracer.o(66317);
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
  public static FragmentApplyPlayGameRoomBinding bind(@NonNull View rootView) {
    MethodTracer.i(66318);
    TextView btnApply = (TextView) rootView.findViewById(R.id.btn_apply);
    // Each failed check calls MethodTracer.o with the entry number before throwing. The first
    // missing ID in lookup order is the one reported, for example btnApply if nothing is found.
    if (btnApply == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "btnApply"));
      MethodTracer.o(66318);
      throw e;
    }

    RecyclerView listGame = (RecyclerView) rootView.findViewById(R.id.list_game);
    if (listGame == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "listGame"));
      MethodTracer.o(66318);
      throw e;
    }

    RecyclerView listPlatform = (RecyclerView) rootView.findViewById(R.id.list_platform);
    if (listPlatform == null) {
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
              "listPlatform"));
      MethodTracer.o(66318);
      throw e;
    }

    // The cast requires the layout root to be a LinearLayout; otherwise it throws
    // ClassCastException.
    FragmentApplyPlayGameRoomBinding fragmentApplyPlayGameRoomBinding = new FragmentApplyPlayGameRoomBinding((LinearLayout) rootView, btnApply,
        listGame, listPlatform);
    MethodTracer.o(66318);
    return fragmentApplyPlayGameRoomBinding;
  }
}
