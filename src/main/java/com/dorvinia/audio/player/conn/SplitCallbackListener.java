/*
 * Callbacks a split download task uses to report connection steps, total size, retry counts,
 * buffered byte ranges, received data, errors and completion. Each call passes the SplitTask
 * itself, and several return a boolean back to the task.
 */
package com.dorvinia.audio.player.conn;

import android.os.Bundle;

public interface SplitCallbackListener {

  public void notifyConnectStep(SplitTask s, int time);

  public void notifyFinish(SplitTask s, int status, int error, Bundle bundle);

  public void notifyError(SplitTask task , int error, int code,Bundle bundle);

  public boolean notifyTotalSize(SplitTask task, long size);

  public void notifyRetryCount(SplitTask task, int retrycount);
  //notify the start and end position of cache that contains data available
  public boolean notifyBufferPos(SplitTask task, Bundle bundle, long s, long e);

  public boolean receiveData(SplitTask task, Bundle bundle, byte[] data);
}
