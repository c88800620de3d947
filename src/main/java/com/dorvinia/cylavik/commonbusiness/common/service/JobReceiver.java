/*
 * Declares a broadcast receiver whose constructor and onReceive are both empty, so every broadcast
 * it receives is ignored.
 */
package com.dorvinia.cylavik.commonbusiness.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JobReceiver extends BroadcastReceiver {

    public JobReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
