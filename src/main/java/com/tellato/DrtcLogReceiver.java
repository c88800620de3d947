/*
 * Callback that receives each SDK log line with its module, integer level and caller class name.
 */
package com.tellato;

public interface DrtcLogReceiver {
  void onLogMessage(String module, int level, String drtcCallerClassName);
}
