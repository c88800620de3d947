package com.dorvinia.cylavik.common.base.utils.fps;

import android.app.Application;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

/**
 * Frame-rate meter: a FrameRateMonitor samples the frame rate and reports it to the listener and,
 * where the app may draw over other apps, to a small overlay text at the chosen seat.
 */
public final class Takt {

    private static Program program;

    private Takt() {
    }

    public static Program stock(Application application) {
        finish();
        program = new Program(application);
        return program;
    }

    /** Stops the meter and removes its overlay. */
    public static void finish() {
        if (program != null) {
            program.stop();
            program = null;
        }
    }

    public static final class Program implements Audience {
        private final Application application;
        private final FrameRateMonitor monitor = new FrameRateMonitor();
        private Seat seat = Seat.TOP_RIGHT;
        private int color = 0xFFFFFFFF;
        private float size = 14f;
        private TextView fpsView;

        Program(Application application) {
            this.application = application;
        }

        public Program seat(Seat seat) {
            this.seat = seat;
            return this;
        }

        public Program interval(int intervalMillis) {
            monitor.setReportIntervalMillis(intervalMillis);
            return this;
        }

        public Program color(int color) {
            this.color = color;
            return this;
        }

        public Program size(float size) {
            this.size = size;
            return this;
        }

        public Program listener(Audience audience) {
            monitor.addAudience(audience);
            return this;
        }

        public void play() {
            if (Settings.canDrawOverlays(application)) {
                fpsView = new TextView(application);
                fpsView.setTextColor(color);
                fpsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT);
                params.gravity = seat.getGravity();
                ((WindowManager) application.getSystemService(Application.WINDOW_SERVICE)).addView(fpsView, params);
            }
            monitor.addAudience(this);
            monitor.start();
        }

        @Override
        public void heartbeat(double fps) {
            if (fpsView != null) {
                fpsView.setText(String.format(Locale.US, "%.1f fps", fps));
            }
        }

        void stop() {
            monitor.stop();
            if (fpsView != null) {
                ((WindowManager) application.getSystemService(Application.WINDOW_SERVICE)).removeView(fpsView);
                fpsView = null;
            }
        }
    }
}
