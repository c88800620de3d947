package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's messenger (io.flutter embedding, not served by any registry here):
 * the engine side that method channels register their handlers with. Only what the app's plugins use:
 * a channel's handler is kept under the channel's name (null removes it), and the engine delivers
 * calls to it.
 */
public interface BinaryMessenger {

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
