/*
 * Receives encoder test events relayed by CodecTestServiceImpl: errors, start, progress, stop with
 * a cancel flag, and debug text.
 */
package com.dorvinia.cylavik.dore.codecTest;

public interface ICodecTestServiceObserver {
    void onError(int errCode, String errorMsg);
    void onEncoderTestTaskStart();
    void onEncoderTestProgress(float percent);
    void onEncoderTestTaskStop(boolean isCancel, String stopDesc);
    void onDebugMessage(String message);
}
