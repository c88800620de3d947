/*
 * Holds the results of one HTTP probe attempt: costs in milliseconds, the server IP, and success
 * flags for SSL, connection and request. HttpTask fills a single instance from connection events,
 * clones it for each attempt and then resets it. HttpResult reads the public fields to build its
 * statistics, and toJson() adds these fields to the JSON built by NetResult.
 */
package com.zentezo.component.itnet.probe.http;

import com.zentezo.component.itnet.probe.module.NetResult;
import com.zentezo.component.itnet.probe.module.TaskStatus;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePackageHttpResult extends NetResult implements Cloneable {

    //1.第一包返回耗时（毫秒）
    protected long firstByteCost;
    //2.总耗时（毫秒）
    public long totalCost;
    //3.返回数据
    protected String response;
    //4.连接耗时(毫秒)
    public long connCost;
    //5.dns请求耗时(毫秒)
    public long dnsCost;
    //6.SSL耗时(毫秒)
    public long sslCost;
    //7.ssl请求是否成功
    public boolean isSslSuccess;
    //8.ip地址
    public String ip;
    //9.请求状态
    public boolean isCallSuccess;
    //10.连接状态
    public boolean isConnSuccess;

    public SinglePackageHttpResult(String target) {
        super(target);
    }

    /**
     * On CloneNotSupportedException the stack trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        MethodTracer.i(84149);
        SinglePackageHttpResult o=null;
        try{
            o= (SinglePackageHttpResult)super.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();

        }
        MethodTracer.o(84149);
        return o;

    }

    public String getResponse() {
        return response;
    }

    /**
     * Clears the per-call fields so that the next attempt starts from zero costs; isConnSuccess
     * and the inherited status are left unchanged.
     */
    public void reset() {
        firstByteCost = 0;
        totalCost = 0;
        response = null;
        connCost = 0;
        dnsCost = 0;
        sslCost = 0;
        isSslSuccess = false;
        ip = null;
        isCallSuccess = false;
    }

    public SinglePackageHttpResult setResponse(String response) {
        this.response = response;
        return this;
    }

    SinglePackageHttpResult setStatus(TaskStatus status) {
        this.status = status;
        return this;
    }

    @Override
    public JSONObject toJson() {
        MethodTracer.i(84148);
        JSONObject jSONObject=super.toJson();
        try {
            jSONObject.put("firstByteCost", firstByteCost);
            jSONObject.put("totalCost", totalCost);
            // connCost is written under the key socketCost, and isConnSuccess is not written.
            jSONObject.put("socketCost", connCost);
            jSONObject.put("dnsCost", dnsCost);
            jSONObject.put("sslCost", sslCost);
            jSONObject.put("sslStatus", isSslSuccess);
            jSONObject.put("ip", ip);
            jSONObject.put("requestStatus", isCallSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84148);
        return jSONObject;
    }

    @Override
    public String toString() {
        MethodTracer.i(84147);
        String result=toJson().toString();
        MethodTracer.o(84147);
        return result;
    }
}
