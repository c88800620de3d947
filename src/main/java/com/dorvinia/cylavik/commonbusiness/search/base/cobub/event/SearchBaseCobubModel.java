/*
 * Base for the search page's report events. Each subclass supplies its event key, getArgs turns
 * the subclass's instance fields into JSON with Gson, and post hands both to SearchBasePoster.
 */
package com.dorvinia.cylavik.commonbusiness.search.base.cobub.event;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class SearchBaseCobubModel {

    public static final String SEARCH_TYPE_LIVEID = "liveId";
    public static final String SEARCH_TYPE_USERID = "userId";
    public static final String SEARCH_RECENT = "recent";
    /**
     * 上报事件的key
     * @return key
     */
    public abstract String getKey();

    /**
     * 返回json
     * @return 本对象序列化后的json
     */
    public String getArgs() {

        Gson gson = new Gson();

        // A newly built Gson always passes the instanceof test, so the instrumented toJson path is
        // the one taken; Gson leaves static constants out of the JSON.
        return (!(gson instanceof Gson) ? gson.toJson(this) : NBSGsonInstrumentation.toJson(gson, this)).toString();
    }

    /**
     * 执行上报逻辑
     */
    public void post() {
        // The no-argument post reports in real time, whereas SearchBasePoster's one-argument
        // postCobubData defaults to non-real-time.
        post(true);
    }
    public void post(boolean realTime) {
        SearchBasePoster.postCobubData(this, realTime);
    }
}
