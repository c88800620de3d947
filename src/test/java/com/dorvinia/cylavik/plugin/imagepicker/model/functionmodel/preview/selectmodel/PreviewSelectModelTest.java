package com.dorvinia.cylavik.plugin.imagepicker.model.functionmodel.preview.selectmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dorvinia.cylavik.middleware.imagepicker.model.BaseMedia;
import com.dorvinia.cylavik.plugin.imagepicker.model.datamodel.PreviewItemMedia;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The picture preview's select mode: the screen is told which picture of how many is shown and its
 * place among the selected; finishing hands the selection back as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewSelectModelTest {

    /**
     * Wraps a bare media, holding only the given origin path, in the preview item the model pages
     * through.
     */
    private static PreviewItemMedia item(String path) {
        BaseMedia media = new BaseMedia();
        media.originPath = path;
        PreviewItemMedia item = new PreviewItemMedia();
        item.media = media;
        return item;
    }

    @Test
    public void selectingTheShownPictureAndFinishingReturnsIt() {
        // the picker's file helper takes its cache folder from the app context set at start
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        // The activity goes through setup so that the model's setResult and finish calls land on a
        // live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> told = new ArrayList<>();
        // Only the count, selected-state and title calls are recorded as strings; the other screen
        // calls are ignored, so the later list holds just these in call order.
        ISelectPresenter screen = new ISelectPresenter() {
            public void isShowTitleBar(boolean isShow) { }
            public void isShowSelectBar(boolean isShow) { }
            public void onSelectNumChange(boolean hasSelect, String number) { told.add("num " + hasSelect + " " + number); }
            public void setHasSelectState(boolean select) { told.add("has " + select); }
            public void setOriginSelectState(boolean select) { }
            public void setOriginSize(String size) { }
            public void setTitleData(String titleData) { told.add("title " + titleData); }
        };
        List<PreviewItemMedia> items = new ArrayList<>(Arrays.asList(item(""), item("")));
        // The expected title 2/2 means the model starts on the second of the two items, with
        // nothing selected beforehand.
        PreviewSelectModel model = new PreviewSelectModel(activity, screen, items,
                Collections.<BaseMedia>emptyList(), 9, 1, false);
        assertTrue(told.contains("title 2/2"));

        // Cleared so the next check sees only what the toggle reports.
        told.clear();
        model.toggleCurrentSelected();
        // The order is fixed: the item's selected state comes first, then the count of one.
        assertEquals(Arrays.asList("has true", "num true 1"), told);

        model.finishWithResult(true);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The single toggled item is the whole returned list.
        assertEquals(1, ((ArrayList<?>) result.getSerializableExtra("outputList")).size());
        assertTrue(activity.isFinishing());
    }
}
