/*
 * Implements IFirstChargeService with fixed answers: every boolean query returns false, the icon
 * is an empty string, and every void method does nothing.
 */
package com.dorvinia.cylavik.common.base.router.mock.live;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dorvinia.cylavik.common.base.router.mock.IMocker;
import com.dorvinia.cylavik.common.base.router.provider.live.IFirstChargeService;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class IFirstChargeServiceMocker extends IMocker implements IFirstChargeService {
    /**
     * Returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    @Override
    public String getFirstChargeIcon() {
        return "";
    }

    @Override
    public boolean isHomeGameTabVisible(Activity activity) {
        return false;
    }

    @Override
    public void homePendantEntrance(Activity activity) {

    }

    @Override
    public void homePendantReset() {

    }

    @Override
    public void observeImmersive(FragmentActivity activity, Observer observer) {

    }

    @Override
    public void postTeenagerMode(boolean isOpen) {

    }

    /**
     * The delegate is never invoked, here or in checkFirstChargeGift, so code that waits on it to
     * continue a flow does not continue.
     */
    @Override
    public void checkFirstChargeGiftOrDialog(Integer giftId, Long amount, Function0<Unit> delegate) {

    }

    @Override
    public void checkFirstChargeGift(Integer giftId, Long amount, Function0<Unit> delegate) {

    }

    @Override
    public boolean isFirstRecharge() {
        return false;
    }

    @Override
    public boolean isHomePendantShow(String params) {
        return false;
    }

    @Override
    public void jumpFirstRechargePage(Map<String, ?> map) {

    }

    @Override
    public void showHomePendant(String params) {

    }
}
