/*
 * Shows a panel of eight sound-effect slots for a live room, each slot being an icon, a playing
 * animation and a name. The constructor inflates the layout and collects the icon and animation
 * views into two lists indexed 0 to 7. It waits for sound-mix initialisation, then fills the slots
 * from SoundEffectManager's effect list on the main thread. Tapping a slot plays its effect
 * through BgMusicManager and swaps the slot's icon for a spectrum animation. The shared playing
 * and playingIndex fields let the next tap, or an "effect_play_finished" notification, restore the
 * previously playing slot.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.listeners.OnSoundMixInitListener;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.base.analytics.SoundEffectTracker;
import com.dorvinia.cylavik.livebusiness.common.utils.SoundMixInitializer;
import com.dorvinia.cylavik.livebusiness.mylive.managers.BgMusicManager;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager;
import com.dorvinia.cylavik.livebusiness.mylive.views.activitys.LiveSoundEffectEditActivity;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements NotificationObserver so that NotificationCenter can tell it when an effect has
 * finished playing.
 */
public class SoundEffectView extends LinearLayout implements NotificationObserver {

  //************************************************ effect Resources start ****************************************************//
  /**
   * The public interface to set an close button click event.
   */
  public interface OnClickCloseButtonListener {
    void onClickCloseButton();
  }

  /**
   * Keys are full effect file names, including the ".mp3" suffix, because bindEffects looks them
   * up with the unmodified SongInfo name. A name missing from this map yields a null glyph for
   * that slot.
   */
  private static final Map<String, String> effectGlyphs = new HashMap<String, String>() {
    {
      put("尴尬.mp3", "\ue000");
      put("么么哒.mp3", "\ue03b");
      put("掌声.mp3", "\ue04a");
      put("欢呼.mp3", "\ue04c");
      put("灵异.mp3", "\ue04e");
      put("群人大笑.mp3", "\ue04f");
      put("魔性笑声.mp3", "\ue051");
      put("乌鸦.mp3", "\ue053");
    }
  };
  //************************************************ effect Resources end ****************************************************//

  /** The interface object to close the view when the close button clicked */
  private OnClickCloseButtonListener closeListener;

  private IconFontTextView closeButton;
  private LinearLayout editEntry;

  /** Sound effect icons */
  private IconFontTextView effectIcon1;
  private IconFontTextView effectIcon2;
  private IconFontTextView effectIcon3;
  private IconFontTextView effectIcon4;
  private IconFontTextView effectIcon5;
  private IconFontTextView effectIcon6;
  private IconFontTextView effectIcon7;
  private IconFontTextView effectIcon8;

  /** Playing animation views */
  private VectorDrawableImageView effectAnim1;
  private VectorDrawableImageView effectAnim2;
  private VectorDrawableImageView effectAnim3;
  private VectorDrawableImageView effectAnim4;
  private VectorDrawableImageView effectAnim5;
  private VectorDrawableImageView effectAnim6;
  private VectorDrawableImageView effectAnim7;
  private VectorDrawableImageView effectAnim8;

  /** The containers of animation and icon views */
  private List<VectorDrawableImageView> animViews;
  private List<IconFontTextView> iconViews;

  /** Sound effect name */
  private TextView effectName1;
  private TextView effectName2;
  private TextView effectName3;
  private TextView effectName4;
  private TextView effectName5;
  private TextView effectName6;
  private TextView effectName7;
  private TextView effectName8;

  /**
   * The list of sounds
   */
  private List<SongInfo> songList;
  /**
   * True from a successful play until resetPlayback runs. It controls whether a tap must first
   * restore the slot at playingIndex.
   */
  private boolean playing;
  /**
   * Stays 0 until the first play of an existing file, and afterwards keeps the last played slot
   * even when playing is false.
   */
  private int playingIndex;

  public SoundEffectView(Context context) {
    this(context, (AttributeSet)null);
  }

