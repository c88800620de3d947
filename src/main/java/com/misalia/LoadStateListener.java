/*
 * Callback pair signalling whether a load finished or failed.
 */
package com.misalia;

public interface LoadStateListener {
  void onLoaded();

  void onFailed();
}
