/*
 * Heads the statistics chain and holds user, room and server details plus device CPU usage. Its
 * report section comes first, and the rest of the chain appends theirs after it. Parsing updates
 * the details from an audio statistics event and takes the CPU figure from a JSON string inside
 * the video upload status event. The event is then always passed on.
 */
package com.tellato.utilities.qospannel.component;

import android.text.TextUtils;

import com.tellato.utilities.HashMapUtil;
import com.tellato.utilities.qospannel.entity.BasicInfo;
import com.tellato.utilities.qospannel.entity.DeviceInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicQosComponent extends BasicComponent {
    BasicInfo basicInfo;
    DeviceInfo deviceInfo;

    public BasicQosComponent(long uid, String roomID, String serverIP) {
        super();
        basicInfo = new BasicInfo();
        basicInfo.setUid(uid);
        basicInfo.setRoomId(roomID);
        basicInfo.setServerIp(serverIP);
        deviceInfo = new DeviceInfo();

    }

    @Override
    public void getQosStr(StringBuffer str) {
        str.append(new StringBuffer()
                .append("基本信息:\n")
                .append(basicInfo.description())
                .append(deviceInfo.description())
        );
        str.append("\n");
        super.getQosStr(str);
    }

    @Override
    public void parseQos(String eventName, HashMap<String, Object> map) {
        // eventName must not be null, because equals is called on it.
        if(eventName.equals("EVENT_AUDIO_DRTC_STATISTICS")) {
            basicInfo.setUid(HashMapUtil.getLong(map, "userId"));
            basicInfo.setRoomId(HashMapUtil.getString(map, "roomId"));
            basicInfo.setServerIp(HashMapUtil.getString(map, "janusIP"));
            basicInfo.setOnePc(HashMapUtil.getBoolean(map, "isOnePC"));
            basicInfo.setRtcModel(HashMapUtil.getString(map, "rtcModel"));
        }

        if (eventName.equals("EVENT_VIDEO_DRTC_QOS_UP_STATUS")) {
            String str = HashMapUtil.getString(map, "deviceInfo");
            // A null or empty deviceInfo string leaves the previous CPU value in place.
            if (!TextUtils.isEmpty(str)) {
                try {
                    JSONObject jsonRoot = new JSONObject(str);
                    double cpuUsage = jsonRoot.getDouble("cpuUsage");
                    deviceInfo.setCpuUsage(cpuUsage);
                } catch (JSONException e) {
                    // Malformed JSON or a missing cpuUsage key lands here; the old value stays and
                    // the event still moves on.
                    e.printStackTrace();
                }

            }
        }
        // The same event also reaches later components, which read other fields from it.
        super.parseQos(eventName, map);
    }
}
