// Stand-in for the SUD game SDK's log tag helper (its class is not in the tree).
package common;

public final class LogTags {
    private LogTags() {
    }

    /** The prefix followed by the class's simple name, e.g. "SudGIP DoubaoAsrClient". */
    public static String build(Class<?> clazz, StringBuilder prefix) {
        return prefix.append(clazz.getSimpleName()).toString();
    }
}
