// Stand-in for the SUD game SDK's usage heartbeat of a speech session (its class is not in the tree; the
// SDK reports to its own server, which is not here): while running, each report is written to the
// Android log, one every ten seconds.
package common;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

public class HeartbeatReporter {
    private static final long INTERVAL_MS = 10000;
    public final long sessionStart;
    public final String vendor;
    public final String deviceId;
    public final String accessToken;
    public final SdkConfig config;
    public boolean running;
    public int count;
    public String sessionId;
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            report();
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public HeartbeatReporter(long sessionStart, String vendor, String deviceId, String accessToken, SdkConfig config) {
        this.sessionStart = sessionStart;
        this.vendor = vendor;
        this.deviceId = deviceId;
        this.accessToken = accessToken;
        this.config = config;
    }

    /** One report: the session, its vendor and how long it has run. */
    public void report() {
        count++;
        Log.i("SudHeartbeat", "session " + sessionId + " vendor " + vendor + " report " + count
                + " after " + (SystemClock.elapsedRealtime() - startTime) + " ms");
    }
}
