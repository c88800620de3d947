/*
 * Builds a MyMenuGroupView inside a Robolectric AppCompatActivity. Each test rebinds that one view
 * with groups made by group, then reads the RecyclerView's layout manager or its first child. bind
 * measures the view at an exact 1080px width, lays it out by hand and idles the paused main
 * looper, so rows exist before they are read. The red point test depends on the mine item red dot
 * state of LiveControlMoreRedTipFlowManager: after item 7000 is marked read at time 500, the next
 * bind hides its point.
 */
package zalnera.kotlin.my.weiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.common.utils.LiveControlMoreRedTipFlowManager;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.StartShell;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;

import zalnera.kotlin.my.bean.MenuItem;
import zalnera.kotlin.my.bean.MenuType;
import zalnera.kotlin.my.bean.UserInfoMenuGroup;

/**
 * The mine tab's menu group: its grid follows the style and the item count (a card group of three
 * items in three columns, else four; a single grid-v2 item as a full-width row), and a grid item
 * shows its red point only while its server time is newer than the one marked read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MyMenuGroupViewTest {

    private static UserInfoMenuGroup group(int layout, int count, long redPointTime) {
        ArrayList<MenuItem> items = new ArrayList<>();
        // The argument 7000 + i is the number that tryMarkRead receives in the red point test, so
        // item 0 always carries 7000; every item shares the same redPointTime.
        for (int i = 0; i < count; i++) {
            items.add(new MenuItem("item" + i, "", "", "", "", 7000 + i, i, redPointTime, "", null, null));
        }
        return new UserInfoMenuGroup("group", "", layout, items);
    }

    private static RecyclerView bind(MyMenuGroupView view, UserInfoMenuGroup group) {
        // The style is passed twice, inside the group and again as the second argument, both from
        // group's layout.
        view.bindMenuGroup(group, group.getLayout());
        // Width exactly 1080 and height unspecified, so the view derives its height from its rows;
        // layout then gives it that measured height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        // Idling runs the RecyclerView's posted work, so its children are bound before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return view.findViewById(R.id.rvMenuGroup);
    }

    @Test
    public void columnsFollowStyleAndCount() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyMenuGroupView view = new MyMenuGroupView(host);
        host.setContentView(view, new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Card style: 3 items give 3 columns, while 4 items give 4.
        assertEquals(3, ((GridLayoutManager) bind(view, group(MenuType.INSTANCE.getSTYLE_CARD(), 3, 0)).getLayoutManager()).getSpanCount());
        assertEquals(4, ((GridLayoutManager) bind(view, group(MenuType.INSTANCE.getSTYLE_CARD(), 4, 0)).getLayoutManager()).getSpanCount());
        // A grid-v2 group of one item gets a plain LinearLayoutManager; the test rules out
        // GridLayoutManager because it extends LinearLayoutManager. Two items give a 2-column
        // grid.
        RecyclerView single = bind(view, group(MenuType.INSTANCE.getSTYLE_GRID_V2(), 1, 0));
        assertTrue(!(single.getLayoutManager() instanceof GridLayoutManager) && single.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(2, ((GridLayoutManager) bind(view, group(MenuType.INSTANCE.getSTYLE_GRID_V2(), 2, 0)).getLayoutManager()).getSpanCount());
    }

    @Test
    public void redPointShowsUntilItsTimeIsMarkedRead() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyMenuGroupView view = new MyMenuGroupView(host);
        host.setContentView(view, new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT));

        RecyclerView grid = bind(view, group(MenuType.INSTANCE.getSTYLE_GRID(), 1, 500L));
        // With nothing marked read yet, item 7000's time 500 counts as unread.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.tip_red_point).getVisibility());

        // Marks item 7000 read up to time 500; the rebind below still carries time 500, which is
        // not newer than 500, so the point must be GONE.
        LiveControlMoreRedTipFlowManager.getMineItemRedDot().tryMarkRead(7000, 500L);
        grid = bind(view, group(MenuType.INSTANCE.getSTYLE_GRID(), 2, 500L));
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tip_red_point).getVisibility());
    }

    @After
    public void leave() {
        StartShell.name(null);
    }
}
