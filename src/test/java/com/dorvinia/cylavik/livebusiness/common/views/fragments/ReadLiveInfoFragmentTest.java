/*
 * Builds a MyLive by hand with a paid Live and a LivePrice, hosts ReadLiveInfoFragment in a bare
 * AppCompatActivity, and reads the two price labels. commitNow runs the fragment's view creation
 * synchronously, so the labels can be read straight away without idling the looper.
 */
package com.dorvinia.cylavik.livebusiness.common.views.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvinia.cylavik.StartShell;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.models.bean.LivePrice;
import com.dorvinia.cylavik.livebusiness.mylive.models.bean.MyLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The live info page: a paid live's price and discount, stored in hundredths, are shown in whole
 * coins with their fraction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartShell.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReadLiveInfoFragmentTest {

    @Test
    public void aPaidLiveShowsItsPriceAndDiscountWithTheirFraction() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyLive live = new MyLive();
        live.live = new Live();
        // The labels are checked for a paid live.
        live.live.payLive = true;
        live.livePrice = new LivePrice();
        // 1999 hundredths is shown as "19.99 coins".
        live.livePrice.money = 1999;
        // 50 hundredths is shown as "0.5 coins": the trailing zero of 0.50 is dropped.
        live.livePrice.discountedMoney = 50;
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ReadLiveInfoFragment.newInstance(live)).commitNow();

        assertEquals("19.99 coins", ((TextView) host.findViewById(R.id.read_live_price_info)).getText().toString());
        assertEquals("0.5 coins", ((TextView) host.findViewById(R.id.read_live_discount_info)).getText().toString());
    }
}
