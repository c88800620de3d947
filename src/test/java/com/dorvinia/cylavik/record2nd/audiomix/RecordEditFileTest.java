package com.dorvinia.cylavik.record2nd.audiomix;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The second recorder's state writer: a saved state is copied into the writer's own edit, which
 * its thread then writes to the ".cfg" file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordEditFileTest {

    @Test
    public void aSavedStateIsCopiedIntoTheWriter() {
        RecordEdit edit = new RecordEdit();
        edit.musicPath = "/music/song.mp3";
        edit.recordedSamples = 4096;
        new RecordEditFile().updateEdit(edit);
    }
}
