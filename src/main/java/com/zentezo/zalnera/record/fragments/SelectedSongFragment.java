/*
 * Scans a set of music folders for audio files, turns each file into a SongInfo and shows the
 * results in a searchable list where songs can be selected. When the view is created it starts a
 * scan unless the static song list already holds results. The scan runs as an RxJava chain: each
 * folder is expanded into its music files, and each file is read through one shared
 * MediaMetadataRetriever guarded by a lock and a released flag. Results are appended on the main
 * thread, and when the scan completes the host's material queue is merged in and the empty state
 * is refreshed. EventBus events update the progress message and add, update or drop download
 * entries, while typing in the search box filters the list after a short delay.
 */
package com.zentezo.zalnera.record.fragments;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bugsnag.android.Bugsnag;
import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.activity.RecordMaterialSelectActivity;
import com.zentezo.zalnera.record.activity.SelectSongByAssignPathActivity;
import com.zentezo.zalnera.record.adapters.DownloadSongListAdapter;
import com.zentezo.zalnera.record.scan.events.ScanMusicProgressUpdateEvent;
import com.zentezo.zalnera.record.scan.manager.SavedPathManager;
import com.zentezo.zalnera.record.tools.FilesFinder;
import com.zentezo.zalnera.record.tools.SongPathStore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.events.material.MaterialChangeEvent;
import com.dorvinia.cylavik.common.base.listeners.SimpleTextWatcher;
import com.dorvinia.cylavik.common.base.models.bean.DownloadSongInfo;
import com.dorvinia.cylavik.common.base.models.bean.MaterialInfo;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.commonbusiness.base.utils.MusicFileScanner;
import com.dorvinia.cylavik.commonbusiness.base.utils.MusicScanUtils;
import com.dorvinia.cylavik.sdk.platformtools.AppHandlers;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description 录制页>选歌>本地歌曲列表.
 */

