/*
 * Shows a three-column grid of sound effect clips and plays a clip when it is tapped.
 * onViewCreated starts a background thread that initializes the sound mixer; on success, work is
 * posted back to the main thread to load clips from the effect directory into the adapter. The
 * grid is built right away from the list as it stands, so it stays empty until that load finishes.
 * The fragment also listens on NotificationCenter for "effect_play_finished" and redraws the grid
 * when it arrives, removing itself in onDestroyView. Nulling the adapter there makes any callback
 * that arrives later skip its view work.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorvinia.cylavik.common.base.listeners.OnSoundMixInitListener;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundEffectManager;
import com.dorvinia.cylavik.livebusiness.common.utils.SoundMixInitializer;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.SoundEffectAdapter;
import com.dorvinia.cylavik.livebusiness.mylive.managers.SoundConsoleManager;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class LiveSoundFragment extends BaseFragment implements NotificationObserver {

    private GridView gridView;
    private SoundEffectAdapter soundEffectAdapter;
    /**
     * Starts empty and is replaced as a whole by the background load rather than filled in place.
     */
    public List<SongInfo> songs = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_sound, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Mixer setup runs off the main thread; its success callback posts back because adapter
        // updates touch views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SoundMixInitializer.initSoundMix(new OnSoundMixInitListener() {
                    @Override
                    public void onSoundMixInitSuccess() {
                        AppHandlers.mainThreadPoster.post(new Runnable() {
                            @Override
                            public void run() {
                                String path = SoundEffectManager.getInstance().getEffectDir().getAbsolutePath();
                                songs = SoundMixInitializer.loadSongs(path);
                                // Null once onDestroyView has run, so a load that finishes after
                                // the view is gone is not pushed to the grid.
                                if (soundEffectAdapter != null) {
                                    soundEffectAdapter.setSongs(songs);
                                }

                            }
                        });
                    }
                });
            }
        }).start();
        // Runs without waiting for the thread, so the grid first shows the list as it is at this
        // point.
        initGridView(view);
        // Paired with the removal in onDestroyView; the key must match KEY_EFFECT_PLAY_FINISHED or
        // notifications are not routed.
        NotificationCenter.getInstance().addObserver("effect_play_finished", this);
    }

    /** The base's steps: the layout is inflated and set up in onCreateView and onViewCreated above. */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_sound;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setupContent() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NotificationCenter.getInstance().removeObserver("effect_play_finished", this);
        soundEffectAdapter = null;
    }

    private void initGridView(View view) {
        gridView = (GridView) view.findViewById(R.id.grid_view);
        soundEffectAdapter = new SoundEffectAdapter();
        gridView.setAdapter(soundEffectAdapter);
        gridView.setNumColumns(3);
        gridView.setBackgroundColor(Color.TRANSPARENT);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        // A cache color hint of 0 suits the transparent background set above.
        gridView.setCacheColorHint(0);
        //设置GridView四周的边距
        gridView.setPadding(DensityUtils.dpToPx(view.getContext(), 16), DensityUtils.dpToPx(view.getContext(), 16),
                DensityUtils.dpToPx(view.getContext(), 16), DensityUtils.dpToPx(view.getContext(), 16));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //设置GridView的横向间距
        gridView.setHorizontalSpacing(DensityUtils.dpToPx(view.getContext(), 16));
        //设置GridView的纵向间距
        gridView.setVerticalSpacing(DensityUtils.dpToPx(view.getContext(), 16));
        soundEffectAdapter.setSongs(songs);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SongInfo songInfo = (SongInfo) soundEffectAdapter.getItem(position);
                // Guards against the adapter returning no item for this position.
                if (songInfo == null) {
                    return;
                }
                // Only files present on disk are played; a missing file shows a toast and leaves
                // the grid unchanged.
                if(FileFilterFactory.fileExists(songInfo.getPath())){
                    SoundConsoleManager.getInstance().playSound(songInfo);
                    soundEffectAdapter.notifyDataSetChanged();
                }else {
                    ToastUtils.showToast(AppContextHolder.getContext(), "文件不存在！");
                }
            }
        });
    }

    /**
     * May be called off the main thread, so the redraw is posted and skipped if the view has been
     * destroyed.
     */
    public void onEffectPlayFinished() {
        Logger.debug("onEffectPlayFinished");
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (soundEffectAdapter != null) {
                    soundEffectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private static final String KEY_EFFECT_PLAY_FINISHED = "effect_play_finished";

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object value) {
        // Other keys are ignored.
        if (KEY_EFFECT_PLAY_FINISHED.equals(key)) {
            onEffectPlayFinished();
        }
    }

}
