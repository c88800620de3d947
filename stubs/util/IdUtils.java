// Stand-in for the SUD game SDK's id helper (its class is not in the tree).
package util;

public final class IdUtils {
    private IdUtils() {
    }

    /** A UUID's text as a compact id: its hex digits without the dashes. */
    public static String toId(String uuid) {
        return uuid == null ? null : uuid.replace("-", "");
    }
}
