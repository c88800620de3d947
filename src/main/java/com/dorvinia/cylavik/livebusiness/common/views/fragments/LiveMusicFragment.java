/*
 * Runs the background-music list panel of a live room, switching between the song list and an
 * empty view with an add button. On view creation it loads the saved list from file and registers
 * for three NotificationCenter keys, which onDestroyView removes again. Results from the music
 * picker and sorter screens change the list, save it through LiveMusicManager, and re-render. When
 * a track is about to end, it picks the next song according to the LiveMusicManager mode. It then
 * posts music_play_finished, which this same fragment observes to update the list view through the
 * main handler.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.router.intents.music.SortMusicIntent;
import com.dorvinia.cylavik.common.base.router.navigators.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveBgMusicView;
import com.dorvinia.cylavik.livebusiness.mylive.managers.BgMusicManager;
import com.dorvinia.cylavik.livebusiness.mylive.managers.LiveMusicManager;
import com.dorvinia.cylavik.sdk.platformtools.AppContext;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LiveMusicFragment extends BaseFragment implements NotificationObserver, LiveBgMusicView.LiveMusicListListener {
    private final String tag = "LiveMusicFragment";
    /**
     * The two request codes are 1900 and 1901 and must differ so onActivityResult can tell picker
     * results from sorter results; as final ints with constant initializers they can serve as
     * switch case labels.
     */
    private final int requestCodeAddMusic = 100 * 19;
    private final int requestCodeSortMusic = 100 * 19 + 1;

    private List<SongInfo> songList = new ArrayList<SongInfo>();

    private LiveBgMusicView musicListView;
    private View emptyView;
    private LinearLayout addButtonLayout;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment", container);
        View view = inflater.inflate(R.layout.fragment_live_music, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("%s onViewCreated", tag);
        initView(view);
        renderListView(true);
        // Each registration here is paired with a removal in onDestroyView, so a recreated view
        // does not leave a second observer behind.
        NotificationCenter.getInstance().addObserver("audio_volume_changed", this);
        NotificationCenter.getInstance().addObserver("music_play_finished", this);
        NotificationCenter.getInstance().addObserver("music_play_finished_befor", this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (musicListView != null) {
            // Stops the list view's position-update thread before the view is dropped.
            musicListView.stopPlayPositionThread();
        }
        NotificationCenter.getInstance().removeObserver("audio_volume_changed", this);
        NotificationCenter.getInstance().removeObserver("music_play_finished", this);
        NotificationCenter.getInstance().removeObserver("music_play_finished_befor", this);
    }

    private void initView(View view) {
        musicListView = view.findViewById(R.id.bg_music_list_view_id);
        musicListView.setLiveMusicListListener(this);
        emptyView = view.findViewById(R.id.live_music_empty_view);
        addButtonLayout = view.findViewById(R.id.live_music_add_btn_layout);
        addButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ChatNavigator.openMusicPicker(getActivity(), requestCodeAddMusic);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * With loadFromFile true, the data state is the result of reading the saved list; with false,
     * it is just whether the view already holds songs. When there is no data the list is hidden
     * and the empty view and add button are shown; otherwise the list takes BgMusicManager's music
     * list.
     */
    private void renderListView(final boolean loadFromFile) {
        Logger.debug("%s renderListView loadFromFile: %b", tag, loadFromFile);
        boolean hasData = false;
        if (loadFromFile) {
            hasData = musicListView.loadLocalBgList();
        } else if (musicListView.getDataCount() > 0) {
            hasData = true;
        }
        Logger.debug("%s renderListView loadFromFile: %b, hasMusic: %b", tag, loadFromFile, hasData);
        if (!hasData) {
            musicListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            addButtonLayout.setVisibility(View.VISIBLE);
        } else {
            musicListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            addButtonLayout.setVisibility(View.GONE);
            musicListView.setSongList(BgMusicManager.getInstance().getMusicList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult requestCode=%s,resultCode=%s,data=%s", requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeAddMusic:
                if (null != data) {
                    ArrayList<SongInfo> list = (ArrayList<SongInfo>) data.getSerializableExtra(ChatNavigator.EXTRA_SONGS);
                    // Songs are scrolled to only when appending to a non-empty list; for example,
                    // picking 3 songs into an empty list never scrolls, while adding 2 to a list
                    // of 5 scrolls after each successful add.
                    boolean first = musicListView.getDataCount() > 0;

                    for (int i = 0, size = list.size(); i < size; i++) {
                        addBgMusicToList(list.get(i), first);
                    }

                    // The list is saved once after the whole batch is added, then re-rendered so
                    // the empty view gives way to the list.
                    LiveMusicManager.getInstance().saveSongs();
                    renderListView(false);
                }
                break;
            case requestCodeSortMusic:
                if (null != data) {
                    ArrayList<SongInfo> sortedSongs = (ArrayList<SongInfo>) data.getSerializableExtra(SortMusicIntent.EXTRA_SORTED_SONGS);
                    // The sorter returns the reordered songs, which replace the list view's data
                    // before it is saved.
                    musicListView.setSongList(sortedSongs);
                    musicListView.refreshListView();
                    LiveMusicManager.getInstance().saveSongs();
                    renderListView(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The list is refreshed even when the add fails; the returned result is not used by
     * onActivityResult.
     */
    private boolean addBgMusicToList(SongInfo songInfo, boolean scrollToLast) {
        Logger.debug("%s addBgMusicToList: %s, %b", tag, songInfo, scrollToLast);
        boolean isAddSuccess = musicListView.addSong(songInfo);
        Logger.debug("%s addBgMusicToList: %s, %b, isAddSuccess: %b", tag, songInfo, scrollToLast, isAddSuccess);
        musicListView.refreshListView();
        if (isAddSuccess) {
            if (scrollToLast) {
                musicListView.scrollToLast();
            }
        }
        return isAddSuccess;
    }

    @Override
    public void onConsoleSelectMaterial() {
        Logger.debug("onConsoleSelectMaterial");
        ChatNavigator.openMusicPicker(getActivity(), requestCodeAddMusic);
    }

    @Override
    public void onConsoleSortMusic(List<SongInfo> songs) {
        Logger.debug("onConsoleSortMusic");
        // The songs are copied into a new ArrayList for the sorter call, so the caller's list is
        // not the one passed on.
        ArrayList<SongInfo> sortableSongs = new ArrayList<SongInfo>(songs);
        ChatNavigator.openMusicSorter(getActivity(), sortableSongs, requestCodeSortMusic);
    }

    @Override
    public void onListChange() {
        // add/delete song
        renderListView(false);
    }

    /**
     * The view update is posted to AppContext.mainHandler, and musicListView is checked inside the
     * runnable, at the time it runs.
     */
    public void onMusicPlayFinished() {
        Logger.debug("onMusicPlayFinished");
        AppContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (musicListView != null) {
                    musicListView.onBgMusicPlayFinished();
                }
            }
        });
    }

    /**
     * Reached from the runnable that onNotify posts, so the console progress is set through the
     * main handler.
     */
    public void onAudioVolumeChanged(float audioVolume) {
        Logger.debug("onAudioVolumeChanged audioVolume=%s", audioVolume);
        if (musicListView != null) {
            musicListView.setConsoleProgress(audioVolume);
        }
    }

    /**
     * Returns null once the fragment is detached.
     */
    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String s, final Object data) {
        // The volume value is cast to Float inside the posted runnable, while
        // music_play_finished_befor is handled directly on the notifying thread.
        if ("audio_volume_changed".equals(s)) {
            AppContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    float audioVolume = (Float) data;
                    onAudioVolumeChanged(audioVolume);
                }
            });
        } else if ("music_play_finished".equals(s)) {
            onMusicPlayFinished();
        } else if ("music_play_finished_befor".equals(s)) {
            onMusicPlayFinishedBefore();
        }
    }

    /**
     * In background-music mode it plays the next background track. In song-list mode it plays the
     * current song, but a song with an invalid path is removed and the list saved, and it returns
     * early without posting music_play_finished. In any other mode nothing is played, yet
     * music_play_finished is still posted.
     */
    private void onMusicPlayFinishedBefore() {
        LiveMusicManager liveMusicManager = LiveMusicManager.getInstance();
        if (liveMusicManager.getMode() == LiveMusicManager.MODE_BG_MUSIC) {
            SongInfo songInfo = BgMusicManager.getInstance().getNextBgMusic();
            BgMusicManager.getInstance().play(songInfo, true);
        } else if (liveMusicManager.getMode() == LiveMusicManager.MODE_SONG_LIST) {
            SongInfo songInfo = liveMusicManager.getCurrentSong();
            if (songInfo != null) {
                if (!FileFilterFactory.isValidPath(songInfo.getPath())) {
                    liveMusicManager.getSongList().remove(songInfo);
                    liveMusicManager.saveSongs();
                    return;
                }
                BgMusicManager.getInstance().play(songInfo);
            }
        }
        // This fragment observes this key itself, so the post comes back through onNotify to
        // onMusicPlayFinished.
        NotificationCenter.getInstance().postNotification("music_play_finished");
    }

    /**
     * As in the other lifecycle overrides below, the NBS begin call comes before the super call
     * and the end call after it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorvinia.cylavik.livebusiness.common.views.fragments.LiveMusicFragment");
    }
}
