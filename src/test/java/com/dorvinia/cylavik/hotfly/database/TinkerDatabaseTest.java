package com.dorvinia.cylavik.hotfly.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvinia.cylavik.hotfly.database.domain.TinkerPatchEntity;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hot patch store: a patch recorded for a build is found by that build, its status columns
 * change one at a time, and it is gone once deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TinkerDatabaseTest {

    @Test
    public void patchRecordLivesThroughItsStatuses() {
        ApplicationContext.setContext(RuntimeEnvironment.getApplication());
        TinkerDatabase db = TinkerDatabase.Companion.getInstance();

        assertNull(db.requestCurrentPatchRecord("1001"));
        long id = db.insertNewPatchRecord("2", "https://patch.example/p2.apk", "sig", "1001");
        assertTrue(id > 0);
        db.insertNewPatchRecord("1", "https://patch.example/p1.apk", "sig1", "1000");

        TinkerPatchEntity record = db.requestCurrentPatchRecord("1001");
        assertEquals(id, record.get_id());
        assertEquals("2", record.getPatchVer());
        assertEquals("https://patch.example/p2.apk", record.getPatchUrl());
        assertEquals(1, record.getRequestResult());
        assertEquals(0, record.getDownloadResult());
        assertEquals(0, record.getPatchResult());

        assertEquals(1, db.updatePatchRecordStatus("downloadResult", true, "buildCode=1001"));
        assertEquals(0, db.updatePatchRecordStatus("patchResult", true, "buildCode=999"));
        assertEquals(1, db.requestCurrentPatchRecord("1001").getDownloadResult());
        assertEquals(0, db.requestCurrentPatchRecord("1001").getPatchResult());

        assertEquals(1, db.deleteCurrentPatchRecord("buildCode=1001"));
        assertNull(db.requestCurrentPatchRecord("1001"));
        assertEquals("1", db.requestCurrentPatchRecord("1000").getPatchVer());
    }
}