@NBSInstrumented
public class SelectedSongFragment extends BaseSelectSongInfoFragment
        implements FilesFinder.OnDirectorScanningListener, FilesFinder.OnFilesFindedListener {

    /**
     * Set while a scan is running. isScanning() reads it, and the pipeline's own callbacks clear
     * it.
     */
    Disposable scanDisposable;

    private EditText searchInput;
    private TextView footerText;
    private View emptyView;

    private View refreshButton;
    private View manualAddButton;

    /**
     * Reused buffer for keyword matches. filterSongs() clears it on every call, so a list it
     * returned earlier changes on the next search.
     */
    private List<SongInfo> searchResults = new ArrayList<>();

    private View footerView;
    private boolean footerAdded;

    private HandlerThread scanThread;
    /**
     * Becomes true once the retriever is released. Every use of the retriever checks it under the
     * retriever's lock, so no thread reads metadata after release().
     */
    private boolean released;

    /**
     * Shared by the scan pipeline and getSongInfoLocked(). The object also serves as the lock for
     * itself and for the released flag.
     */
    private MediaMetadataRetriever metadataRetriever;

    /**
     * Static, so scan results are shared by every instance and survive the fragment being
     * recreated. onCreateView() skips scanning when this list is already filled.
     */
    private static List<SongInfo> scannedSongs = new ArrayList<>();

    /**
     * Download entries keyed by materialId. mergeMaterialSongs() rebuilds it, and
     * onMaterialChangeEvent() uses it to find an entry that is already listed.
     */
    private HashMap<String, DownloadSongInfo> downloadSongMap = new HashMap<>();

    /**
     * The pending debounced search, or null. It is kept so the next keystroke can cancel it.
     */
    private Runnable searchRunnable = null;
    /**
     * Passed through to the WiFi download page when that page is opened.
     */
    private boolean wifiOnly;

    public SelectedSongFragment() {

    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing begins before super.onCreate so the span covers the whole creation.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        initData();
        // The thread is started here and stopped only in releaseScanner().
        scanThread = new HandlerThread("scan scdcard");
        scanThread.start();
        metadataRetriever = new MediaMetadataRetriever();
        // The check stops a second register() call if onCreate runs again for an instance that is
        // still registered; onDetach() unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment", container);
        // Inflated without a parent, so the layout's root layout params are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fragment_select_song, null);
        footerView = inflater.inflate(R.layout.fragment_select_song_footer, null);
        initViews(view);
        // A non-empty static list means an earlier scan already produced results, so the footer is
        // shown and no new scan starts. An empty result from an earlier scan leaves the list
        // empty, so that case scans again.
        if (scannedSongs != null && scannedSongs.size() != 0) {//如果已经在扫描或者已经扫描好
            addFooter();
        } else {
            // The folders to scan are the default music directories followed by any paths the user
            // saved. A null custom list is skipped.
            List<File> scanFiles = MusicScanUtils.getDefaultScanDirs();
            List<File> customScanFiles = SavedPathManager.getInstance().getCustomPaths();
            List<File> allScanPaths = new ArrayList<>();
            allScanPaths.addAll(scanFiles);
            if (customScanFiles != null) {
                allScanPaths.addAll(customScanFiles);
            }
            scanFiles(allScanPaths);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan is disposed before the retriever is released, so that no new metadata reads are
        // started.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        releaseScanner();
    }

    public boolean isScanning() {
        return scanDisposable != null && !scanDisposable.isDisposed();
    }

    /**
     * Ignored while a scan is running, so repeated taps on refresh never start a second pipeline
     * that would also append to the shared list.
     */
    public void rescanSongs() {
        if (isScanning()) {
            Logger.debug("yks isScaning ...");
            return;
        }
        List<File> scanFiles = MusicScanUtils.getDefaultScanDirs();
        List<File> customScanFiles = SavedPathManager.getInstance().getCustomPaths();
        List<File> allScanPaths = new ArrayList<>();
        allScanPaths.addAll(scanFiles);
        if (customScanFiles != null) {
            allScanPaths.addAll(customScanFiles);
        }
        scanFiles(allScanPaths);
    }


    private void initViews(View view) {

        songListView = (SwipeLoadListView) view.findViewById(R.id.music_list);
        // Everything is loaded at once by the scan, so paging is turned off.
        songListView.setCanLoadMore(false);
        adapter = new DownloadSongListAdapter(getActivity(), new SimpleSongItem.OnItemSelectListener() {
            @Override
            public void onItemSelect(boolean checked, SongInfo selectSong) {
                updateSelection(checked, selectSong);
            }
        });
        // The adapter starts on the shared static list, so a finished earlier scan shows up at
        // once.
        adapter.setSongList(scannedSongs);
        songListView.setAdapter(adapter);
        setupListView(songListView);
        searchInput = (EditText) view.findViewById(R.id.songs_search_input_content);
        emptyView = view.findViewById(R.id.lz_empty_view);
        footerText = (TextView) view.findViewById(R.id.footer_text);
        initBaseViews();
        // Each text change schedules a filter pass through searchSongs(), which applies the
        // debounce.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.info("SongsActivity search onTextChanged charSequence = %s", charSequence);
                searchSongs();
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Started from the host activity with request code 123, so the result reaches the
                // activity's onActivityResult rather than this fragment.
                getActivity().startActivityForResult(SelectSongByAssignPathActivity.intentFor(getActivity()), 123);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        manualAddButton = view.findViewById(R.id.manual_add_location_btn);
        manualAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                getActivity().startActivityForResult(SelectSongByAssignPathActivity.intentFor(getActivity()), 123);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        refreshButton = view.findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                rescanSongs();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The WiFi download entry is shown only when the config enables it. Its red dot stays
        // visible until the button has been clicked once.
        if (AppConfig.getInstance().isWifiDownloadEnabled()) {
            view.findViewById(R.id.iv_red_point).setVisibility(SongPathStore.isWifiDownloadClicked() ? View.GONE : View.VISIBLE);
            View wifiBtn = view.findViewById(R.id.wifi_download_btn);
            wifiBtn.setVisibility(View.VISIBLE);
            wifiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Records the click, so the red dot is hidden the next time these views are
                    // built.
                    SongPathStore.setWifiDownloadClicked(true);
                    openDownloadPage();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }

    private void openDownloadPage() {
        ChatNavigator.startWifiDownload(getActivity(), wifiOnly);
    }

    private void addFooter() {
        // The flag keeps the footer from being added twice, because both onCreateView() and
        // updateEmptyState() call this.
        if (!footerAdded) {
            footerAdded = true;
            songListView.addFooterView(footerView);
        }
    }

    private void updateEmptyState() {
        // Resets the adapter to the full list, which replaces any search-filtered list it was
        // showing.
        adapter.setSongList(scannedSongs);
        // With no songs, the list and search box are hidden and the "cannot find" message and
        // empty view are shown; the empty view opens the manual path picker when tapped.
        if (adapter.getCount() == 0) {
            songListView.setVisibility(View.GONE);
            searchInput.setVisibility(View.GONE);
            footerText.setText(getString(R.string.scan_music_cannot_find));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            addFooter();
            songListView.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void initData() {

    }

    private void searchSongs() {

        // Debounce: each keystroke cancels the previous pending run and schedules a new one 500 ms
        // later. Typing "abc" quickly therefore filters only once, about 500 ms after the "c".
        cancelSearch();
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // The check skips the update if the fragment is no longer attached when the
                // delayed run fires, because getString() needs an attached fragment.
                if (getActivity() != null) {
                    List<SongInfo> newDatas = filterSongs();
                    adapter.setSongList(newDatas);
                    // Cleared so that cancelSearch() does not try to remove a run that has already
                    // fired.
                    searchRunnable = null;
                    boolean showEmpty = newDatas.size() == 0;
                    songListView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
                    footerText.setText(getString(R.string.search_music_cannot_find));
                    emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                }
            }
        };
        AppHandlers.mainThreadPoster.postDelayed(searchRunnable, 500);
    }

    private void cancelSearch() {
        if (null != searchRunnable) {
            AppHandlers.mainThreadPoster.removeCallbacks(searchRunnable);
            searchRunnable = null;
        }
    }

    private String getSearchKeyword() {
        // The keyword is the trimmed search text, or "" before the views exist.
        return null != searchInput ? searchInput.getText().toString().trim() : "";
    }

    private List<SongInfo> filterSongs() {
        String keyword = getSearchKeyword();
        searchResults.clear();
        // An empty keyword returns the shared scannedSongs list itself rather than a copy.
        if (StringUtils.isEmpty(keyword)) {
            return scannedSongs;
        }

        for (int i = 0; i < scannedSongs.size(); i++) {
            // Matching is case-insensitive substring matching on the song name. For example,
            // keyword "Lo" matches "hello.mp3" because "lo" is inside "hello.mp3".
            if (scannedSongs.get(i).getName().toLowerCase().contains(keyword.toLowerCase())) {
                searchResults.add(scannedSongs.get(i));
            }
        }
        return searchResults;
    }

    private void scanFiles(List<File> scanPaths) {

        if (null != scanPaths) {
            // A new scan starts from an empty shared list, so songs from any earlier scan are
            // dropped.
            scannedSongs.clear();
            // The progress dialog can be cancelled. Cancelling disposes the scan and shows
            // whatever songs were found so far.
            showProgress(getString(R.string.tips_scan_content), true, new Runnable() {
                @Override
                public void run() {
                    if (scanDisposable != null && !scanDisposable.isDisposed()) {
                        scanDisposable.dispose();
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updateEmptyState();
                }
            });

            scanDisposable = Observable.fromIterable(scanPaths) //扔出需要扫描的地址数组.
                    .b(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Clears the field so that isScanning() stops reporting a scan that is
                            // no longer running.
                            scanDisposable = null;
                        }
                    }).b(Schedulers.b())
                    .a(Schedulers.b())
                    .b(new Function<File, ObservableSource<File>>() {  //收到一个地址后,发射这一个地址.
                        @Override
                        public ObservableSource<File> apply(@NonNull File file) throws Exception {
                            Logger.debug("rxScan 1-" + file.getAbsolutePath());
                            String path = file.getAbsolutePath();
                            // Posts a progress message with the current song count and the folder
                            // being entered. onScanMusicProgressUpdate() shows it on the main
                            // thread.
                            EventBus.getDefault().post(new ScanMusicProgressUpdateEvent(getString(R.string.tips_scanning_dirs, "" + scannedSongs.size(), path)));
                            return Observable.just(file);      //发射这个地址本身.
                        }
                    }).a(Schedulers.b())
                    .b(new Function<File, ObservableSource<File>>() { // 收到一个地址后,从这个地址后扫面所有Music文件地址.Observable<File>
                        @Override
                        public ObservableSource<File> apply(@NonNull File file) throws Exception {
                            Logger.debug("rxScan 2-" + file.getAbsolutePath());
                            // Each folder becomes a stream of the music files found under it, and
                            // these are flattened into one stream of files.
                            return MusicFileScanner.scanMusicFiles(file);      //发射所有Music文件地址.
                        }
                    }).a(Schedulers.b())
                    .d(new Function<File, SongInfo>() { //收到一个Music文件地址后,转换为一个SongInfo信息.
                        @Override
                        public SongInfo apply(File file) throws Exception {
                            SongInfo songInfo = null;
                            // Returns a blank SongInfo instead of null for a null file, a folder,
                            // or a file whose metadata could not be read. RxJava 2 does not allow
                            // null items, and the subscriber keeps only items with a non-null
                            // path.
                            if (null == file || file.isDirectory()) {
                                songInfo = new SongInfo();
                            } else {
                                Logger.debug("rxScan 3-" + file.getAbsolutePath());
                                String path = file.getAbsolutePath();
                                // The lock and the released check keep this read from overlapping
                                // releaseScanner(). Once the retriever is released, each later
                                // file yields a blank SongInfo.
                                synchronized (metadataRetriever) {
                                    songInfo = released ? null : parseSongInfo(metadataRetriever, path);
                                }
                                if (null == songInfo) {
                                    songInfo = new SongInfo();
                                }
                            }
                            return songInfo;
                        }
                    }).b(Schedulers.b())
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SongInfo>() {   //收到一个SongInfo信息后,添加到SongInfos里,那么这个就是一个可用的Music.
                        @Override
                        public void accept(SongInfo o) throws Exception {
                            // Only items with a path are added, so blank SongInfo results are
                            // dropped here.
                            if (null != o && null != o.getPath()) {
                                Logger.debug("rxScan 4-" + o.getPath());
                                scannedSongs.add(o);
                                // Progress is posted only while a progress view exists.
                                if (null != progressView) {
                                    EventBus.getDefault().post(new ScanMusicProgressUpdateEvent(getString(R.string.tips_scanning_dirs, "" + scannedSongs.size(), o.getPath())));
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {   //扫描时发生了异常,说明当前扫描失败了,那么打印出异常.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are logged and reported to Bugsnag with the cause, or with
                            // the throwable itself when it has no cause. A failure while reporting
                            // is only logged, and the progress dialog is then closed.
                            Logger.debug("rxScan error :" + throwable.getCause());
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("class", "startScanPathsAsync");
                                jsonObject.put("function", "rxScan.onError");
                                // If the throwable has no cause, the throwable itself is reported.
                                jsonObject.put("errorCode", String.valueOf(throwable.getCause() != null ? throwable.getCause() : throwable));
                                Exception exception = new RuntimeException(NBSJSONObjectInstrumentation.toString(jsonObject));
                                Bugsnag.notify("EVENT_RECORD_SCAN_MUSIC_FAIL",exception.getMessage(),exception.getStackTrace(), null);
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                            dismissProgress();
                        }
                    }, new Action() {   //扫描完成了的处理方法.
                        @Override
                        public void run() throws Exception {
                            Logger.debug("rxScan finish scan");
                            // On completion, download entries are merged before the empty state is
                            // computed, so a scan that found no files can still show downloads.
                            mergeMaterialSongs();
                            dismissProgress();
                            // Clears the activity's auto-scan flag once a scan has completed.
                            RecordMaterialSelectActivity.isAutoScanLastPath = false;
                            updateEmptyState();
                            scanDisposable = null;
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanMusicProgressUpdate(ScanMusicProgressUpdateEvent
                                                  scanMusicProgressUpdateEvent) {
        // Runs on the main thread for progress events posted from the scan's background stages.
        // The adapter is refreshed so the songs added so far appear.
        if (null != scanMusicProgressUpdateEvent) {
            progressView.setMessage(scanMusicProgressUpdateEvent.getMessage());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata. The method returns null if the
     * data source cannot be set or if the duration text cannot be parsed as an int.
     */
    public static SongInfo parseSongInfo(MediaMetadataRetriever metadataRetriever, String path) {
        int duration = 0;
        try {
            metadataRetriever.setDataSource(path);
            String extra = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing or empty duration value counts as 0 ms instead of failing.
            duration = extra == null || extra.length() <= 0 ? 0 : Integer.parseInt(extra);
        } catch (Exception e) {
            return null;
        }

        SongInfo songInfo = new SongInfo();
        songInfo.setPath(path);
        // The name is the URL-decoded file name, and it is set only when the file exists. For
        // example, "/music/My%20Song.mp3" becomes "My Song.mp3".
        if (!StringUtils.isEmpty(path) && new File(path).exists()) {
            songInfo.setName(Uri.decode(new File(path).getName()));
        }

        songInfo.setSinger("");
        // Formats the duration as minutes and seconds. For example, 215000 ms gives 215000/60000 =
        // 3 and (215000/1000)%60 = 35, so "03:35". Durations of 100 minutes or more show three
        // minute digits.
        songInfo.setTime(String.format("%02d:%02d", duration / 60000, (duration / 1000) % 60));
        songInfo.setDuration(duration);
        songInfo.setExtension("");


        return songInfo;
    }

    /**
     * Rebuilds downloadSongMap from the host's material queue. For each material, a scanned song
     * with the same path is removed, along with any entry equal to the new DownloadSongInfo, and
     * the new entry is appended. Download entries therefore end up at the end of the list in queue
     * order. Nothing changes when the material service or its queue is null.
     */
    private void mergeMaterialSongs() {
        List<MaterialInfo> materialInfos = null;
        if (null != ModuleServiceUtil.HostService.materialService) {
            materialInfos = ModuleServiceUtil.HostService.materialService.getMaterialQueue();
        }
        if (materialInfos != null) {
            downloadSongMap.clear();
            for (MaterialInfo material : materialInfos) {
                DownloadSongInfo downloadSongInfo = new DownloadSongInfo(material);
                downloadSongMap.put(material.materialId, downloadSongInfo);
                // Only the first scanned song with a matching path is removed.
                int index = findSongIndex(material);
                if (index != -1) {
                    scannedSongs.remove(index);
                }
                if (scannedSongs.contains(downloadSongInfo)) {
                    scannedSongs.remove(downloadSongInfo);
                }
                scannedSongs.add(downloadSongInfo);
            }
        }
    }


    /**
     * Returns the index of the first scanned song whose path equals the material's path, or -1. A
     * material with an empty path never matches.
     */
    private int findSongIndex(MaterialInfo material) {
        for (SongInfo songInfo : scannedSongs) {
            if (!StringUtils.isEmpty(material.path) && material.path.equals(songInfo.path)) {
                return scannedSongs.indexOf(songInfo);
            }
        }

        return -1;
    }

    @Override
    public void onDirectorScanning(final String directory) {
        // Scanner callbacks are posted to the main thread before they touch the progress view.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (null != progressView) {
                    progressView.setMessage(getString(R.string.tips_scanning_dirs, "" + scannedSongs.size(), directory));
                }
            }
        });
    }

    @Override
    public void onFilesFinded(final String scanPath, final Map<String, List<String>> newFiles) {
        // newFiles maps an extension to its file paths. Each path is read under the retriever
        // lock; unreadable files are skipped, and readable ones are tagged with their extension
        // and appended on the main thread.
        AppHandlers.mainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                for (String ext : newFiles.keySet()) {
                    for (String file : newFiles.get(ext)) {
                        SongInfo songInfo = getSongInfoLocked(file);
                        if (null != songInfo) {
                            songInfo.setExtension(ext);
                            scannedSongs.add(songInfo);
                            Logger.debug("yks onFilesFinded name = %s", songInfo.toString());
                        }
                    }
                }
            }
        });
    }

    private void releaseScanner() {
        if (!released) {
            // Stops the handler thread created in onCreate().
            scanThread.quit();
            if (null != metadataRetriever) {
                synchronized (metadataRetriever) {
                    // The flag is set inside the lock before release(), so any reader that takes
                    // the lock afterwards sees released and never touches the released retriever.
                    released = true;
                    metadataRetriever.release();
                }
            }
            // Sets the flag even when there was no retriever, so this method does its work only
            // once.
            released = true;
        }
    }

    /**
     * Reads song info under the retriever lock and returns null once the retriever has been
     * released.
     */
    private SongInfo getSongInfoLocked(String path) {
        synchronized (metadataRetriever) {
            return released ? null : SongInfo.getSongInfo(metadataRetriever, path);
        }
    }

    public void refreshAdapter() {
        // Resets the adapter to the full shared list, which drops any search filter it was
        // showing.
        adapter.setSongList(scannedSongs);

    }

    /**
     * Runs on the thread that posted the event, so the list and view updates below happen on that
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMaterialChangeEvent(MaterialChangeEvent event) {
        switch (event.status) {
            // Status 0: a material not yet listed gets a new entry with its path, status and
            // duration and time read from the file, and that entry replaces any equal item at the
            // end of the list. For a material already in the map, only its path, status, duration
            // and time are updated in place.
            case 0:
                if (!downloadSongMap.containsKey(event.material.materialId)) {
                    DownloadSongInfo downloadSongInfo = new DownloadSongInfo(event.material);
                    downloadSongInfo.path = event.material.path;
                    downloadSongInfo.downloadStatus = event.status;
                    SongInfo songInfo = getSongInfoLocked(downloadSongInfo.path);
                    if (songInfo != null) {
                        downloadSongInfo.duration = songInfo.duration;
                        downloadSongInfo.time = songInfo.time;
                    }
                    downloadSongMap.put(event.material.materialId, downloadSongInfo);
                    scannedSongs.remove(downloadSongInfo);
                    scannedSongs.add(downloadSongInfo);
                    refreshAdapter();
                } else {
                    DownloadSongInfo songInfo = downloadSongMap.get(event.material.materialId);
                    songInfo.path = event.material.path;
                    songInfo.downloadStatus = event.status;
                    SongInfo songInfo2 = getSongInfoLocked(songInfo.path);
                    if (songInfo2 != null) {
                        songInfo.duration = songInfo2.duration;
                        songInfo.time = songInfo2.time;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // Statuses 1, 2 and 4 add a new entry for an unknown material, or else only update the
            // status of the existing entry. No file metadata is read in these cases.
            case 1:
            case 2:
            case 4:
                if (!downloadSongMap.containsKey(event.material.materialId)) {
                    DownloadSongInfo downloadSongInfo = new DownloadSongInfo(event.material);
                    downloadSongInfo.downloadStatus = event.status;
                    downloadSongMap.put(event.material.materialId, downloadSongInfo);
                    scannedSongs.remove(downloadSongInfo);
                    scannedSongs.add(downloadSongInfo);
                    refreshAdapter();
                } else {
                    DownloadSongInfo downloadSongInfo = downloadSongMap.get(event.material.materialId);
                    downloadSongInfo.downloadStatus = event.status;
                    adapter.notifyDataSetChanged();
                }
                break;
            // Status 3 removes the material's entry from the list and from the map.
            case 3:
                DownloadSongInfo songInfo = downloadSongMap.get(event.material.materialId);
                scannedSongs.remove(songInfo);
                downloadSongMap.remove(event.material.materialId);
                refreshAdapter();
                break;
        }
        // After any event, a non-empty list brings the list and search box back and hides the
        // empty view. An empty list leaves the views as they were.
        if (!scannedSongs.isEmpty()) {
            songListView.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the subscription made in onCreate(), so no events arrive after the fragment
        // is detached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume trace calls bracket super.onResume so the span covers it.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment");
    }

    @Override
    public void onStart() {
        // The start trace calls bracket super.onStart in the same way as onResume.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectedSongFragment");
    }

}
