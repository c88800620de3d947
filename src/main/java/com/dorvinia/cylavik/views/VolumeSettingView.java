/*
 * A seek bar row that mirrors and sets the STREAM_MUSIC volume. The constructor loads the stream's
 * maximum and current level into the bar. Releasing the thumb writes the bar's value back through
 * AudioManager. While the view is attached, a receiver listens for volume-change broadcasts and
 * moves the bar when the music stream changes, so registering in onAttachedToWindow and
 * unregistering in onDetachedFromWindow must stay paired.
 */
package com.dorvinia.cylavik.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.share.base.views.LZSeekBar;

public class VolumeSettingView extends LinearLayout implements LZSeekBar.OnSeekBarChangeListener {
    private LZSeekBar seekBar;
    private VolumeReceiver receiver;

    public VolumeSettingView(Context context) {
        this(context, null);
    }

    public VolumeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dpToPx(context, 56f));
        inflate(context, R.layout.view_volume_settings, this);
        seekBar = (LZSeekBar) findViewById(R.id.volume_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        syncVolume();

        // The receiver is only created here; it is registered later, when the view is attached.
        receiver = new VolumeReceiver();
    }

    private void syncVolume() {
        AudioManager audioManager =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setMax(max);
        seekBar.setProgress(current);
    }

    @Override
    public void onProgressChanged(LZSeekBar seekBar, float progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(LZSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(LZSeekBar seekBar) {
        // The volume is written once, when the drag ends, not on every progress change; the float
        // progress is truncated, so 7.6 sets volume 7, and flags 0 ask for no system volume UI.
        float progress = seekBar.getProgress();
        AudioManager audioManager =
                (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) progress, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        getContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on each detach following an attach.
        getContext().unregisterReceiver(receiver);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (!intentAction.equals("android.media.VOLUME_CHANGED_ACTION")) {
                return;
            }
            // A missing stream-type extra reads as 0, which is not STREAM_MUSIC, so such
            // broadcasts are ignored.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
            if (AudioManager.STREAM_MUSIC == streamType) {
                AudioManager audioManager =
                        (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                // The level is read from AudioManager, not from the intent, so the bar shows the
                // stream's current volume.
                int progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                seekBar.setProgress(progress);
            }

        }
    }
}
