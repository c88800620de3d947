package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's method channel (io.flutter embedding, not served): a named channel on a
 * messenger; setting a handler registers it with the messenger under the channel's name.
 */
public class MethodChannel {

    /** Answers one call: a result, an error, or that the method is not implemented. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handles the calls that come in on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }
}
