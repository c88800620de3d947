/*
 * Lets the user browse storage directories and pick an audio file. It starts from the storage
 * roots, reopens the last saved directory, and lists each opened directory's entries through a
 * format filter, sorted with folders first. Picking a file loads its metadata into a SongInfo,
 * records the containing directory unless it is a default music path or already saved, and passes
 * the song and that flag to the hosting SelectSongByAssignPathActivity. currentDir is the shared
 * position: openPath, navigateUp and refreshList change it only through setCurrentPath, which
 * keeps the FileNavigateView path bar in step.
 */
package com.zentezo.zalnera.record.fragments;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zentezo.zalnera.R;
import com.zentezo.zalnera.record.activity.SelectSongByAssignPathActivity;
import com.zentezo.zalnera.record.adapters.FileListAdapter;
import com.zentezo.zalnera.record.storage.path.SavedPathManager;
import com.zentezo.zalnera.record.tools.SongPathStore;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.dorvinia.cylavik.common.base.views.fragment.BaseFragment;
import com.dorvinia.cylavik.common.base.views.widget.FileNavigateView;
import com.dorvinia.cylavik.common.base.views.widget.LZEmptyView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListView;
import com.dorvinia.cylavik.commonbusiness.base.utils.MusicScanUtils;
import com.dorvinia.cylavik.pay.utils.ToastUtils;
import com.dorvinia.cylavik.sdk.platformtools.FileFilterFactory;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StorageUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class SelectSongAssignPathFragment extends BaseFragment implements FileNavigateView.OnFileNavigateViewListener {

    private FileNavigateView navigateView;
    private FileListAdapter fileAdapter;
    private SwipeLoadListView fileListView;
    private FileFilter fileFilter;
    private File currentDir;
    /**
     * Filled only on the first refresh that finds roots; later refreshes keep this first list for
     * choosing the start path.
     */
    private List<File> rootFiles = new ArrayList<>();
    /**
     * Created lazily on the first file selection and reused afterwards; onDestroy releases it.
     */
    private MediaMetadataRetriever metadataRetriever;
    private LZEmptyView emptyView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment", container);
        View contentView = inflater.inflate(R.layout.fragment_select_song_assign_path, null);

        initViews(contentView);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (metadataRetriever != null) {
            metadataRetriever.release();
        }
    }

    private void initViews(View contentView) {
        fileListView = (SwipeLoadListView) contentView.findViewById(R.id.file_list_view);
        fileListView.setCanLoadMore(false);
        fileAdapter = new FileListAdapter(getActivity());
        fileListView.setAdapter(fileAdapter);
        // The filter built from the supported formats is applied to every directory listing in
        // openPath.
        fileFilter = FileFilterFactory.create(MusicScanUtils.getSupportedFormats());

        navigateView = (FileNavigateView) contentView.findViewById(R.id.file_navigate);
        navigateView.setOnFileNavigateViewListener(this);

        emptyView = (LZEmptyView) contentView.findViewById(R.id.lz_empty_view);
        setupListeners();
        // Passing true makes the first listing jump to the saved path after showing the roots.
        refreshList(true);
        fileListView.setEmptyView(emptyView);
    }

    private void setupListeners() {
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                long curTime = System.currentTimeMillis();
                // Adapter items are File objects: storage roots or entries of the current
                // directory, so one click either opens a folder or selects a song.
                File file = (File) fileAdapter.getItem(position);
                openPath(file);
                Logger.debug("yks refreshList time = %s",(System.currentTimeMillis() -curTime));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        getActivity();
    }

    private void refreshList(boolean useSavedPath) {

        List<File> roots = getStorageRoots();
        fileAdapter.setData(roots);
        if (rootFiles.size() == 0) {
            rootFiles.addAll(roots);
        }
        // The current path starts at the parent of the first root. For example, root
        // /storage/emulated/0 makes /storage/emulated the path shown in the bar.
        if (rootFiles.size() > 0 && rootFiles.get(0).getParentFile() != null) {
            setCurrentPath(rootFiles.get(0).getParentFile());
        }

        if (useSavedPath) {
            // The saved directory is opened over the roots list, so its contents replace the roots
            // in the adapter.
            String savedPath = SongPathStore.getSavedPath();
            if (!StringUtils.isEmpty(savedPath)) {
                openPath(new File(savedPath));
            }
        }
    }

    /**
     * A null file is ignored. A directory whose listing returns null leaves currentDir and the
     * list unchanged. A non-directory, including a path that does not exist, goes to selectSong,
     * which reports missing files.
     */
    private void openPath(File file) {

        if (file != null) {
            if (file.isDirectory()) {
                File[] files = file.listFiles(fileFilter);
                if (files != null) {
                    setCurrentPath(file);
                    Logger.debug("yks refreshList mCurPath = %s", currentDir.getAbsolutePath());
                    sortFiles(files);
                    List<File> fileList = toFileList(files);

                    fileAdapter.setData(fileList);
                }
            } else {

                selectSong(file);
            }
        }
    }

    /**
     * Falls back to the external storage directory when the utility returns null. If it throws,
     * result stays null and the roots list is empty.
     */
    private List<File> getStorageRoots() {
        File[] result = null;
        try {
            result = StorageUtils.getStorageDirectories(getActivity());
            if (result == null) {
                result = new File[]{
                        Environment.getExternalStorageDirectory()
                };
            }
        } catch (Exception e) {
            Logger.debug("yks" + e);
        }

        return toFileList(result);
    }

    /**
     * Null or empty arrays give an empty list, so callers never get null.
     */
    private List<File> toFileList(File[] files) {
        List<File> fileList = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (File file : files) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * Sorts in place. Names are compared with String.compareTo, which is case-sensitive, so "Zed"
     * sorts before "abc".
     */
    private void sortFiles(File[] files) {
        // directories first, then by name
        Arrays.sort(files, new Comparator<Object>() {

            public int compare(Object o1, Object o2) {
                File f1 = (File) o1;
                File f2 = (File) o2;
                return compareFiles(f1, f2);
            }

            public int compareFiles(File f1, File f2) {
                boolean dir1 = f1.isDirectory();
                boolean dir2 = f2.isDirectory();
                if (dir1 && !dir2) {
                    return -1;
                } else if (!dir1 && dir2) {
                    return 1;
                } else {
                    return f1.getName().compareTo(f2.getName());
                }
            }
        });
    }

    /**
     * A missing file only shows a toast. Otherwise the directory is saved first and the song is
     * validated after, so the directory is recorded even when the file turns out to be unreadable
     * as a song.
     */
    private void selectSong(File file) {
        if (!file.exists()) {
            Logger.debug("yks file not exist");
            ToastUtils.showToast(getActivity(),
                    getResources().getString(R.string.record_select_song_not_exist));
        } else {

            if (metadataRetriever == null) {
                metadataRetriever = new MediaMetadataRetriever();
            }

            boolean state = saveFilePath(currentDir);

            // A null result means the file could not be made into a SongInfo, and a toast is shown
            // instead of a selection.
            SongInfo songInfo = SongInfo.getSongInfo(metadataRetriever, file.getPath());
            if (songInfo == null) {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.record_select_song_not_validate));
            } else {
                // The host is cast to SelectSongByAssignPathActivity, and the null check skips
                // delivery when the fragment is detached.
                SelectSongByAssignPathActivity activity = ((SelectSongByAssignPathActivity) getActivity());
                if (activity != null) {
                    activity.onSongSelected(songInfo,state);
                }
            }

        }
    }

    /**
     * Returns true when the directory is a default music path or is already saved, and false when
     * it is newly added or null. The activity receives this flag with the selected song.
     */
    private boolean saveFilePath(File defaultsourcePath) {
        if (defaultsourcePath != null) {

            for (File f : MusicScanUtils.getDefaultMusicPaths()) {
                if (f.getAbsolutePath().equals(defaultsourcePath.getAbsolutePath())) {
                    Logger.debug("yks saveFilePath fail this path has in default path");
                    return true;
                }
            }

            boolean isSuccess = SavedPathManager.getInstance().containsPath(defaultsourcePath.getAbsolutePath());
            if (isSuccess) {
                return true;
            } else {
                SavedPathManager.getInstance().addPath(defaultsourcePath.getAbsolutePath());
                SongPathStore.savePath(defaultsourcePath.getAbsolutePath());
            }
        }

        return false;
    }

    /**
     * Moves currentDir to its parent and lists it, returning true. At a root directory, or with no
     * current directory, nothing changes and it returns false.
     */
    public boolean navigateUp() {
        boolean handled = false;
        if (currentDir != null && !isRootDir(currentDir)) {
            if (isRootDir(currentDir)) {
                refreshList(false);
                handled = true;
            } else {


                setCurrentPath(currentDir.getParentFile());

                Logger.debug("yks  onBack curPath = %s", currentDir);
                if (currentDir != null) {
                    openPath(currentDir);
                    handled = true;
                }
            }
        }
        return handled;
    }

    /**
     * A file counts as a root when it or its parent has no parent. For example, /storage is a root
     * because its parent / has no parent, while /storage/emulated is not a root.
     */
    public static boolean isRootDir(File file) {
        return file == null || file.getParentFile() == null || file.getParentFile().getParentFile() == null;
    }

    /**
     * The null check covers calls made before navigateView is looked up in initViews.
     */
    private void setCurrentPath(File file) {
        currentDir = file;
        if (navigateView != null) {
            navigateView.setCurPath(file);
        }
    }

    @Override
    public void onNavigateBack() {
        navigateUp();
    }

    @Override
    public void onNavigateTo(File file) {
        openPath(file);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the superclass work is included in the span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // The pause is reported with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The resume-begin and resume-end calls bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment");
    }

    @Override
    public void onStart() {
        // The start call is reported before super.onStart, and the end call after it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.zentezo.zalnera.record.fragments.SelectSongAssignPathFragment");
    }

}
