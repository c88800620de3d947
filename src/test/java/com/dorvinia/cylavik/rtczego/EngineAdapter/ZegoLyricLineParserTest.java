package com.dorvinia.cylavik.rtczego.EngineAdapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Zego engine's lyric line tracker: each line is reported finished when the progress moves on
 * to the next one, also when a later line of the lyric data cannot be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZegoLyricLineParserTest {

    @Test
    public void linesReadBeforeABadLineAreStillReportedFinished() {
        List<Integer> finished = new ArrayList<>();
        LyricParser parser = new LyricParser();
        parser.setCallback(finished::add);
        parser.setLyric("[{\"content\":\"one\",\"begin_time\":0,\"duration\":1000},"
                + "{\"content\":\"two\",\"begin_time\":1000,\"duration\":1000},"
                + "{\"content\":\"three\",\"begin_time\":2000}]");

        parser.updateProgress(500);
        parser.updateProgress(1500);
        parser.updateProgress(2500);
        parser.updateProgress(3000);

        assertEquals(Arrays.asList(0, 1), finished);
    }
}
