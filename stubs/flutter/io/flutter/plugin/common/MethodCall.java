// Stand-in for Flutter's Android embedding (io.flutter.*), which no registry serves: MethodCall.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument of that key, or null when there is none; the arguments must be a map. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // Unlike Flutter's MethodCall, a JSONObject argument is not read here but throws
        // ClassCastException.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
