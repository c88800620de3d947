package com.dorvinia.audio.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio player: LZAudioPlayer binds MediaPlayerService, replays the track asked for before
 * the binding came up, follows play, pause and stop through the service's dispatcher and the
 * state the service reports back, and gets its track back from a new service when the old one is
 * lost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LZAudioPlayerTest {

  private static final String URL = "https://cdn.example.com/voice/1.mp3";
  private static final int DURATION = 600_000_000;

  @Test
  public void trackPlaysPausesAndStopsThroughTheService() {
    Application app = RuntimeEnvironment.getApplication();
    AppContextHolder.setContext(app);
    // The process name (which the player checks before binding) is read only once the user has
    // agreed to the privacy policy.
    SharedPreferencesUtils.setPrivacyPolicyAgree();
    // The device player: prepared only when the test says so, and long enough not to finish.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(DURATION, -1));
    final List<ShadowMediaPlayer> created = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> created.add(shadow));

    MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
    IBinder binder = service.onBind(new Intent(app, MediaPlayerService.class));
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), binder);

    LZAudioPlayer player = LZAudioPlayer.getInstance();
    // Asked for before the service is bound: the call waits and is replayed on connection.
    player.playTrack(URL, "voice-1", 0, 60, true, null);
    assertEquals(ServiceDispatcher.STATE_STOPPED, player.getState());

    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("voice-1", player.getTag());
    assertEquals(ServiceDispatcher.STATE_PREPARING, player.getState());

    assertEquals(1, created.size());
    created.get(0).invokePreparedListener();
    assertEquals(ServiceDispatcher.STATE_PLAYING, player.getState());
    assertEquals(DURATION, player.getDuration());

    player.playOrPause();
    assertEquals(ServiceDispatcher.STATE_PAUSED, player.getState());

    player.playOrPause();
    assertEquals(ServiceDispatcher.STATE_PLAYING, player.getState());

    // Played again from the top, sought to 30 s and paused; then the service goes away. The
    // player binds again and asks the new service for the track at the position it had reached,
    // paused as it was.
    player.playTrack(URL, "voice-2", 0, 60, true, null);
    created.get(created.size() - 1).invokePreparedListener();
    player.seekTo(30);
    shadowOf(Looper.getMainLooper()).idle();
    player.playOrPause();
    assertEquals(ServiceDispatcher.STATE_PAUSED, player.getState());
    int pausedAt = player.getCurrentPosition();
    assertTrue(pausedAt >= 30_000);
    int before = created.size();

    ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
    connection.onServiceDisconnected(new ComponentName(app, MediaPlayerService.class));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(before + 1, created.size());
    assertEquals(ServiceDispatcher.STATE_PREPARING, player.getState());
    created.get(created.size() - 1).invokePreparedListener();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ServiceDispatcher.STATE_PAUSED, player.getState());
    assertEquals("voice-2", player.getTag());
    assertEquals(pausedAt, player.getCurrentPosition());

    player.stop(false);
    assertEquals(ServiceDispatcher.STATE_STOPPED, player.getState());
    assertEquals(0, player.getDuration());
  }
}
