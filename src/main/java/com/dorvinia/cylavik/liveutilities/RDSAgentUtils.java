/*
 * Collects analytics events for a call and hands them to the agent from RdsAgentFactory. A single
 * lazily created instance must first get a Context through init; until then every post is refused
 * and the cache does not exist. putEventParams stores parameters per event name. Each later post
 * of that name merges them in and adds the transaction id, the call id and the device brand. The
 * transaction id is random and is replaced by renewTransactionId; the call id is whatever
 * setCallId last set.
 */
package com.dorvinia.cylavik.liveutilities;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.JsonUtils;
import com.dorvinia.cylavik.rds.RdsAgentFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class RDSAgentUtils {
    private Context context;
    private Map cachedEvents;
    private String callId;
    private long transactionId;

    /**
     * Builds 16 random decimal digits and parses them, so the result lies between 0 and
     * 9999999999999999, well inside long range. Leading zeros vanish, so "0000000000000042" yields
     * 42.
     */
    public static long generateTransactionId() {
        MethodTracer.i(90195);
        StringBuilder sb = new StringBuilder();
        Random random = new Random(); // 创建一个伪随机数生成器
        int randomSize = 16;
        String digits = "0123456789";
        for (int i = 0; i < randomSize; i++) {
            sb.append(digits.charAt(random.nextInt(digits.length()))); // 机随数的范围为 0 至 digits.length()
        }
        long result = Long.parseLong(sb.toString());
        MethodTracer.o(90195);
        return result;
    }

    /**
     * Only the first call returns the instance; any later call returns null because initialize
     * reports that setup already happened. A null context leaves the instance uninitialized, so
     * the next init repeats setup.
     */
    public static RDSAgentUtils init(Context context) {
        MethodTracer.i(90194);
        RDSAgentUtils agentUtils = null;
        if (getInstance().initialize(context)) {
            agentUtils = getInstance();
        }
        MethodTracer.o(90194);
        return agentUtils;
    }

    /**
     * The JVM creates INSTANCE when getInstance first touches this holder, and class
     * initialization makes that creation happen once even across threads.
     */
    private static final class SingletonHolder {
        private static final RDSAgentUtils INSTANCE = new RDSAgentUtils();
    }

    /**
     * @return true if has really initialized, false: has already initialized.
     */
    private boolean initialize(Context context) {
        MethodTracer.i(90207);
        if (isInitialized()) {
            MethodTracer.o(90207);
            return false;
        }

        this.context = context;
        this.transactionId = generateTransactionId();
        this.cachedEvents = new HashMap();
        MethodTracer.o(90207);
        return true;
    }

    public static RDSAgentUtils getInstance() {
        MethodTracer.i(90197);
        RDSAgentUtils instance = SingletonHolder.INSTANCE;
        MethodTracer.o(90197);
        return instance;
    }


    private boolean isInitialized() {
        return this.context != null;
    }


    /**
     * Throws NullPointerException before init, since the map is only created there.
     */
    public void clearCachedEvents() {
        MethodTracer.i(90206);
        this.cachedEvents.clear();
        MethodTracer.o(90206);
    }

    public long getTransactionId() {
        return transactionId;
    }

    public boolean postRdsEvent(String eventName, JSONObject eventParams) {
        MethodTracer.i(90200);
        if (!isInitialized()) {
            AVLog.error("RDSAgentUtils", "RDSAgentUtils postRdsEvent should do init first!");
            MethodTracer.o(90200);
            return false;
        }

        if (TextUtils.isEmpty(eventName)) {
            MethodTracer.o(90200);
            return false;
        }

        if (eventParams == null) {
            MethodTracer.o(90200);
            return false;
        }

        // Any exception from the merge or from the agent call is printed and reported as false.
        try {

            // Cached values are copied into the caller's object and overwrite its entries with the
            // same keys; then the three fixed fields overwrite everything. For cache {"room":"a"}
            // and params {"room":"b","n":1}, the sent event holds room "a", n 1 and the three
            // fields. The caller's JSONObject is changed in place.
            if (cachedEvents.containsKey(eventName)) {
                JSONObject cachedParams = (JSONObject) cachedEvents.get(eventName);
                Iterator iterator = cachedParams.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    eventParams.put(key, cachedParams.opt(key));
                }
            }
            eventParams.put("transactionId", transactionId);
            // With no call id set, this puts null, which org.json's put treats as removing the
            // key.
            eventParams.put("callId", callId);
            eventParams.put("brand", Build.BRAND);
            RdsAgentFactory.getRdsAgent().postEvent(this.context, eventName, eventParams.toString(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            MethodTracer.o(90200);
            return false;
        }
        MethodTracer.o(90200);
        return true;
    }

    /**
     * Runs the same checks and merge as postRdsEvent, but sends the event to postEventReadTime as
     * a map converted by JsonUtils, without the context.
     */
    public boolean postRdsEventReadTime(String eventName, JSONObject eventParams) {
        MethodTracer.i(90201);
        if (!isInitialized()) {
            AVLog.error("RDSAgentUtils", "RDSAgentUtils postRdsEvent should do init first!");
            MethodTracer.o(90201);
            return false;
        }

        if (TextUtils.isEmpty(eventName)) {
            MethodTracer.o(90201);
            return false;
        }

        if (eventParams == null) {
            MethodTracer.o(90201);
            return false;
        }

        try {

            if (cachedEvents.containsKey(eventName)) {
                JSONObject cachedParams = (JSONObject) cachedEvents.get(eventName);
                Iterator iterator = cachedParams.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    eventParams.put(key, cachedParams.opt(key));
                }
            }
            eventParams.put("transactionId", transactionId);
            eventParams.put("callId", callId);
            eventParams.put("brand", Build.BRAND);
            RdsAgentFactory.getRdsAgent().postEventReadTime(eventName, JsonUtils.toMap(eventParams));
        } catch (Exception e) {
            e.printStackTrace();
            MethodTracer.o(90201);
            return false;
        }
        MethodTracer.o(90201);
        return true;
    }

    /**
     * Silently ignores calls made before init, or with an empty name or null params.
     */
    public void putEventParams(String eventName, JSONObject eventParams) {
        MethodTracer.i(90204);
        if (!isInitialized()) {
            MethodTracer.o(90204);
            return;
        }

        if (TextUtils.isEmpty(eventName)) {
            MethodTracer.o(90204);
            return;
        }

        if (eventParams == null) {
            MethodTracer.o(90204);
            return;
        }

        try {
            // For a name already cached, the new values win over the old ones. A first call stores
            // the caller's object itself, not a copy, so the caller's later edits to it show up in
            // the cache.
            if (cachedEvents.containsKey(eventName)) {
                JSONObject cachedParams = (JSONObject) cachedEvents.get(eventName);
                Iterator iterator = eventParams.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    cachedParams.put(key, eventParams.opt(key));
                }
            } else {
                cachedEvents.put(eventName, eventParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MethodTracer.o(90204);
            return;
        }
        MethodTracer.o(90204);
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void renewTransactionId() {
        MethodTracer.i(90199);
        this.transactionId = generateTransactionId();
        MethodTracer.o(90199);
    }

}
