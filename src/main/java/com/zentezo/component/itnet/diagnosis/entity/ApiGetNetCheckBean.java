/*
 * Holds a network check result: a result code, a receipt, an expiry time and a nested Probe
 * describing hosts, protocol, vendor and tasks. Both classes render themselves as org.json
 * objects. Null fields are written as JSON null, and toString returns that JSON text.
 */
package com.zentezo.component.itnet.diagnosis.entity;

import com.zentezo.component.itnet.probe.module.JsonSerializable;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetNetCheckBean implements JsonSerializable {
    /**
     * The boxed field stays null until set, and getrCode then throws NullPointerException when
     * unboxing it.
     */
    protected Integer rCode;
    protected String receipt;
    /**
     * After setExpired_time this holds absolute epoch milliseconds, not the seconds that were
     * passed in. Passing the getter's value back into the setter therefore shifts it.
     */
    protected Long expired_time;
    protected Probe probe;

    public Long getExpired_time() {
        return expired_time;
    }

    public Probe getProbe() {
        return probe;
    }

    public String getReceipt() {
        return receipt;
    }

    public int getrCode() {
        MethodTracer.i(83145);
        int intValue = rCode;
        MethodTracer.o(83145);
        return intValue;
    }

    public void setExpired_time(Long expired_time) {
        MethodTracer.i(83147);
        // Seconds are converted to milliseconds and added to the current time: 300 gives now +
        // 300000. A null argument throws NullPointerException on unboxing.
        this.expired_time = System.currentTimeMillis()+expired_time*1000;
        MethodTracer.o(83147);
    }

    public void setProbe(Probe probe) {
        this.probe = probe;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public void setrCode(int rCode) {
        MethodTracer.i(83146);
        this.rCode = rCode;
        MethodTracer.o(83146);
    }

    @Override
    public JSONObject toJson() {
        MethodTracer.i(83148);
        JSONObject jsObj = new JSONObject();
        // A JSONException is printed, and the object built so far is returned.
        try {
            // Putting JSONObject.NULL keeps the key in the output with a JSON null value.
            jsObj.put("rCode", rCode==null?JSONObject.NULL:rCode);
            jsObj.put("receipt", receipt==null?JSONObject.NULL:receipt);
            // The expiry is written as a string of milliseconds, for example "123000", not as a
            // number.
            jsObj.put("expired_time", expired_time==null?JSONObject.NULL:expired_time.toString());
            jsObj.put("probe", probe == null?JSONObject.NULL:probe.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(83148);
        return jsObj;
    }

    @Override
    public String toString() {
        MethodTracer.i(83149);
        // The JSON is rebuilt on every call, so it reflects the current field values.
        String string = toJson().toString();
        MethodTracer.o(83149);
        return string;
    }

    static public class Probe implements JsonSerializable{
        private long id;
        private long interval;
        /**
         * Starts as an empty list. setTasks can replace it with null, and toJson handles that
         * case.
         */
        private List<String> tasks = new ArrayList<String>();
        private String vendor;
        private String host;
        private String protocol;
        private String api_host;
        private String large_file_host;
        private String small_file_host;
        private String resource_type;

        public String getApi_host() {
            return api_host;
        }

        public String getHost() {
            return host;
        }

        public long getId() {
            return id;
        }

        public long getInterval() {
            return interval;
        }

        public String getLarge_file_host() {
            return large_file_host;
        }

        public String getProtocol() {
            return protocol;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getSmall_file_host() {
            return small_file_host;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this probe.
         */
        public List<String> getTasks() {
            return tasks;
        }

        public String getVendor() {
            return vendor;
        }

        public void setApi_host(String api_host) {
            this.api_host = api_host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public void setLarge_file_host(String large_file_host) {
            this.large_file_host = large_file_host;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setResource_type(String resource_type) {
            this.resource_type = resource_type;
        }

        public void setSmall_file_host(String small_file_host) {
            this.small_file_host = small_file_host;
        }

        public void setTasks(List<String> tasks) {
            this.tasks = tasks;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        @Override
        public JSONObject toJson() {
            MethodTracer.i(83132);
            JSONObject jsObj = new JSONObject();
            try {
                // id and interval are primitives, so they are always written and are 0 when never
                // set.
                jsObj.put("id",id);
                jsObj.put("host",host==null?JSONObject.NULL:host);
                jsObj.put("protocol", protocol==null?JSONObject.NULL:protocol);
                jsObj.put("vendor", vendor==null?JSONObject.NULL:vendor);
                jsObj.put("resource_type", resource_type==null?JSONObject.NULL:resource_type);
                jsObj.put("api_host", api_host==null?JSONObject.NULL:api_host);
                jsObj.put("large_file_host", large_file_host==null?JSONObject.NULL:large_file_host);
                jsObj.put("small_file_host", small_file_host==null?JSONObject.NULL:small_file_host);
                // Tasks are written as the list's toString text, not as a JSON array: the tasks a
                // and b become "[a, b]".
                jsObj.put("tasks",tasks==null?JSONObject.NULL:tasks.toString());
                jsObj.put("interval",interval);
            } catch (JSONException e){
                e.printStackTrace();
            }
            MethodTracer.o(83132);
            return jsObj;
        }
    }

}
