/*
 * Configures ImageListAdapter with setConfig, adds a listener that records picture and camera
 * taps, and gives it two empty BaseMedia items. It then creates and binds the cell at position 0
 * by hand with a FrameLayout as parent. onChange and onLoadMore stay empty because the check
 * covers only which tap callback runs.
 */
package com.dorvinia.cylavik.plugin.imagepicker.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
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
 * The image picker's picture grid: with the camera shown, the first cell is the camera and a tap on
 * it asks for a photo; the pictures follow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageListAdapterTest {

    @Test
    public void cameraCellComesFirstAndAsksForAPhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageListAdapter adapter = new ImageListAdapter();
        // The count check below shows that this configuration adds a camera cell.
        adapter.setConfig(9, 0, true, true);
        List<String> calls = new ArrayList<>();
        adapter.setSelectChangedListener(new ImageListAdapter.OnImageSelectChangedListener() {
            @Override
            public void onChange(List<BaseMedia> selectedItems) {
            }

            @Override
            public void onPictureClick(ImageView imageView, BaseMedia item, int position) {
                calls.add("picture " + position);
            }

            @Override
            public void onTakePhoto() {
                calls.add("camera");
            }

            @Override
            public void onLoadMore(LocalMediaFolder currentFolder, int position) {
            }
        });
        adapter.setNewData(Arrays.asList(new BaseMedia(), new BaseMedia()));

        // Two pictures plus the camera cell make three items. Position 0 has view type 1, the
        // camera cell's type.
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        FrameLayout parent = new FrameLayout(activity);
        // The holder is created for position 0's view type, so it gets the camera cell's layout
        // and click handling.
        RecyclerView.ViewHolder camera = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(camera, 0);
        camera.itemView.performClick();

        // Only "camera" was recorded, so the tap on position 0 did not reach onPictureClick.
        assertEquals(Arrays.asList("camera"), calls);
    }
}
