/*
 * Launches the location activity with a province-list intent built by its own intentFor helper and
 * drives its ListView with item clicks. A province click starts the same activity for a result;
 * Robolectric only records that intent, so the test builds a second activity from it by hand and
 * clicks a city there. Answers are read from the finishing activity's result intent. Two private
 * helpers count the listed places without the footer and find a place's position by its label.
 */
package com.zentezo.zalnera.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.zentezo.zalnera.user.profile.ui.activity.UserProfileLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The edit-profile page's location picker (UserProfileLocationActivity): it lists the provinces with
 * "abroad" last; a province opens the same screen with its cities; a city answers China with the
 * province and city; "abroad" answers alone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserProfileLocationPickTest {

    @Before
    public void initAppContext() {
        ApplicationContext.init(RuntimeEnvironment.getApplication());
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aProvinceLeadsToItsCitiesAndACityIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        Activity provinces = Robolectric.buildActivity(UserProfileLocationActivity.class,
                UserProfileLocationActivity.intentFor(app, "Area", UserProfileLocationActivity.TYPE_SHOW_PROVICES, null, null))
                .setup().get();
        ListView list = provinces.findViewById(R.id.location_list);
        // shown() drops the footer, so count - 1 is the last place rather than the footer.
        int count = shown(list);
        assertEquals("北京", list.getAdapter().getItem(0));
        // The abroad label comes from resources, so the check follows the app's string.
        assertEquals(app.getString(R.string.user_profile_abroad), list.getAdapter().getItem(count - 1));

        int zhejiang = indexOf(list, "浙江");
        // The click passes no view; the position doubles as the item id.
        list.performItemClick(null, zhejiang, zhejiang);
        // The province screen starts the next screen for a result; Robolectric records that intent
        // instead of launching it.
        ShadowActivity.IntentForResult next = shadowOf(provinces).getNextStartedActivityForResult();
        assertEquals("浙江", next.intent.getStringExtra(UserProfileLocationActivity.KEY_PROVICE));

        // The city screen is built from the recorded intent, which carries the chosen province.
        Activity cities = Robolectric.buildActivity(UserProfileLocationActivity.class, next.intent).setup().get();
        ListView cityList = cities.findViewById(R.id.location_list);
        int hangzhou = indexOf(cityList, "杭州");
        cityList.performItemClick(null, hangzhou, hangzhou);
        // Drains any work the click queued before the finishing state and result are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cities.isFinishing());
        Intent answer = shadowOf(cities).getResultIntent();
        // The country is the resource string for China, with province and city names from the two
        // lists.
        assertEquals(app.getString(R.string.user_profile_china), answer.getStringExtra(UserProfileLocationActivity.KEY_COUNTRY));
        assertEquals("浙江", answer.getStringExtra(UserProfileLocationActivity.KEY_PROVICE));
        assertEquals("杭州", answer.getStringExtra(UserProfileLocationActivity.KEY_CITY));
    }

    @Test
    public void abroadIsAnsweredWithoutProvinceOrCity() {
        Application app = RuntimeEnvironment.getApplication();
        Activity provinces = Robolectric.buildActivity(UserProfileLocationActivity.class,
                UserProfileLocationActivity.intentFor(app, "Area", UserProfileLocationActivity.TYPE_SHOW_PROVICES, null, null))
                .setup().get();
        ListView list = provinces.findViewById(R.id.location_list);
        // Abroad is the last shown place, so its position is shown(list) - 1.
        int abroad = shown(list) - 1;
        list.performItemClick(null, abroad, abroad);

        // It finishes from the province screen itself; no city screen is started.
        assertTrue(provinces.isFinishing());
        Intent answer = shadowOf(provinces).getResultIntent();
        assertEquals(app.getString(R.string.user_profile_abroad), answer.getStringExtra(UserProfileLocationActivity.KEY_COUNTRY));
        // Province and city come back as empty strings, not null.
        assertEquals("", answer.getStringExtra(UserProfileLocationActivity.KEY_PROVICE));
        assertEquals("", answer.getStringExtra(UserProfileLocationActivity.KEY_CITY));
    }

    /** The places listed (the list's loading footer not counted). */
    private static int shown(ListView list) {
        // getCount includes footer views, so they are subtracted: 10 rows with 1 footer gives 9
        // places.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static int indexOf(ListView list, String label) {
        // Scans only shown places and calls equals on the label, so a null item does not throw.
        for (int i = 0; i < shown(list); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Throws so a missing place fails the test with its name instead of a click on -1.
        throw new AssertionError(label + " not listed");
    }
}
