/*
 * Builds JSON payloads for search-history and search-result events and passes each one, with an
 * event name and the application context, to UmsAgent.h. Three static fields hold the current
 * input keyword, tab and source. Callers set these through the setters, and the two result reports
 * read them inside a MyTaskExecutor task rather than at the moment they are called. History
 * reports build and send on the calling thread. Every report catches any Exception and logs it
 * through Logz, so an exception from building or sending never propagates out.
 */
package com.zentezo.zalnera.search.cobub;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.EmptyUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONObject;

public class SearchCobubEventUtils {
    /**
     * The result reports read these fields inside their executor task, so the values sent are the
     * ones current when the task runs, not when the report was requested.
     */
    private static String inputKeyword;
    private static String tab;
    private static String source;

    /**
     * 搜索历史曝光埋点
     */
    public static void reportSearchHistoryExposure(String searchContent) {
        MethodTracer.i(35699);
        // The detail method takes the word first, so this puts searchContent under inputKeyword
        // and sends keyword as an empty string.
        reportSearchHistoryExposureDetail(searchContent, "");
        MethodTracer.o(35699);
    }

    /**
     * 搜索历史曝光埋点（带关键词）
     */
    public static void reportSearchHistoryExposureDetail(String searchWord, String searchContent) {
        // Puts searchWord under inputKeyword and searchContent under keyword, then sends the event
        // on the caller's thread. A JSONException from put or any failure in the send is caught
        // and logged.
        MethodTracer.i(35700);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("inputKeyword", searchWord);
            jSONObject.put("keyword", searchContent);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_SEARCH_HISTORY_EXPOSURE",
                    jSONObject.toString(), 1, 1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(35700);
    }

    /**
     * 搜索历史点击埋点
     */
    public static void reportSearchHistoryClick(String searchType, String searchContent) {
        // Follows the same synchronous pattern as the exposure report, using the keys type and
        // content.
        MethodTracer.i(35701);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("type", searchType);
            jSONObject.put("content", searchContent);
            UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_SEARCH_HISTORY_CLICK",
                    jSONObject.toString(), 1, 1);
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(35701);
    }

    /**
     * 搜索结果点击埋点
     */
    public static void reportSearchResultClick(long clickId, int result, String tag, String searchTab,
                                               @Nullable String liveId,
                                               @Nullable String userId, @Nullable String position,
                                               @Nullable String reportJson) {
        MethodTracer.i(35703);
        // The JSON is built and sent inside the executor task, so this method returns before the
        // event goes out. The lambda captures the parameters at call time.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(35704);
            try {
                String tabName = tab;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("clickId", clickId);
                jSONObject.put("inputKeyword", inputKeyword);
                jSONObject.put("tab", tabName);
                jSONObject.put("result", result);
                jSONObject.put("tag", tag);
                jSONObject.put("source", source);
                jSONObject.put("searchTab", searchTab);
                // Unlike the exposure report, the optional values are put without any emptiness
                // check. JSONObject.put with a null value removes the key, so null arguments end
                // up absent while empty strings are sent as they are.
                jSONObject.put("liveId", liveId);
                jSONObject.put("toUserId", userId);
                jSONObject.put("position", position);
                jSONObject.put("reportJson", reportJson);
                UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_SEARCH_RESULT_CLICK",
                        jSONObject.toString(), 1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(35704);
        });
        MethodTracer.o(35703);
    }

    /**
     * 搜索结果曝光埋点
     */
    public static void reportSearchResultExposure(int result, String searchTab,
                                                  @Nullable String liveId,
                                                  @Nullable String userId, @Nullable String position,
                                                  @Nullable String reportJson) {
        MethodTracer.i(35702);
        // This is queued on the executor just like the click report, so it too returns before the
        // JSON is built.
        MyTaskExecutor.INSTANCE.execute(() -> {
            MethodTracer.i(35705);
            try {
                String tabName = tab;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("inputKeyword", inputKeyword);
                jSONObject.put("tab", tabName);
                jSONObject.put("source", source);
                jSONObject.put("searchTab", searchTab);
                jSONObject.put("result", result);
                // Each optional id is added only when EmptyUtils.isNotEmpty accepts it. Otherwise
                // the key is left out of the payload entirely.
                if (EmptyUtils.isNotEmpty(liveId)) {
                    jSONObject.put("liveId", liveId);
                }
                if (EmptyUtils.isNotEmpty(userId)) {
                    jSONObject.put("toUserId", userId);
                }
                if (EmptyUtils.isNotEmpty(position)) {
                    jSONObject.put("position", position);
                }
                if (EmptyUtils.isNotEmpty(reportJson)) {
                    jSONObject.put("reportJson", reportJson);
                }
                UmsAgent.h(ApplicationContext.getAppContext(), "EVENT_SEARCH_RESULT_EXPOSURE",
                        jSONObject.toString(), 1, 1);
            } catch (Exception e) {
                Logz.e(e);
            }
            MethodTracer.o(35705);
        });
        MethodTracer.o(35702);

    }

    /**
     * Sets the shared search context that later result reports pick up. A value set before a
     * queued task runs affects that task.
     */
    public static void setInputKeyword(String inputKeyword) {
        SearchCobubEventUtils.inputKeyword = inputKeyword;
    }

    public static void setTab(String tab) {
        SearchCobubEventUtils.tab = tab;
    }

    public static void setSource(String source) {
        SearchCobubEventUtils.source = source;
    }
}
