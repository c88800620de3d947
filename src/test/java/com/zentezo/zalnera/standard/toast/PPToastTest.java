/*
 * Shows a normal toast through PPToast.INSTANCE.showNormal under Robolectric with a plain
 * Application, then checks the toast's custom view and settings: the text in tvContent, tvLeftIcon
 * gone, centred gravity and a long duration.
 */
package com.zentezo.zalnera.standard.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;


import com.zentezo.zalnera.standard.toast.util.PPToast;
import com.zentezo.zalnera.standard.toast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPToastTest {

    @Test
    public void normalToastShowsTheTextCentredWithoutIcons() {
        Application context = RuntimeEnvironment.getApplication();

        PPToast.INSTANCE.showNormal(context, "saved");

        // ShadowToast records the toasts shown under Robolectric; the latest is the one showNormal
        // just made, and null would mean none was shown.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        View view = toast.getView();
        assertEquals("saved", ((TextView) view.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.tvLeftIcon).getVisibility());
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
