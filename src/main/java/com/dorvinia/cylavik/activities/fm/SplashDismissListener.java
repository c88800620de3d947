/*
 * Continues the startup chain after the splash ad: when the splash dialog is dismissed, it calls
 * showLiveRecoveryDialog on the held activity.
 */
package com.dorvinia.cylavik.activities.fm;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.ad.views.dialogs.OnDismissListener;

class SplashDismissListener implements OnDismissListener {
    final NavBarActivity activity;

    SplashDismissListener(NavBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        MethodTracer.i(1410);
        activity.showLiveRecoveryDialog();
        MethodTracer.o(1410);
    }
}
