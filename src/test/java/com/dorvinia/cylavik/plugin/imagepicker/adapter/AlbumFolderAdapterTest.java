/*
 * Gives ALbumFolderAdapter two folders, then creates and binds one row by hand with a bare
 * FrameLayout as parent, with no RecyclerView laid out. The tapped list collects folder names from
 * the click listener, so the last check shows which folder the bound row hands over.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.plugin.imagepicker.R;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.LocalMediaFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The image picker's album list: each folder shows its name, and a tap hands the folder to the
 * listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumFolderAdapterTest {

    private static LocalMediaFolder folder(String name) {
        LocalMediaFolder folder = new LocalMediaFolder();
        folder.setName(name);
        // Each folder's first image path is built from its name; for example, Camera gets
        // /nonexistent/Camera.jpg.
        folder.setFirstImagePath("/nonexistent/" + name + ".jpg");
        return folder;
    }

    @Test
    public void folderRowsShowNamesAndReportTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ALbumFolderAdapter adapter = new ALbumFolderAdapter(activity);
        List<String> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((folder, images) -> tapped.add(folder.getName()));
        adapter.setFolders(Arrays.asList(folder("Camera"), folder("Screenshots")));
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Position 1 is bound, which is the second folder, so the row must show Screenshots and
        // not the first folder's name.
        adapter.onBindViewHolder(holder, 1);
        TextView name = holder.itemView.findViewById(R.id.album_name);
        assertEquals("Screenshots", name.getText().toString());

        // The click on the bound row must report that row's folder and nothing else.
        holder.itemView.performClick();
        assertEquals(Arrays.asList("Screenshots"), tapped);
    }
}
