package com.dorvinia.cylavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseQuickAdapter;
import com.zalnera.login.R;
import com.zalnera.login.rebindphone.bean.PhoneRebindRechargeOrderInfoType;
import com.zalnera.login.rebindphone.bean.UserPhoneRebindRechargeOrderInfo;
import com.zalnera.login.rebindphone.ui.activity.UserPhoneRebindActivity;
import com.zalnera.login.rebindphone.ui.fragment.UserPhoneRebindRechargeOrderVerifyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The recharge-order step of the phone rebind flow: a logged-out user's account was found and must
 * be verified by recharge orders (verify type 1), so the result page's next button opens the step.
 * An order card needs a recharge time (picked with the date picker, written "year.month.day") and a
 * merchant order number before the submit button is enabled; at most three cards, the add card goes
 * away at three, and a card can be deleted only while there are more than one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneRebindRechargeOrderTest {

    @After
    public void leave() {
        StartShell.name(null);
    }

    @Test
    public void ordersNeedTimeAndNumberBeforeSubmit() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ModuleServiceUtil.LoginService.loginModuleService.startUserPhoneRebond(caller, "13800000000", false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        UserPhoneRebindActivity rebind = Robolectric.buildActivity(UserPhoneRebindActivity.class, started).setup().get();
        idle();
        NavHostFragment host = (NavHostFragment) rebind.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);

        // what the find step hands the result page for an account verified by recharge orders
        Bundle found = new Bundle();
        found.putLong("key_user_id", 77L);
        found.putString("key_user_name", "someone");
        found.putInt("key_user_need_verify_type", 1);
        host.getNavController().navigate(R.id.findAccountResult, found);
        idle();
        current(host).requireView().findViewById(R.id.findAccountResultNextBtn).performClick();
        idle();

        Fragment step = current(host);
        assertTrue(step instanceof UserPhoneRebindRechargeOrderVerifyFragment);
        RecyclerView list = step.requireView().findViewById(R.id.rvRechargeOrderVerify);
        View submit = step.requireView().findViewById(R.id.rechargeOrderVerifySubmitBtn);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserPhoneRebindRechargeOrderInfo, ?> adapter =
                (BaseQuickAdapter<UserPhoneRebindRechargeOrderInfo, ?>) list.getAdapter();
        // one empty order card, then the add card
        assertEquals(List.of(PhoneRebindRechargeOrderInfoType.Item, PhoneRebindRechargeOrderInfoType.Add), types(adapter));
        assertFalse(submit.isEnabled());
        layout(list);
        View card = list.getChildAt(0);
        // a single card cannot be deleted
        assertNotEquals(View.VISIBLE, card.findViewById(R.id.tvDeleteOrder).getVisibility());

        // the time: the picker opens on today, confirming writes the date onto the card
        card.findViewById(R.id.tvClickSelectedTime).performClick();
        idle();
        View confirm = findText(rebind.getWindow().getDecorView(), "确定");
        assertNotNull(confirm);
        confirm.performClick();
        idle();
        Calendar today = Calendar.getInstance();
        String date = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        assertEquals(date, adapter.getData().get(0).getSelectedTime());
        assertNull(findText(rebind.getWindow().getDecorView(), "确定"));
        assertFalse(submit.isEnabled());

        // the merchant order number (trimmed) completes the card
        layout(list);
        ((EditText) list.getChildAt(0).findViewById(R.id.editInputOrderNo)).setText(" NO123 ");
        assertEquals("NO123", adapter.getData().get(0).getMerchantOrderNo());
        assertTrue(submit.isEnabled());

        // two more cards: the add card goes away at three, a new card is empty again
        layout(list);
        list.getChildAt(1).performClick();
        idle();
        layout(list);
        list.getChildAt(2).performClick();
        idle();
        assertEquals(List.of(PhoneRebindRechargeOrderInfoType.Item, PhoneRebindRechargeOrderInfoType.Item,
                PhoneRebindRechargeOrderInfoType.Item), types(adapter));
        assertFalse(submit.isEnabled());

        // deleting a card brings the add card back
        layout(list);
        View delete = list.getChildAt(2).findViewById(R.id.tvDeleteOrder);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
        assertEquals(List.of(PhoneRebindRechargeOrderInfoType.Item, PhoneRebindRechargeOrderInfoType.Item,
                PhoneRebindRechargeOrderInfoType.Add), types(adapter));
    }

    private static List<PhoneRebindRechargeOrderInfoType> types(BaseQuickAdapter<UserPhoneRebindRechargeOrderInfo, ?> adapter) {
        List<PhoneRebindRechargeOrderInfoType> types = new ArrayList<>();
        for (UserPhoneRebindRechargeOrderInfo info : adapter.getData()) {
            types.add(info.getType());
        }
        return types;
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
