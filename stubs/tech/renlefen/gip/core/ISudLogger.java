// Stand-in for the SUD game engine SDK (tech.renlefen.gip.core, not served by any registry).
// The SDK's logger seam: SudLogger (the tree's facade) hands each line to the current one, and
// v.LogImpl is the tree's own implementation.
package tech.renlefen.gip.core;

public interface ISudLogger {
    void setLogLevel(int logLevel);

    void log(int level, String tag, String msg);

    void log(int level, String tag, String msg, Throwable tr);
}
