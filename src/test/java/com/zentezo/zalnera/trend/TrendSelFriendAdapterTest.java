/*
 * Binds the adapter's two rows by hand, without a RecyclerView, and checks each row's name,
 * waveband text, selection and check mark against the friend held in a MutableLiveData. setUp
 * gives ApplicationContext the Robolectric application and initialises MMKV before each test.
 * friend builds the row data, and bind plays the RecyclerView's part by creating a holder for the
 * position's view type and then binding it.
 */
package com.zentezo.zalnera.trend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.dorvinia.cylavik.common.base.models.bean.PPUserPlus;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.tencent.mmkv.MMKV;
import com.zentezo.zalnera.trend.ui.adapter.TrendSelFriendAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The trend publisher's "pick a friend" list: each row shows the friend's name and waveband, and
 * only the friend held as the current pick is marked (selected, with its check mark shown).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrendSelFriendAdapterTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationContext.init(app);
        MMKV.initialize(app);
    }

    /**
     * Writes straight into plus.user, so it relies on a new PPUserPlus already holding a user
     * object.
     */
    private static PPUserPlus friend(long id, String name, String waveband) {
        PPUserPlus plus = new PPUserPlus();
        plus.user.userId = id;
        plus.user.name = name;
        plus.waveband = waveband;
        return plus;
    }

    /**
     * Every call inflates a fresh holder with no recycling; parent is never attached to a window
     * and serves only as the parent argument onCreateViewHolder takes.
     */
    private static BaseViewHolder bind(TrendSelFriendAdapter adapter, FrameLayout parent, int position) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void onlyThePickedFriendIsMarked() {
        MutableLiveData<PPUserPlus> picked = new MutableLiveData<>();
        PPUserPlus ann = friend(1L, "Ann", "10001");
        PPUserPlus bo = friend(2L, "Bo", "10002");
        // Bo is the pick before the adapter is made; setValue is allowed here because Robolectric
        // runs the test on the main thread.
        picked.setValue(bo);
        TrendSelFriendAdapter adapter = new TrendSelFriendAdapter(false, picked);
        adapter.setNewData(new ArrayList<>(Arrays.asList(ann, bo)));
        FrameLayout parent = new FrameLayout(app);

        BaseViewHolder first = bind(adapter, parent, 0);
        BaseViewHolder second = bind(adapter, parent, 1);

        // tv_userId shows the waveband, "10001", not the user id 1.
        assertEquals("Ann", ((TextView) first.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("10001", ((TextView) first.itemView.findViewById(R.id.tv_userId)).getText().toString());
        assertFalse(first.itemView.isSelected());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.checked).getVisibility());

        // Position 1 holds Bo, the value in picked, so only this row is selected and shows the
        // check mark.
        assertTrue(second.itemView.isSelected());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.checked).getVisibility());
    }
}