  public SoundEffectView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SoundEffectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The lists are created before initViews because initViews appends to them, and songList must
    // be non-null before the effect list arrives.
    songList = new ArrayList<>();
    playing = false;
    animViews = new ArrayList<>();
    iconViews = new ArrayList<>();
    initViews();
  }

  private void initViews() {
    // Inflates into this LinearLayout as the root, so the findViewById calls below search this
    // view's own children.
    inflate(getContext(), R.layout.view_sound_effect_view, this);

    closeButton = findViewById(R.id.iftv_close);
    editEntry = findViewById(R.id.ll_sound_effect_edit);

    effectIcon1 = findViewById(R.id.iftv_sound_effect1);
    effectIcon2 = findViewById(R.id.iftv_sound_effect2);
    effectIcon3 = findViewById(R.id.iftv_sound_effect3);
    effectIcon4 = findViewById(R.id.iftv_sound_effect4);
    effectIcon5 = findViewById(R.id.iftv_sound_effect5);
    effectIcon6 = findViewById(R.id.iftv_sound_effect6);
    effectIcon7 = findViewById(R.id.iftv_sound_effect7);
    effectIcon8 = findViewById(R.id.iftv_sound_effect8);

    // The order of insertion defines the slot index used by playingIndex, so it must stay aligned
    // with the index arguments in bindEffects.
    iconViews.add(effectIcon1);
    iconViews.add(effectIcon2);
    iconViews.add(effectIcon3);
    iconViews.add(effectIcon4);
    iconViews.add(effectIcon5);
    iconViews.add(effectIcon6);
    iconViews.add(effectIcon7);
    iconViews.add(effectIcon8);

    effectAnim1 = findViewById(R.id.vdiv_sound_effect_anim1);
    effectAnim2 = findViewById(R.id.vdiv_sound_effect_anim2);
    effectAnim3 = findViewById(R.id.vdiv_sound_effect_anim3);
    effectAnim4 = findViewById(R.id.vdiv_sound_effect_anim4);
    effectAnim5 = findViewById(R.id.vdiv_sound_effect_anim5);
    effectAnim6 = findViewById(R.id.vdiv_sound_effect_anim6);
    effectAnim7 = findViewById(R.id.vdiv_sound_effect_anim7);
    effectAnim8 = findViewById(R.id.vdiv_sound_effect_anim8);

    animViews.add(effectAnim1);
    animViews.add(effectAnim2);
    animViews.add(effectAnim3);
    animViews.add(effectAnim4);
    animViews.add(effectAnim5);
    animViews.add(effectAnim6);
    animViews.add(effectAnim7);
    animViews.add(effectAnim8);

    effectName1 = findViewById(R.id.tv_sound_effect_name1);
    effectName2 = findViewById(R.id.tv_sound_effect_name2);
    effectName3 = findViewById(R.id.tv_sound_effect_name3);
    effectName4 = findViewById(R.id.tv_sound_effect_name4);
    effectName5 = findViewById(R.id.tv_sound_effect_name5);
    effectName6 = findViewById(R.id.tv_sound_effect_name6);
    effectName7 = findViewById(R.id.tv_sound_effect_name7);
    effectName8 = findViewById(R.id.tv_sound_effect_name8);

    // Slots are bound only after sound-mix initialisation succeeds. The work is posted to the main
    // thread, so songList is replaced and views are touched only there.
    SoundMixInitializer.initSoundMix(new OnSoundMixInitListener() {
      @Override
      public void onSoundMixInitSuccess() {
        AppHandlers.mainThreadPoster.post(new Runnable() {
          @Override
          public void run() {
            songList = SoundEffectManager.getInstance().getEffectList();
            bindEffects();
          }
        });
      }
    });

    // register for the effect play finished notification
    NotificationCenter.getInstance().addObserver("effect_play_finished", this);
  }

  /**
   * Expects at least eight songs. With five, for example, slots 1 to 5 get click listeners, get(5)
   * throws, and the exception is logged, so no names or glyphs are set for any slot.
   */
  private void bindEffects() {

    closeButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A listener must have been set through setOnClickCloseButtonListener before the close
        // button is tapped.
        closeListener.onClickCloseButton();
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    editEntry.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // start edit activity
        ((BaseActivity) getContext()).startActivityForResult(LiveSoundEffectEditActivity.intentFor(getContext(), 28), 253);
        NBSActionInstrumentation.onClickEventExit();
      }
    });

    try {
      bindEffectItem(effectIcon1, 0, effectAnim1, songList.get(0));
      bindEffectItem(effectIcon2, 1, effectAnim2, songList.get(1));
      bindEffectItem(effectIcon3, 2, effectAnim3, songList.get(2));
      bindEffectItem(effectIcon4, 3, effectAnim4, songList.get(3));
      bindEffectItem(effectIcon5, 4, effectAnim5, songList.get(4));
      bindEffectItem(effectIcon6, 5, effectAnim6, songList.get(5));
      bindEffectItem(effectIcon7, 6, effectAnim7, songList.get(6));
      bindEffectItem(effectIcon8, 7, effectAnim8, songList.get(7));

      // The displayed name is the file name with every ".mp3" removed, so "a.mp3" shows as "a".
      effectName1.setText(songList.get(0).getName().replace(".mp3", ""));
      effectName2.setText(songList.get(1).getName().replace(".mp3", ""));
      effectName3.setText(songList.get(2).getName().replace(".mp3", ""));
      effectName4.setText(songList.get(3).getName().replace(".mp3", ""));
      effectName5.setText(songList.get(4).getName().replace(".mp3", ""));
      effectName6.setText(songList.get(5).getName().replace(".mp3", ""));
      effectName7.setText(songList.get(6).getName().replace(".mp3", ""));
      effectName8.setText(songList.get(7).getName().replace(".mp3", ""));

      effectIcon1.setText(effectGlyphs.get(songList.get(0).getName()));
      effectIcon2.setText(effectGlyphs.get(songList.get(1).getName()));
      effectIcon3.setText(effectGlyphs.get(songList.get(2).getName()));
      effectIcon4.setText(effectGlyphs.get(songList.get(3).getName()));
      effectIcon5.setText(effectGlyphs.get(songList.get(4).getName()));
      effectIcon6.setText(effectGlyphs.get(songList.get(5).getName()));
      effectIcon7.setText(effectGlyphs.get(songList.get(6).getName()));
      effectIcon8.setText(effectGlyphs.get(songList.get(7).getName()));

    } catch (Exception e) {
      Logger.log(e);
    }

  }

  /**
   * Gives one slot a click handler that closes over its index, animation view and song, so each
   * slot plays its own effect and records its own index.
   */
  private void bindEffectItem(final View item, final int index, final VectorDrawableImageView anim, final SongInfo song) {
    item.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Logger.log("bqta  点击音效模块某个音效:%s", song.getName().replace(".mp3", ""));
        SoundEffectTracker.trackEffectClick(getContext(), song.getName().replace(".mp3", ""));
        // The slot that was playing before is restored to its icon before the new slot is shown.
        // This keeps at most one animation visible when taps follow one another.
        if (playing) {
          VectorDrawableImageView prevPlayingView = animViews.get(playingIndex);
          stopAnim(prevPlayingView);
          prevPlayingView.setVisibility(GONE);
          iconViews.get(playingIndex).setVisibility(View.VISIBLE);
        }
        // Playback and the playing state change only when the song file exists; otherwise the user
        // sees a "file not found" toast.
        if (FileFilterFactory.fileExists(song.getPath())) {
          BgMusicManager.getInstance().playEffect(song);
          playing = true;
          playingIndex = index;
        } else {
          ToastUtils.showToast(AppContextHolder.getContext(), getResources().getString(R.string.live_file_not_found));
        }
        // These lines run on both branches, so the tapped slot switches to its animation even when
        // only the toast was shown.
        item.setVisibility(GONE);
        anim.setVisibility(View.VISIBLE);
        startAnim(anim);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override public Context getObserverContext() {
    return getContext();
  }

  /**
   * Only "effect_play_finished" is handled, and any other action is ignored.
   */
  @Override public void onNotify(String action, Object o) {
    if ("effect_play_finished".equals(action)) {
      resetPlayback();
    }
  }

  /**
   * Starting and stopping use the same vector animation resource, so these two helpers must stay
   * paired.
   */
  private void startAnim(VectorDrawableImageView view) {
    view.playVectorAnim(R.drawable.playing_spectrum_vector_anim_18_1);
  }

  private void stopAnim(VectorDrawableImageView view) {
    view.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18_1);
  }

  /**
   * Clears playing and restores the slot at playingIndex to its icon. It can be called publicly as
   * well as from onNotify.
   */
  public void resetPlayback() {
    playing = false;
    stopAnim(animViews.get(playingIndex));
    animViews.get(playingIndex).setVisibility(GONE);
    iconViews.get(playingIndex).setVisibility(View.VISIBLE);
  }

  /**
   * Sets the OnClickCloseButtonListener listener to this instance.
   */
  public void setOnClickCloseButtonListener(OnClickCloseButtonListener listener) {
    // Replaces any earlier listener; the close button calls whichever one is set when it is
    // tapped.
    closeListener = listener;
  }
}
