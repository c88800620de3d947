/*
 * Shows one folder at a time as a list of its subfolder names, keeping currentDir, folders and the
 * adapter in step. open is the only place the folder changes; the start folder, a tap, a created
 * folder and a back press all go through it. onAttach registers the fragment as the activity's
 * back listener, so back presses reach onBack. getCurrentPath relies on onCreateView having
 * already opened a folder.
 */
package com.dorvinia.cylavik.util.fileexplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activities.settings.FileExplorerActivity;
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folder browser of FileExplorerActivity: the folders under the current one, a tap opens one and
 * back goes up a folder (through the activity's back listener). It starts in the saved download folder
 * (or the nearest folder above it that exists); createFolder asks a name and makes that folder there,
 * resetDownloadPath sets the download folder back to the default.
 */
public class FileViewFragment extends Fragment implements FileExplorerActivity.IBackPressedListener {

    private File currentDir;
    /**
     * Kept in the same order as the adapter's names, so a tapped list position indexes the
     * matching File.
     */
    private final List<File> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FileExplorerActivity) {
            ((FileExplorerActivity) context).setBackPressedListener(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(folders.get(position)));
        // Walks up from the saved path to the nearest existing directory; with only
        // /sdcard/Download present, /sdcard/Download/a/b starts there. If no ancestor is a
        // directory, getParentFile ends at null and the external storage root is used.
        File start = new File(SharedPreferencesUtils.getDownloadPath());
        while (start != null && !start.isDirectory()) {
            start = start.getParentFile();
        }
        open(start != null ? start : Environment.getExternalStorageDirectory());
        return listView;
    }

    private void open(File dir) {
        currentDir = dir;
        folders.clear();
        // listFiles returns null when dir cannot be listed, which leaves the list empty.
        File[] children = dir.listFiles(File::isDirectory);
        if (children != null) {
            // File ordering compares pathnames, so siblings are listed by name.
            Arrays.sort(children);
            folders.addAll(Arrays.asList(children));
        }
        // Before onCreateView the adapter is null; only currentDir and folders change then.
        if (adapter != null) {
            adapter.clear();
            for (File folder : folders) {
                adapter.add(folder.getName());
            }
        }
    }

    public String getCurrentPath() {
        return currentDir.getAbsolutePath();
    }

    public void createFolder() {
        final View content = LayoutInflater.from(requireContext()).inflate(R.layout.textinput_dialog, null);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.file_explorer_create_folder)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = ((EditText) content.findViewById(R.id.text)).getText().toString().trim();
                    File folder = new File(currentDir, name);
                    // An empty name is refused and an existing folder is simply opened. mkdirs
                    // also makes missing parents, so "a/b" creates both levels.
                    if (!name.isEmpty() && (folder.isDirectory() || folder.mkdirs())) {
                        open(folder);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void resetDownloadPath() {
        SharedPreferencesUtils.clearDownloadPath();
    }

    @Override
    public boolean onBack() {
        File parent = currentDir == null ? null : currentDir.getParentFile();
        // Returning false hands the back press to the activity at the filesystem root or below an
        // unreadable parent.
        if (parent == null || !parent.canRead()) {
            return false;
        }
        open(parent);
        return true;
    }
}
