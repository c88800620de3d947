/*
 * Checks the pick limit of the persona-tag adapter. With three unpicked labels and a limit of two,
 * the test picks two labels, tries a third, then takes one back and picks again. Each accepted
 * pick reports the new count to a callback, and the test collects these counts in a list.
 * getSelectedContents returns the picked texts.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.adapter.PersonaTimbreAdapter;
import com.zentezo.zalnera.user.profile.bean.PersonaOrTimbreLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Unit;

/**
 * Picking persona tags (PersonaTimbreAdapter) with a limit of two: a third pick is refused and the
 * picks stay as they were; taking one back frees its place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserProfilePersonaTagPickTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aThirdPickIsRefusedUntilOneIsTakenBack() {
        List<PersonaOrTimbreLabel> labels = new ArrayList<>(Arrays.asList(
            new PersonaOrTimbreLabel("Calm", false),
            new PersonaOrTimbreLabel("Warm", false),
            new PersonaOrTimbreLabel("Bright", false)));
        // A limit of 2 over three labels means the third pick reaches the limit.
        PersonaTimbreAdapter adapter = new PersonaTimbreAdapter(labels, 2);
        List<Integer> counts = new ArrayList<>();

        adapter.toggleSelection(0, count -> { counts.add(count); return Unit.INSTANCE; });
        adapter.toggleSelection(1, count -> { counts.add(count); return Unit.INSTANCE; });
        adapter.toggleSelection(2, count -> { counts.add(count); return Unit.INSTANCE; });
        // Only two counts arrive, because the refused third pick does not call back at all.
        assertEquals(Arrays.asList(1, 2), counts);
        // The picks are unchanged after the refusal.
        assertEquals(Arrays.asList("Calm", "Warm"), adapter.getSelectedContents());

        // Null callbacks are passed where no count is checked.
        adapter.toggleSelection(0, null);
        adapter.toggleSelection(2, null);
        // Taking Calm back frees a place, so Bright is now accepted alongside Warm.
        assertEquals(Arrays.asList("Warm", "Bright"), adapter.getSelectedContents());
    }
}
