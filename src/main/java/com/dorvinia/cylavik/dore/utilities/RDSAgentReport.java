/*
 * Stamps call-session details held in static fields onto RDS event parameters and hands each event
 * to the agent from RdsAgentFactory, either for normal upload or for the read-time path. create()
 * stores the Context, and until then postEventDnsResolve and flushRDSAgent return without doing
 * anything. The static setters fill the shared session state, so values set before a post are the
 * ones it reports. A nested listener turns IP-change callbacks into the agent's own IP and a toast
 * on the main thread, and pingHost logs a single ping run.
 */
package com.dorvinia.cylavik.dore.utilities;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.rds.RdsParam;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.http.OnNetIpChangeListener;
import com.dorvinia.cylavik.sdk.platformtools.model.LocationModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Logging;

public class RDSAgentReport {

    private static final String TAG = "RDSAgentReport";
    /**
     * Built lazily under the class lock in create(); volatile so other threads see the finished
     * instance.
     */
    private static volatile RDSAgentReport mRdsAgentReport = null;
    /**
     * In the shown code this only serves as a readiness flag: while it is null, posting and
     * flushing are skipped.
     */
    private static Context mContext;
    /**
     * Sent as -1 on every event until setTransactionId is called.
     */
    private static long transactionId = -1;
    private static String callId;
    private static String sdkVersion;
    private static String vendorKey;
    private static String mClientType;
    private int mAppID;
    private String mHost;

    /**
     * Holds the last text built by MyIPListener; it is written on the main thread.
     */
    public static String IP_result;

    static public MyIPListener myIPListener = new RDSAgentReport.MyIPListener();
    private static FrameRenderReport renderReport;

    private RDSAgentReport() {}

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();


    /**
     * Returns the same instance on every call, but each call replaces the stored Context with the
     * latest one.
     */
    static public RDSAgentReport create(Context context, int appID, String host){

        MethodTracer.i(44392);
        synchronized (RDSAgentReport.class) {
            if (mRdsAgentReport == null) {
                mRdsAgentReport = new RDSAgentReport();
            }

            mContext = context;
        }
        MethodTracer.o(44392);
        return mRdsAgentReport;
    }

    public static void setVendorKey(String vendorKey1){
        MethodTracer.i(44393);
        Logging.d(TAG, "setVendorKey, empty = " + TextUtils.isEmpty(vendorKey1));
        RDSAgentReport.vendorKey = vendorKey1;
        MethodTracer.o(44393);
    }

    public static void setSdkVersion(String sdkVerision1){
        RDSAgentReport.sdkVersion = sdkVerision1;
    }

    public static void setCallId(String callId1){
        RDSAgentReport.callId = callId1;
    }

    public static void setTransactionId(long transactionId1){
        RDSAgentReport.transactionId = transactionId1;
    }

    static public void setClientType(String version) {
        RDSAgentReport.mClientType = version;
    }

    static public void setRenderReport(FrameRenderReport renderReport) {
        RDSAgentReport.renderReport = renderReport;
    }


