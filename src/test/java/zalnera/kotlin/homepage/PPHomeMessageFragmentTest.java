package zalnera.kotlin.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.zalnera.common.bean.PPPageSecondaryTabData;
import com.zalnera.common.bean.PPTabOptionInfo;
import com.zalnera.common.events.MessageSubTabSelectedEvent;
import com.zalnera.common.manager.PageAppManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The home screen's messages tab, as the host's service hands it out: its sub pages are the ones
 * that the server's message tab config names, the config's default first; a push's sub tab event
 * selects another. Without a config the tab holds the messages alone. The modules of the sub pages are
 * not in the build: their pages are empty ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PPHomeMessageFragmentTest {

    private ActivityController<FragmentActivity> host;

    @Test
    public void messagesTabShowsTheConfiguredSubPagesFromItsDefault() {
        PPPageSecondaryTabData config = new PPPageSecondaryTabData();
        config.setTabOptionList(new ArrayList<>(Arrays.asList(new PPTabOptionInfo(11, "消息", 3),
                new PPTabOptionInfo(12, "未知", 99), new PPTabOptionInfo(13, "朋友圈", 6))));
        config.setDefSelectedOptionId(13);
        PageAppManager.get().setMsgTabData(config);

        ViewPager2 pager = show().requireView().findViewById(R.id.homeMessageViewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        MessageSubTabSelectedEvent.Companion.post("3");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void withoutConfigTheTabHoldsTheMessagesAlone() {
        ViewPager2 pager = show().requireView().findViewById(R.id.homeMessageViewPager);
        assertEquals(1, pager.getAdapter().getItemCount());
    }

    private Fragment show() {
        Fragment messages = ModuleServiceUtil.HostService.hostModuleService.getMessageFragment();
        assertTrue(messages instanceof PPHomeMessageFragment);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return messages;
    }

    @After
    public void leave() {
        host.destroy(); // the page leaves the event bus with its view
        PageAppManager.get().setMsgTabData(null);
        StartShell.name(null);
    }
}
