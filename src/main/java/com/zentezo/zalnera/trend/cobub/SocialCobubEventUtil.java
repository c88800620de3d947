/*
 * Reports two analytics events through UmsAgent.f, each carrying a one-field JSON object built
 * from the int argument; exceptions from building or sending are logged with Logz.e and swallowed,
 * so callers never see a failure.
 */
package com.zentezo.zalnera.trend.cobub;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONObject;

public class SocialCobubEventUtil {

    public static void reportSendMomentResult(int result) {
        MethodTracer.i(39516);
        JSONObject jsResult = new JSONObject();
        try {
            jsResult.put("result", result);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MOMENT_SENDMOMENT_FINISH_RESULT", jsResult.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        // Reached after the catch as well, so the trace opened with the same id is closed whether
        // or not the report threw.
        MethodTracer.o(39516);
    }

    /**
     * The publish chooser's entry taps: 3 voice, 4 pictures, 5 video, as the "type" field.
     */
    public static void reportPublishTypeClick(int type) {
        JSONObject jsResult = new JSONObject();
        try {
            jsResult.put("type", type);
            UmsAgent.f(ApplicationContext.getAppContext(), "EVENT_MOMENT_RELEASE_CLICK", jsResult.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
    }
}
