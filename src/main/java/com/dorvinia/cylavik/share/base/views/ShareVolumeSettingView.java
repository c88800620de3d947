/*
 * A horizontal row whose seek bar shows and sets the music stream volume. It reads the stream's
 * maximum and current level at construction and writes the level back only when the user lets go
 * of the bar. While attached to a window, it listens for volume-change broadcasts so that changes
 * made elsewhere move the bar.
 */
package com.dorvinia.cylavik.share.base.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.share.base.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

/**
 * 设置音量的控件
 *
 */
public class ShareVolumeSettingView extends LinearLayout implements LZSeekBar.OnSeekBarChangeListener {

    private LZSeekBar seekBar;
    private VolumeChangeReceiver volumeReceiver;

    public ShareVolumeSettingView(Context context) {
        this(context, null);
    }

    public ShareVolumeSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DensityUtils.dpToPx(context, 56));
        inflate(context, R.layout.share_view_volume_settings, this);
        seekBar = (LZSeekBar) findViewById(R.id.volume_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        syncVolume();

        // Created once and reused on every attach; registration follows window attachment below.
        volumeReceiver = new VolumeChangeReceiver();
    }

    private void syncVolume() {
        AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int cureentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setMax(streamMaxVolume);
        seekBar.setProgress(cureentVolume);
    }

    @Override
    public void onProgressChanged(LZSeekBar seekBar, float progress, boolean fromUser) {
        //do nothing
    }

    @Override
    public void onStartTrackingTouch(LZSeekBar seekBar) {
        //do nothing
    }

    @Override
    public void onStopTrackingTouch(LZSeekBar seekBar) {
        AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        // The float progress is truncated to a whole volume step, and flags 0 shows no system
        // volume UI. Nothing is written while dragging because onProgressChanged is empty.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, (int) seekBar.getProgress(), 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registered on attach and unregistered on detach. The two calls must stay paired, since
        // unregistering a receiver that is not registered throws.
        getContext().registerReceiver(volumeReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(volumeReceiver);
    }

    private class VolumeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Only broadcasts for the music stream update the bar, and a missing extra reads
                // as 0. The level is then read again from AudioManager rather than taken from the
                // intent.
                int streamType = intent.getIntExtra ("android.media.EXTRA_VOLUME_STREAM_TYPE", 0);
                if (AudioManager.STREAM_MUSIC == streamType) {
                    AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
                    int cureentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    seekBar.setProgress(cureentVolume);
                }
            }
        }
    }
}