    /**
     * Mutates the caller's rdsParam in place. transactionId, callId and brand are always added,
     * even when callId is null, while sdkVersion, vendorKey and clientType are added only when
     * set. Any exception is caught and logged, so callers never see a failure.
     */
    static public void postEventDnsResolve(String event, @NonNull RdsParam rdsParam, boolean readtime){
        MethodTracer.i(44394);
        try {
            if (mContext == null){
                MethodTracer.o(44394);
                return;
            }

            rdsParam.put("transactionId",transactionId);
            rdsParam.put("callId", callId);

            if (sdkVersion != null) {
                rdsParam.put("sdkVersion", sdkVersion);
            }

            if (vendorKey != null) {
                rdsParam.put("vendorKey", vendorKey);
            }
            if (mClientType != null) {
                rdsParam.put("clientType", mClientType);
            }
            String brandName = Build.BRAND;
            rdsParam.put("brand", brandName);

            // Render timings are attached only to video status events that carry downVideoBitRate.
            // reset() follows the reads so that the next report covers only frames rendered after
            // this one.
            if (renderReport != null
                    && event.equals("EVENT_VIDEO_RTC_STATUS")
                    && rdsParam.params.get("downVideoBitRate") != null) {   // 上报视频解码平均和最大耗时
                rdsParam.put("avgRenderTime", renderReport.getAVGTimeCostIn2s());
                rdsParam.put("maxRenderTime", renderReport.getMaxTimeCostIn2s());
                renderReport.reset();
            }

            // readtime selects postEventReadTime, which receives the raw params map, while
            // postEvent receives the whole RdsParam.
            if (readtime) {
                RdsAgentFactory.getRdsAgent().postEventReadTime(event, rdsParam.params);
            } else {
                RdsAgentFactory.getRdsAgent().postEvent(event, rdsParam);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logz.tag(TAG).e("postEventDnsResolve Exception e = "+e);
        }
        MethodTracer.o(44394);

    }

    /**
     * Asks the agent to upload what it has queued; this does nothing before create() has stored a
     * Context.
     */
    static public void flushRDSAgent() {
        MethodTracer.i(44395);
        if (mContext == null){
            MethodTracer.o(44395);
            return;
        }

        RdsAgentFactory.getRdsAgent().triggerUpload();
        MethodTracer.o(44395);
    }

    /**
     * Returns null for null or empty input, and otherwise always a model. ip and city are filled
     * only when the JSON has code 0 and a data object. For example,
     * {"code":0,"data":{"ip":"a","city":"b"}} yields both fields, while code 1 or malformed JSON
     * yields a model with neither set.
     */
    private static LocationModel jsonAsLocationModel(String jsonString) {
        MethodTracer.i(44396);
        if (StringUtils.isNullOrEmpty(jsonString)) {
            MethodTracer.o(44396);
            return null;
        }
        LocationModel location = new LocationModel();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 0 && jsonObject.has("data")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                if (dataObj.has("ip")) {
                    location.ip = dataObj.getString("ip");
                }
                if (dataObj.has("city")) {
                    location.city = dataObj.getString("city");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(44396);
        return location;
    }

    /**
     * Shared through the static myIPListener field. Both callbacks do their work on the main
     * looper, since they show toasts and write IP_result.
     */
    private static class MyIPListener implements OnNetIpChangeListener {

        @Override
        public void onNetIpChange(int errorCode, final String result, long timetsamp, String domain, final String ipAddress) {
            MethodTracer.i(50662);
            // 切换到主线程跟新UI 用来显示切换IP的结果
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(36011);
                    String IPStr = "";

                    // A non-empty ipAddress from the callback is used as is; only when it is empty
                    // is the IP pulled out of the result JSON.
                    if (!TextUtils.isEmpty(ipAddress)) {
                        RdsAgentFactory.getRdsAgent().setMyip(ipAddress);
                        IPStr = "result = " + result + ". ipAddress = " + ipAddress;
                    } else {
                        LocationModel location = jsonAsLocationModel(result);
                        if (location == null || location.ip == null) { // 截掉 isp 字段后重新解析
                            String resultJsonString =result;
                            // The retry keeps the text before ", \"isp\"" and closes the two open
                            // objects. For example, {"code":0,"data":{"ip":"a", "isp":...}}
                            // becomes {"code":0,"data":{"ip":"a"}}, which can then be parsed for
                            // ip.
                            int cutIndex = resultJsonString.indexOf(", \"isp\"");
                            resultJsonString = resultJsonString.substring(0, cutIndex);
                            resultJsonString += "}}";
                            location = jsonAsLocationModel(resultJsonString);
                        }
                        // The agent's IP is updated only when one of the two parse attempts
                        // produced an ip.
                        if (location != null && location.ip != null) {
                            RdsAgentFactory.getRdsAgent().setMyip(location.ip);
                        }
                        IPStr = "result = " + result + ". ipAddress = " + ipAddress + ". IP = " + location.ip;
                    }

                    IP_result = IPStr;

                    // Two toasts are shown: the raw callback values first, then the combined text
                    // stored in IP_result.
                    Toast.makeText(ApplicationContext.getAppContext(), "onNetIpChange result = " + result + "\r\n" + "ipAddress = " + ipAddress, Toast.LENGTH_LONG).show();

                    Logging.e(TAG, "onReceiveTransportDelay onNetIpChange result = " + IP_result);

                    Toast.makeText(ApplicationContext.getAppContext(), IP_result, Toast.LENGTH_LONG).show();

                    MethodTracer.o(36011);
                }
            });
            MethodTracer.o(50662);
        }

        @Override
        public void onFail(final Exception e) {
            MethodTracer.i(50663);

            // 切换到主线程跟新UI 用来显示切换IP的结果
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(50538);
                    Toast.makeText(ApplicationContext.getAppContext(), "onFail Exception = " + e, Toast.LENGTH_LONG).show();
                    MethodTracer.o(50538);
                }
            });
            MethodTracer.o(50663);
        }
    }

    /**
     * Blocks the calling thread until the ping process exits. An exit status of 0 is logged as
     * success.
     */
    public void pingHost(){
        MethodTracer.i(44397);
        BufferedReader buf = null;
        Process p = null;
        try {
            long before = System.currentTimeMillis();
            p = Runtime.getRuntime().exec("ping -c 1 media-probe.example");
            p.waitFor();
            int status = p.exitValue();
            long after = System.currentTimeMillis();

            String str = "ping time";

            if(status == 0){
                str += " = success";
            }else{
                str += " = failed";
            }

            Logging.e(TAG,str);

            // Output is read only after waitFor(), so it is logged all at once when the process
            // has finished.
            buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String item = new String();
            StringBuffer stringBuffer = new StringBuffer();
            while((item = buf.readLine()) != null){
                stringBuffer.append(item + "\r\n");
            }
            Logging.e(TAG,"ping time result = "+stringBuffer.toString());

            // This is the wall-clock time of the whole process run, including start-up, not the
            // round-trip time that ping itself reports.
            long diff = after - before;

            Logging.e(TAG,"ping time diff = " + diff);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the reader is closed and the process destroyed on
            // every path that created them.
            if (buf != null) {
                try {
                    buf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        MethodTracer.o(44397);
    }

}
