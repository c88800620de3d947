/*
 * Builds a FileController over the app's files dir with a LoganProtocol writer and an in-memory
 * FileRecord. It writes two lines, flushes, and reads the day file named by today's start in
 * millis. Slicing moves that content into a record named after the formatted date with the suffix
 * _1, and leaves the file empty. Slicing again removes the empty file without adding a record.
 * MemoryRecord keeps one list for all days, so its latest index is simply the number of records so
 * far.
 */
package com.dorvinia.cylavik.lzlogan.tree.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.dianping.logan.protocol.LoganProtocol;
import com.dianping.logan.util.LoganUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The log file controller writes the day's log through Logan into the day's file, and slicing the
 * day's file copies it out as the day's next record and empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileControllerTest {

    /** Records kept in memory, one list for all days. */
    private static class MemoryRecord implements FileController.FileRecord {
        /**
         * One list for every day; the test reads it to count and name the slices.
         */
        final List<Record> records = new ArrayList<>();

        @Override public void removeDayRecord(long timeMillis) { }
        @Override public TreeSet<Record> readRecordOnDay(long timeMillis) { return null; }
        @Override public boolean addRecordOnDay(Record record, long timeMillis) { return records.add(record); }
        /**
         * The latest index is just the record count, 0 before the first slice.
         */
        @Override public int getLatestIndexOnDay(long timeMillis) { return records.size(); }
        @Override public Record makeRecord(int index, String fileName, Uri uri) {
            return new FileController.ScopedRecord(index, fileName, uri);
        }
        @Override public String[] getRecordDays() { return new String[0]; }
        @Override public void removeRecordOnDay(Record record, long timeMillis) { records.remove(record); }
    }

    @Test
    public void dayLogIsWrittenThenSlicedOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getFilesDir(), "logz");
        // Registers 1000 total, free and available blocks for the log dir, so space lookups on it
        // get fixed numbers.
        ShadowStatFs.registerStats(logDir, 1000, 1000, 1000);
        MemoryRecord recorder = new MemoryRecord();
        // 7 * 86400000L is seven days in milliseconds and 1024 * 1024 is one MiB.
        FileController controller = new FileController(app, true, 5, 7 * 86400000L, 1024 * 1024,
                logDir.getPath(), "Download/logz", 0, new File(app.getCacheDir(), "logz").getPath(),
                recorder, new LoganProtocol(logDir.getPath()));

        controller.writeLog("first line");
        controller.writeLog("second line");
        // Pushes buffered writes into the file so it can be read directly.
        controller.flush();
        File today = new File(logDir, String.valueOf(LoganUtil.getTodayStartMillis()));
        // Each writeLog call leaves its text followed by a newline in the file.
        assertEquals("first line\nsecond line\n", new String(Files.readAllBytes(today.toPath()), StandardCharsets.UTF_8));

        assertTrue(controller.splitTodayFile());
        assertEquals(1, recorder.records.size());
        // The name is today's start, formatted, plus _1 for the first slice.
        assertEquals(LoganUtil.formatDateUs(LoganUtil.getTodayStartMillis()) + "_1", recorder.records.get(0).getFileName());
        // The day file stays in place but is emptied after the copy.
        assertEquals(0, today.length());

        assertTrue(controller.splitTodayFile());
        // The second call still returns true, yet removes the empty file instead of slicing it.
        assertFalse("an empty day file is dropped, not sliced", today.exists());
        assertEquals(1, recorder.records.size());
    }
}
