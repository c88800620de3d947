/*
 * The open helper builds a bare FragmentActivity and adds the fragment to its content view with
 * commitNow, so the fragment's view exists when open returns. The listener flattens each report
 * into name|id|type in the reported list. The type helper writes straight into the EditText inside
 * each InterpretEditLineItem. The tests then press next and read the list and the tip's
 * visibility.
 */
package com.dorvinia.cylavik.authenticationsdk.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dorvinia.cylavik.authentication.ui.widgets.InterpretEditLineItem;
import com.dorvinia.cylavik.authentication.utils.LZAuthApplicationContext;
import com.dorvinia.cylavik.authenticationsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The identity text screen: a name and an 18-character ID number reach the listener as an ID card
 * (type 1), trimmed; a shorter ID number shows the tip and reaches nobody.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputIdentityTextFragmentTest {

    /**
     * JUnit creates a new test instance for each test, so reports from one test never reach
     * another test's list.
     */
    private final List<String> reported = new ArrayList<>();

    private InputIdentityTextFragment open() {
        // the module's context, which the app hands over at start-up (the icon font reads it)
        LZAuthApplicationContext.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputIdentityTextFragment fragment = new InputIdentityTextFragment();
        // Joining the three values with a bar lets a single string comparison check all three
        // values and their order.
        fragment.setInputListener((name, idCode, identityType) -> reported.add(name + "|" + idCode + "|" + identityType));
        // commitNow runs the transaction at once, so getView is non-null as soon as open returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The EditText is reached through getTxvDesc, and the cast fails if that getter returns some
     * other kind of view.
     */
    private static void type(View root, int itemId, String text) {
        ((EditText) ((InterpretEditLineItem) root.findViewById(itemId)).getTxvDesc()).setText(text);
    }

    @Test
    public void nameAndIdCardNumberReachTheListener() {
        View root = open().getView();
        // The leading and trailing spaces must be trimmed before the name is reported.
        type(root, R.id.edit_identity_name, " Li Ming ");
        // This value is 18 characters long and ends in X, the length the fragment accepts.
        type(root, R.id.edit_identity_id, "11010119900307123X");

        root.findViewById(R.id.edit_next_step).performClick();

        assertEquals(1, reported.size());
        // The trimmed name, the unchanged number and type 1 must all arrive in one report.
        assertEquals("Li Ming|11010119900307123X|1", reported.get(0));
    }

    @Test
    public void shortIdCardNumberShowsTheTip() {
        View root = open().getView();
        type(root, R.id.edit_identity_name, "Li Ming");
        // This number is 10 characters, short of 18, so the fragment must reject it before calling
        // the listener.
        type(root, R.id.edit_identity_id, "1101011990");

        root.findViewById(R.id.edit_next_step).performClick();

        assertTrue(reported.isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.identity_tip).getVisibility());
    }
}
