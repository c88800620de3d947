package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for Flutter's method call (io.flutter embedding, not served): the method name and its
 * arguments as the Dart side sent them; {@link #argument} reads one from map arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when the arguments are no map or lack it. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        }
        return null;
    }
}
