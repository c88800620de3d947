package com.zentezo.zalnera.standard.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric ids of the R.java files kept in the tree name their resources in the compiled table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void inTreeIdsResolveToTheirNamedResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();

        assertEquals("attr/nb_shape", res.getResourceTypeName(R.attr.nb_shape) + "/"
                + res.getResourceEntryName(R.attr.nb_shape));
        assertEquals("standard_button_layout", res.getResourceEntryName(R.layout.standard_button_layout));
        assertEquals(0x80000000, res.getColor(com.zentezo.zalnera.property.value.R.color.nb_black_50, null));
        assertEquals("Pull down to refresh",
                res.getString(com.king.ultraswiperefresh.indicator.classic.R.string.usr_pull_down_to_refresh));
    }
}
