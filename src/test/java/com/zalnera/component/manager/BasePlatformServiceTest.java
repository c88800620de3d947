/*
 * Checks how BasePlatformService caches contracts per page. RoomService builds a new dispatcher on
 * every createContract call, so assertSame shows that a cached contract was returned and
 * assertNotSame shows that a fresh one was built. The test looks up an activity contract three
 * ways and a fragment contract two ways. It then removes the activity's contract and shows that
 * only that page gets a new one.
 */
package com.zalnera.component.manager;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalnera.component.contract.IBasePlatformServiceContract;
import com.zalnera.component.define.PageSource;
import com.zalnera.component.dispatcher.BasePlatformServiceDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A platform service keeps one contract per page (keyed by the page's class), hands it out for
 * the page however it is asked, and makes a new one after the page's contract is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePlatformServiceTest {

    /**
     * Runs before each test so the platform tools' application context is set before any page or
     * service touches it.
     */
    @Before
    public void initAppContext() {
        // What AppShell.onCreate does first.
        ApplicationContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Public static with an implicit no-argument constructor, so Robolectric and the fragment
     * manager can create these pages.
     */
    public static class RoomPage extends AppCompatActivity {
    }

    public static class ChatFragment extends Fragment {
    }

    static class RoomService extends BasePlatformService<BasePlatformServiceDispatcher> {
        @NonNull
        @Override
        public BasePlatformServiceDispatcher createContract(@NonNull PageSource pageSource) {
            // A new dispatcher for each call, bound to the page source it is given.
            return new BasePlatformServiceDispatcher(pageSource);
        }
    }

    @Test
    public void oneContractPerPageUntilRemoved() {
        RoomPage page = Robolectric.buildActivity(RoomPage.class).setup().get();
        ChatFragment chat = new ChatFragment();
        // commitNow attaches the fragment at once, so it has a host before its contract is asked
        // for.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        RoomService service = new RoomService();

        IBasePlatformServiceContract first = service.getActivityContract(page);
        assertSame(first, service.with(page));
        // A freshly built activity source for the same page still finds the cached contract.
        assertSame(first, service.getPageSourceContract(PageSource.Companion.createActivitySource(page)));

        IBasePlatformServiceContract forChat = service.getFragmentContract(chat);
        // The fragment is a page of its own and gets a contract separate from its activity's.
        assertNotSame(first, forChat);
        assertSame(forChat, service.with(chat));

        // Removes only the activity's entry; the fragment's contract must stay.
        service.removeContract(PageSource.Companion.createActivitySource(page));
        assertNotSame(first, service.getActivityContract(page));
        assertSame(forChat, service.getFragmentContract(chat));
    }
}
