/*
 * Gives typed access to the eighteen child views of the live_item_fun_mode_interacter_game_seat01
 * layout. inflate inflates that layout directly into a caller-supplied parent and passes the
 * parent to bind, so the parent becomes the binding's root. bind looks up every child by ID in a
 * fixed order. It either constructs the binding from all eighteen views or throws a
 * NullPointerException naming the first one that is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorvinia.cylavik.livebusiness.funmode.view.FunModeReceiveGiftLayout;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.FunSeatItemEmotionView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.dorvinia.cylavik.common.base.views.GradientBorderLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveItemFunModeInteracterGameSeat01Binding implements ViewBinding {
  /**
   * Returned by getRoot; when the binding is built through inflate this is the parent group passed
   * to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FunSeatItemEmotionView liveEmotion;

  @NonNull
  public final ImageView waveBack;

  @NonNull
  public final ImageView waveFront;

  @NonNull
  public final ImageView backCover;

  @NonNull
  public final ImageView mainAvatar;

  @NonNull
  public final GradientBorderLayout mainAvatarLayout;

  @NonNull
  public final IconFontTextView mainMic;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final IconFontTextView mainStatus;

  @NonNull
  public final IconFontTextView gameStage;

  @NonNull
  public final TextView gameVoted;

  @NonNull
  public final ImageView gameHost;

  @NonNull
  public final ImageView votedHands;

  @NonNull
  public final WalrusAnimView magicGiftEnd;

  @NonNull
  public final FunModeReceiveGiftLayout receiveGiftLayout;

  @NonNull
  public final TextView gameJoinIndex;

  @NonNull
  public final TextView gameLabel;

  @NonNull
  public final ImageView gamePunish;

  private LiveItemFunModeInteracterGameSeat01Binding(@NonNull View rootView,
      @NonNull FunSeatItemEmotionView liveEmotion, @NonNull ImageView waveBack,
      @NonNull ImageView waveFront, @NonNull ImageView backCover, @NonNull ImageView mainAvatar,
      @NonNull GradientBorderLayout mainAvatarLayout, @NonNull IconFontTextView mainMic,
      @NonNull TextView mainName, @NonNull IconFontTextView mainStatus,
      @NonNull IconFontTextView gameStage, @NonNull TextView gameVoted, @NonNull ImageView gameHost,
      @NonNull ImageView votedHands, @NonNull WalrusAnimView magicGiftEnd,
      @NonNull FunModeReceiveGiftLayout receiveGiftLayout, @NonNull TextView gameJoinIndex,
      @NonNull TextView gameLabel, @NonNull ImageView gamePunish) {
    this.rootView = rootView;
    this.liveEmotion = liveEmotion;
    this.waveBack = waveBack;
    this.waveFront = waveFront;
    this.backCover = backCover;
    this.mainAvatar = mainAvatar;
    this.mainAvatarLayout = mainAvatarLayout;
    this.mainMic = mainMic;
    this.mainName = mainName;
    this.mainStatus = mainStatus;
    this.gameStage = gameStage;
    this.gameVoted = gameVoted;
    this.gameHost = gameHost;
    this.votedHands = votedHands;
    this.magicGiftEnd = magicGiftEnd;
    this.receiveGiftLayout = receiveGiftLayout;
    this.gameJoinIndex = gameJoinIndex;
    this.gameLabel = gameLabel;
    this.gamePunish = gamePunish;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemFunModeInteracterGameSeat01Binding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The number 67802 passed here is passed to MethodTracer.o again on every exit path, the throw
    // included.
    MethodTracer.i(67802);
    // Rejects a null parent with an exception named after the parameter, because the layout is
    // attached to parent and parent is then used as the binding root.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(67802);
      throw nullPointerException;
    }
    // Supplying parent as root makes LayoutInflater attach the inflated children to it; bind then
    // finds all eighteen views by searching from parent, so the returned view is not needed.
    inflater.inflate(R.layout.live_item_fun_mode_interacter_game_seat01, parent);
    LiveItemFunModeInteracterGameSeat01Binding binding = bind(parent);
    MethodTracer.o(67802);
    return binding;
  }

  @NonNull
  public static LiveItemFunModeInteracterGameSeat01Binding bind(@NonNull View rootView) {
    MethodTracer.i(67803);
    // missingId names the first required view that could not be found
    String missingId;
    // missingId is reassigned before every lookup, so when a lookup returns null the break leaves
    // it holding that view's name and control skips straight to the throw. Lookups after the
    // failing one are never run.
    missing: {
      // Reported names follow the ID resources, not the field names: a missing
      // ent_mode_live_emotion is reported as entModeLiveEmotion even though the field is
      // liveEmotion.
      missingId = "entModeLiveEmotion";
      FunSeatItemEmotionView liveEmotion = rootView.findViewById(R.id.ent_mode_live_emotion);
      if (liveEmotion == null) {
        break missing;
      }

      missingId = "entModeWaveBack";
      ImageView waveBack = rootView.findViewById(R.id.ent_mode_wave_back);
      if (waveBack == null) {
        break missing;
      }

      missingId = "entModeWaveFront";
      ImageView waveFront = rootView.findViewById(R.id.ent_mode_wave_front);
      if (waveFront == null) {
        break missing;
      }

      missingId = "itemEntBackCover";
      ImageView backCover = rootView.findViewById(R.id.item_ent_back_cover);
      if (backCover == null) {
        break missing;
      }

      missingId = "itemEntMainAvatar";
      ImageView mainAvatar = rootView.findViewById(R.id.item_ent_main_avatar);
      if (mainAvatar == null) {
        break missing;
      }

      missingId = "itemEntMainAvatarLayout";
      GradientBorderLayout mainAvatarLayout = rootView.findViewById(R.id.item_ent_main_avatar_layout);
      if (mainAvatarLayout == null) {
        break missing;
      }

      missingId = "itemEntMainMic";
      IconFontTextView mainMic = rootView.findViewById(R.id.item_ent_main_mic);
      if (mainMic == null) {
        break missing;
      }

      missingId = "itemEntMainName";
      TextView mainName = rootView.findViewById(R.id.item_ent_main_name);
      if (mainName == null) {
        break missing;
      }

      missingId = "itemEntMainStatus";
      IconFontTextView mainStatus = rootView.findViewById(R.id.item_ent_main_status);
      if (mainStatus == null) {
        break missing;
      }

      missingId = "itemGameStage";
      IconFontTextView gameStage = rootView.findViewById(R.id.item_game_stage);
      if (gameStage == null) {
        break missing;
      }

      missingId = "itemGameVoted";
      TextView gameVoted = rootView.findViewById(R.id.item_game_voted);
      if (gameVoted == null) {
        break missing;
      }

      missingId = "ivGameHost";
      ImageView gameHost = rootView.findViewById(R.id.iv_game_host);
      if (gameHost == null) {
        break missing;
      }

      missingId = "ivVotedHands";
      ImageView votedHands = rootView.findViewById(R.id.iv_voted_hands);
      if (votedHands == null) {
        break missing;
      }

      // This ID and receiveGiftLayout are camel-case resource names, so the reported name matches
      // the ID exactly.
      missingId = "magicGiftEnd";
      WalrusAnimView magicGiftEnd = rootView.findViewById(R.id.magicGiftEnd);
      if (magicGiftEnd == null) {
        break missing;
      }

      missingId = "receiveGiftLayout";
      FunModeReceiveGiftLayout receiveGiftLayout = rootView.findViewById(R.id.receiveGiftLayout);
      if (receiveGiftLayout == null) {
        break missing;
      }

      missingId = "tvGameJoinIndex";
      TextView gameJoinIndex = rootView.findViewById(R.id.tv_game_join_index);
      if (gameJoinIndex == null) {
        break missing;
      }

      missingId = "tvGameLabel";
      TextView gameLabel = rootView.findViewById(R.id.tv_game_label);
      if (gameLabel == null) {
        break missing;
      }

      missingId = "tvGamePunish";
      // The declared type sets the runtime cast of the findViewById result, so the view carrying
      // tv_game_punish must be an ImageView or a subclass, or a ClassCastException is thrown here.
      ImageView gamePunish = rootView.findViewById(R.id.tv_game_punish);
      if (gamePunish == null) {
        break missing;
      }

      // Reached only when all eighteen lookups succeeded, so every public field holds a non-null
      // view, as its annotation states.
      LiveItemFunModeInteracterGameSeat01Binding res = new LiveItemFunModeInteracterGameSeat01Binding(
          rootView, liveEmotion, waveBack, waveFront, backCover, mainAvatar, mainAvatarLayout,
          mainMic, mainName, mainStatus, gameStage, gameVoted, gameHost, votedHands, magicGiftEnd,
          receiveGiftLayout, gameJoinIndex, gameLabel, gamePunish);
    MethodTracer.o(67803);
    return res;
    }
    // The message joins the fixed prefix with missingId; for example, a missing iv_voted_hands
    // gives "Missing required view with ID: ivVotedHands".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(67803);
    throw nullPointerException;
  }
}
