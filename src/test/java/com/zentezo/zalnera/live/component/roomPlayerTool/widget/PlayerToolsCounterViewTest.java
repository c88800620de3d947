package com.zentezo.zalnera.live.component.roomPlayerTool.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The charm counter of the player tools: plus and minus step by 10 within the bounds, reaching a
 * bound tells the listener, and a typed value past the max is clamped when the field loses focus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerToolsCounterViewTest {

    private int maxHits;
    private int minHits;

    @After
    public void tearDown() {
        ApplicationContext.setContext(null);
    }

    @Test
    public void stepsWithinTheBoundsAndClampsTypedValues() {
        // the counter's value field takes the app's icon font from the app context's assets
        ApplicationContext.setContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PlayerToolsCharmCounterView counter = new PlayerToolsCharmCounterView(activity);
        counter.setMaxNumber(30);
        counter.setMinNumber(10);
        counter.setOnValueChangeListener(new PlayerToolsCounterView.OnValueChangeListener() {
            @Override
            public void onMaxValue() {
                maxHits++;
            }

            @Override
            public void onMinValue() {
                minHits++;
            }
        });
        root.addView(counter);

        EditText value = counter.findViewById(R.id.live_player_tools_charm_setting_etv);
        value.setText("20");
        counter.findViewById(R.id.live_player_tools_charm_setting_add_iv).performClick();
        assertEquals(30, counter.getCurrentValue());
        assertEquals("30", value.getText().toString());

        counter.findViewById(R.id.live_player_tools_charm_setting_add_iv).performClick();
        assertEquals(1, maxHits);
        assertEquals(30, counter.getCurrentValue());

        counter.findViewById(R.id.live_player_tools_charm_setting_sub_iv).performClick();
        counter.findViewById(R.id.live_player_tools_charm_setting_sub_iv).performClick();
        assertEquals(10, counter.getCurrentValue());
        counter.findViewById(R.id.live_player_tools_charm_setting_sub_iv).performClick();
        assertEquals(1, minHits);

        value.requestFocus();
        value.setText("500");
        value.clearFocus();
        value.getOnFocusChangeListener().onFocusChange(value, false);
        assertEquals(30, counter.getCurrentValue());
        assertEquals("30", value.getText().toString());
        assertEquals(2, maxHits);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
