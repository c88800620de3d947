/*
 * Checks the operation bottom sheet end to end. show adds the sheet under TAG with three rows: a
 * title, a common item and a delete item. The test forces the sheet's list to lay out so that row
 * views exist. It then taps the title row and the delete row, and records what the callback
 * receives. A title tap must report nothing, and an operation tap must report its item and remove
 * the sheet from the fragment manager.
 */
package com.zalnera.component.ui.bottomSheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean;
import com.zalnera.component.ui.bottomSheet.fragment.PPOperateBottomSheetDialogFragment;
import com.zalnera.componentui.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The operation sheet: a title row that does not react, operation rows that report the tapped
 * item and close the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPOperateBottomSheetDialogFragmentTest {

    /**
     * Sets both app-wide contexts before each test, as the sheet's widgets read them while
     * inflating.
     */
    @Before
    public void initAppContexts() {
        // What AppShell.onCreate does first: the app-wide contexts the widgets read.
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        LZAuthApplicationContext.init(app);
    }

    /**
     * The tag under which the sheet is found in the fragment manager; the null check at the end
     * relies on the same tag.
     */
    private static final String TAG = "PPOperateBottomSheetDialogFragment";

    @Test
    public void tappedOperationIsReportedAndSheetCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<PPOperateBottomSheetItemBean> picked = new ArrayList<>();
        PPOperateBottomSheetDialogFragment.show(activity.getSupportFragmentManager(),
                Arrays.asList(
                        new PPOperateBottomSheetItemBean("Seat 3", 0, PPOperateBottomSheetItemBean.TYPE_TITLE),
                        new PPOperateBottomSheetItemBean("Mute", 1, PPOperateBottomSheetItemBean.TYPE_COMMON),
                        new PPOperateBottomSheetItemBean("Kick", 2, PPOperateBottomSheetItemBean.TYPE_DELETE)),
                bean -> {
                    picked.add(bean);
                    // The callback is a Kotlin function returning Unit, so the Java lambda has to
                    // return Unit.INSTANCE.
                    return kotlin.Unit.INSTANCE;
                });
        // Runs the pending fragment transaction so the sheet and its view exist.
        ShadowLooper.idleMainLooper();

        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        assertNotNull(sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.rvOperate);
        // The list is measured and laid out by hand at 1080 wide and up to 1920 tall, so
        // findViewHolderForAdapterPosition has bound rows to return below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        // Three rows, meaning the title is a row of the list and not a separate header.
        assertEquals(3, list.getAdapter().getItemCount());

        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOperateItem);
        assertEquals("Seat 3", title.getText().toString());
        title.performClick();
        ShadowLooper.idleMainLooper();
        // The title row's click reported nothing.
        assertEquals(0, picked.size());

        TextView kick = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvOperateItem);
        kick.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, picked.size());
        assertEquals("Kick", picked.get(0).getText().toString());
        // After the tap on "Kick", the sheet is gone under its tag, so an operation click also
        // dismisses it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TAG));
    }
}
