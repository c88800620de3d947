/*
 * Listener tied to one draft upload. Its getters identify the local draft, the upload id, the
 * upload state and the modification time. Its on-methods receive encode, progress, completion and
 * failure events.
 */
package com.dorvinia.cylavik.common.base.listeners.voice;

import com.dorvinia.cylavik.common.base.events.UploadProgress;

public interface OnDraftUploadStateListener {
  int getLastModifiedTime();

  long getLocalId();

  long getUploadId();

  int getUploadState();

  void onComplete(long uploadId);

  void onEncode(UploadProgress encodeProgressEvent);

  void onFail(long uploadId);

  void onRunning(UploadProgress uploadProgress);
}
