/*
 * Answers a page query for the download progress and state of a list of packages, read one by one
 * from GameAdDownloadManager. The same list of names is then handed to the manager through
 * setGameAdList. The reply is a Gson-built map holding "status" and "packageState".
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.game.managers.GameAdDownloadManager;
import com.zentezo.zalnera.game.model.GameAdAppPkgDwonloadStatus;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import android.text.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询App包的下载状态和进度
 */
public class QueryAndroidThirdPackageStateFunction extends JSFunction {
    @Override
    public void invoke(BaseActivity activity, LWebView webView, JSONObject data) throws JSONException {
        MethodTracer.i(2011);
        // A missing or non-array "packageNames" leaves the list empty; the reply is then still
        // success with an empty packageState, and setGameAdList receives an empty list.
        JSONArray jsonArray = data.optJSONArray("packageNames");
        final List<String> pkgNameList = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            int pkgArraySize = jsonArray.length();
            for (int i = 0; i < pkgArraySize; i++) {
                // String.valueOf turns any element into text, so numbers are kept as their digits;
                // only elements whose text is empty are skipped.
                String pkgName = String.valueOf(jsonArray.opt(i));
                if (!TextUtils.isEmpty(pkgName)) {
                    pkgNameList.add(pkgName);
                }
            }
        }
        //执行回调
        HashMap<String, Object> returnMap = new HashMap<>();
        List<GameAdAppPkgDwonloadStatus> pkgStatusList = new ArrayList<>();
        // Holds the same names in the same order as pkgNameList, with duplicates kept, and is what
        // the manager receives.
        List<String> pkgNameList2 = new ArrayList<String>();
        returnMap.put("status", "success");
        for (String s : pkgNameList) {
            GameAdAppPkgDwonloadStatus state = new GameAdAppPkgDwonloadStatus();
            state.packageName = s;
            state.downloadProgress = GameAdDownloadManager.getInstance().getProgress(s);
            state.state = GameAdDownloadManager.getInstance().getDownloadState(s);
            pkgStatusList.add(state);
            pkgNameList2.add(s);
        }
        GameAdDownloadManager.getInstance().setGameAdList(pkgNameList2);
        returnMap.put("packageState", pkgStatusList);
        // Reads the listener field directly, so it must be non-null when invoke runs.
        mOnFunctionResultInvokedListener.onFunctionResult(new Gson().toJson(returnMap));

        MethodTracer.o(2011);
    }
}
