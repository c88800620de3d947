/*
 * Looks up this app's install attribution in the Huawei app market's content provider and reports
 * the outcome as analytics events. fetchReferrer is the entry point: queryReferrerInfo reads one
 * cursor row into a JSONObject, then handleReferrerInfo decides the outcome from whether that
 * object has a "referrer" key. reportResult posts a summary event with code 0 when a referrer was
 * found, 1 when none was, and 2 when an exception was caught.
 */
package com.dorvinia.cylavik.app.startup.makert;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.rds.RDSAgent;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为应用市场下载归因
 */
public class MarketHuawei {
    private static final String TAG = "MarketHuawei";

    /**
     * Passes the package name as the selection argument with a null selection. Returns an empty
     * JSONObject when the cursor is null or the referrer is empty, which makes handleReferrerInfo
     * report code 1.
     */
    private JSONObject queryReferrerInfo(String oaid) {
        MethodTracer.i(990);
        JSONObject referrerInfo = new JSONObject();
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        String packageName = ApplicationContext.getPackageName();
        Cursor cursor = null;
        try {
            cursor = ApplicationContext.getAppContext().getContentResolver().query(uri, null, null, new String[]{packageName}, null);
            if (null == cursor) {
                Logz.tag(TAG).i("归因信息为空");
                return referrerInfo;
            } else {
                // The return value is ignored, so on an empty cursor the getString calls below
                // throw, and the outer catch reports code 2.
                cursor.moveToFirst();
                String referrer = "";
                String clickTime = "";
                String installTime = "";
                String trackId = "";
                // The column count picks the layout. With 5 columns, referrer, click time and
                // install time come from columns 0 to 2 and the track id from column 4, skipping
                // column 3. With 3 or 4 columns only the first three are read and trackId stays
                // "".
                if (cursor.getColumnCount() > 4) {
                    referrer = cursor.getString(0);
                    clickTime = cursor.getString(1);
                    installTime = cursor.getString(2);
                    trackId = cursor.getString(4);
                } else if (cursor.getColumnCount() > 2) {
                    referrer = cursor.getString(0);
                    clickTime = cursor.getString(1);
                    installTime = cursor.getString(2);
                } else {
                    Logz.tag(TAG).i("不支持归因");
                }
                // getString can return null for a null column, so trackId is reset to "" before
                // the emptiness checks and the put calls use it.
                if (trackId == null) trackId = "";
                if (TextUtils.isEmpty(referrer)) {
                    return referrerInfo;
                }
                referrerInfo.put("channelName", "huawei");
                referrerInfo.put("packageName", packageName);
                referrerInfo.put("referrer", referrer);
                referrerInfo.put("clickTime", clickTime);
                referrerInfo.put("installTime", installTime);
                referrerInfo.put("oaId", oaid);
                // A track id that parses as JSON is stored as a nested object; otherwise the raw
                // string is stored, or "" when it is empty.
                if (!TextUtils.isEmpty(trackId)) {
                    try {
                        referrerInfo.put("trackid", new JSONObject(trackId));
                    } catch (Exception e) {
                        Logz.tag(TAG).e(e);
                        if (!referrerInfo.has("trackid")) {
                            referrerInfo.put("trackid", trackId);
                        }
                    }
                } else {
                    referrerInfo.put("trackid", trackId);
                }
            }
        } catch (Exception e) {
            Logz.tag(TAG).e(e);
            reportResult(2, "", "", "");
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            // Because this sits in finally, the cursor is closed and the tracer exit runs on the
            // early returns too.
            MethodTracer.o(990);
        }
        return referrerInfo;
    }

    /**
     * Builds the summary event and posts it through RDSAgent. A JSONException is only printed, and
     * then no event is posted. trackInfo gets the same handling as in queryReferrerInfo: parsed
     * into an object if possible, else stored as a string.
     */
    private void reportResult(int code, String referrer, String trackInfo, String oaid) {
        MethodTracer.i(991);
        JSONObject referrerData = new JSONObject();
        try {
            referrerData.put("code", code);
            referrerData.put("channelName", "huawei");
            referrerData.put("referrer", referrer);
            referrerData.put("oaId", oaid);
            if (!TextUtils.isEmpty(trackInfo)) {
                try {
                    referrerData.put("trackid", new JSONObject(trackInfo));
                } catch (Exception e) {
                    Logz.tag(TAG).e(e);
                    if (!referrerData.has("trackid")) {
                        referrerData.put("trackid", trackInfo);
                    }
                }
            } else {
                referrerData.put("trackid", trackInfo);
            }
            RDSAgent.postEvent("EVENT_SUPPORT_DOWNLOAD_STORE_RESULT", referrerData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(991);
    }

    /**
     * Only the presence of the "referrer" key decides success. When it is there, the full object
     * goes to SpiderBuriedPointManager first, then the code-0 summary is sent.
     * optString("trackid") turns a nested object into its JSON text, which reportResult parses
     * back into an object. A null or referrer-less object is reported as code 1, with the literal
     * string "null" as the referrer.
     */
    public void handleReferrerInfo(JSONObject referrerInfo) {
        MethodTracer.i(992);
        if (null != referrerInfo && referrerInfo.has("referrer")) {
            SpiderBuriedPointManager.get().reportEvent("EVENT_MARKET_DOWNLOAD_STORE_RESULT", referrerInfo, true);
            reportResult(0, referrerInfo.optString("referrer", ""),
                    referrerInfo.optString("trackid", ""), referrerInfo.optString("oaId", ""));
        } else {
            Logz.tag(TAG).i("referrer 无归因信息");
            reportResult(1, "null", "", "");
        }
        MethodTracer.o(992);
    }

    /**
     * Runs the content-provider query synchronously on the calling thread. Exceptions that escape
     * queryReferrerInfo or handleReferrerInfo are logged and reported with code 2.
     */
    public void fetchReferrer(String oaid) {
        MethodTracer.i(989);
        try {
            JSONObject referrerInfo = queryReferrerInfo(oaid);
            handleReferrerInfo(referrerInfo);
        } catch (Exception e) {
            Logz.tag(TAG).e(e);
            Logz.tag(TAG).e("归因出现异常");
            reportResult(2, "", "", "");
        }
        MethodTracer.o(989);
    }
}
