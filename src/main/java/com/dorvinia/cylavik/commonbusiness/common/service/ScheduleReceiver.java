/*
 * Receives broadcasts but ignores them, because onReceive has an empty body.
 */
package com.dorvinia.cylavik.commonbusiness.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScheduleReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
