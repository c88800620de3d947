/*
 * Receives the events of one recognition session: start, result updates, close and error.
 */
package asr;

public interface AsrCallback {
    void onStart();  // 连接成功
    void onResult(boolean isFinal, String text, String payloadStr);      // 识别结果更新
    void onClose();              // 连接关闭
    void onError(Throwable t);  // 错误
}
