/*
 * Answers a web page's request for the selection status of a list of songs. invoke reads the
 * songIds array and businessType from the call's JSON. Audio-room requests go to checkStatus,
 * which queries nothing, while any other type is forwarded to the hosting activity when it
 * implements CheckStatusListener. The activity's SongCallback feeds onReceiveStatus, which wraps
 * the list with a success or fail flag, serialises it with Gson and hands the string to the
 * inherited result listener. onReceiveMaterialStatus builds the same kind of payload from material
 * download states instead.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.google.gson.Gson;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.listeners.social.CheckStatusListener;
import com.dorvinia.cylavik.common.base.listeners.social.SongCallback;
import com.dorvinia.cylavik.common.base.models.bean.MaterialDownloadStatus;
import com.dorvinia.cylavik.common.base.models.bean.social.SongSelectStatus;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.webview.LWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRoomGetSelectSongStatusFunction extends JSFunction {
    private static final String JSON_PARAM_NAME_BUSINESS_TYPE = "businessType";
    private static final String JSON_PARAM_NAME_SONG_IDS = "songIds";

    @Override
    public void invoke(BaseActivity activity, LWebView lWebView, JSONObject json) throws JSONException {
        MethodTracer.i(2985);
        // optJSONArray returns null for a missing or non-array songIds, and optString returns an
        // empty string for a missing businessType, so a call without a type takes the non-audio
        // branch.
        JSONArray songIds = json.optJSONArray(JSON_PARAM_NAME_SONG_IDS);
        String businessType = json.optString(JSON_PARAM_NAME_BUSINESS_TYPE);
        // An empty or missing id list ends the call without any reply to the page.
        if (songIds != null && songIds.length() > 0) {
            // "businessType": "audio", // 有值为音频房数据
            if ("audio".contentEquals(businessType)) {
                // The array keeps the JSON positions. A slot whose id is an empty string stays
                // null, while a JSON null element becomes the text "null" through String.valueOf.
                String[] audioSongIds = new String[songIds.length()];
                for (int i = 0, size = songIds.length(); i < size; i++) {
                    String songId = String.valueOf(songIds.opt(i));
                    if (!StringUtils.isEmpty(songId)) {
                        audioSongIds[i] = songId;
                    }
                }
                checkStatus(audioSongIds);
            } else {
                String[] songInfoArr = new String[songIds.length()];
                for (int i = 0, size = songIds.length(); i < size; i++) {
                    String songId = String.valueOf(songIds.opt(i));
                    if (!StringUtils.isEmpty(songId)) {
                        songInfoArr[i] = songId;
                    }
                }
                // If the activity is null or does not implement CheckStatusListener, nothing is
                // queried and no result reaches the page.
                if (activity != null && activity instanceof CheckStatusListener) {
                    ((CheckStatusListener) activity).checkStatus(songInfoArr, new SongCallback() {
                        @Override
                        public void onResult(List<SongSelectStatus> songs) {
                            MethodTracer.i(2919);
                            // A null list from the activity is reported as "fail", while an empty
                            // list still counts as success.
                            boolean isSuccess = songs != null;
                            onReceiveStatus(isSuccess, songs);
                            MethodTracer.o(2919);
                        }
                    });
                }
            }
        }
        MethodTracer.o(2985);
    }

    private void checkStatus(String[] audioSongIds) {
        // No status query is made for audio room songs.
    }

    private void onReceiveMaterialStatus(boolean isSuccess, List<MaterialDownloadStatus> items) {
        MethodTracer.i(2986);
        Map<String, Object> info = new HashMap<>();
        info.put("status", isSuccess ? "success" : "fail");
        List<SongSelectStatus> songSelectStatusList = new ArrayList<>();
        for (MaterialDownloadStatus status : items) {
            Logz.d("[devuser test]--->查询歌曲状态返回, ---> songid = %s ,status = %d", status.materialId, status.fileStatus);
            SongSelectStatus songSelectStatus = new SongSelectStatus();
            songSelectStatus.songId = status.materialId;
            // A file status of 3 maps to song status 0 and every other value maps to 2, so for
            // example fileStatus 1 yields status 2.
            songSelectStatus.status = status.fileStatus == 3 ? 0 : 2;
            songSelectStatusList.add(songSelectStatus);
        }
        info.put("items", songSelectStatusList);
        mOnFunctionResultInvokedListener.onFunctionResult(new Gson().toJson(info));
        MethodTracer.o(2986);
    }

    private void onReceiveStatus(boolean isSuccess, List<SongSelectStatus> items) {
        MethodTracer.i(2987);
        Map<String, Object> info = new HashMap<>();
        info.put("status", isSuccess ? "success" : "fail");
        info.put("items", items);
        Logz.d("[devuser test]--->查询歌曲状态返回, ---> isSuccess = %b", isSuccess);
        if (items != null) {
            for (SongSelectStatus status : items) {
                Logz.d("[devuser test]--->查询歌曲状态返回, ---> songid = %s ,status = %d", status.songId, status.status);
            }
        }
        mOnFunctionResultInvokedListener.onFunctionResult(new Gson().toJson(info));
        MethodTracer.o(2987);
    }
}
