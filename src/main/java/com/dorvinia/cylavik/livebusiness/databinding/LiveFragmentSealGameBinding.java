/*
 * Binds a fragment layout with a ConstraintLayout root to six typed child views: a game container
 * view, two game buttons, an option panel, a tips TextView and a kick container. bind resolves the
 * children by ID in declaration order and hands them to the private constructor only when every
 * one is present. If any is absent, it throws a NullPointerException naming the missing resource.
 * getRoot and bind each bracket their work with matching tracer entry and exit calls under their
 * own number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveMiniGameButton;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveMiniGameContainerView;
import com.zentezo.zalnera.live.component.roomGame.widget.LiveMiniGameKickContainer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentSealGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveMiniGameContainerView containerView;

  @NonNull
  public final LiveMiniGameButton gameOptionButton;

  @NonNull
  public final LinearLayout gameOptionPanel;

  @NonNull
  public final LiveMiniGameButton gameStartButton;

  @NonNull
  public final TextView gameTips;

  @NonNull
  public final LiveMiniGameKickContainer kickContainer;

  private LiveFragmentSealGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveMiniGameContainerView containerView,
      @NonNull LiveMiniGameButton gameOptionButton, @NonNull LinearLayout gameOptionPanel,
      @NonNull LiveMiniGameButton gameStartButton, @NonNull TextView gameTips,
      @NonNull LiveMiniGameKickContainer kickContainer) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.gameOptionButton = gameOptionButton;
    this.gameOptionPanel = gameOptionPanel;
    this.gameStartButton = gameStartButton;
    this.gameTips = gameTips;
    this.kickContainer = kickContainer;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(112791);
    ConstraintLayout layout = getRootView();
    MethodTracer.o(112791);
    return layout;
  }

  @NonNull
  public static LiveFragmentSealGameBinding bind(@NonNull View rootView) {
    MethodTracer.i(112790);
    int id;
    // The labeled block gives a single exit for all six null checks. The first missing view stops
    // the search, so later IDs are never looked up. If the option panel is absent, for instance,
    // id stays R.id.game_option_panel and the start button, tips and kick container are not
    // searched.
    missingId: {
      id = R.id.container;
      LiveMiniGameContainerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.game_option_btn;
      LiveMiniGameButton gameOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (gameOptionButton == null) {
        break missingId;
      }

      id = R.id.game_option_panel;
      LinearLayout gameOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (gameOptionPanel == null) {
        break missingId;
      }

      id = R.id.game_start_btn;
      LiveMiniGameButton gameStartButton = ViewBindings.findChildViewById(rootView, id);
      if (gameStartButton == null) {
        break missingId;
      }

      id = R.id.game_tips;
      TextView gameTips = ViewBindings.findChildViewById(rootView, id);
      if (gameTips == null) {
        break missingId;
      }

      id = R.id.kick_container;
      LiveMiniGameKickContainer kickContainer = ViewBindings.findChildViewById(rootView, id);
      if (kickContainer == null) {
        break missingId;
      }

      // Every reference reaching here is non-null, which is what the @NonNull annotations on the
      // public fields depend on.
      LiveFragmentSealGameBinding binding = new LiveFragmentSealGameBinding((ConstraintLayout) rootView, containerView,
          gameOptionButton, gameOptionPanel, gameStartButton, gameTips, kickContainer);
      MethodTracer.o(112790);
      return binding;
    }
    // Reached only through a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit trace runs before the throw so the entry and exit calls stay balanced when binding
    // fails.
    MethodTracer.o(112790);
    throw exception;
  }
}
