// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoRoomLogoutCallback {
    void onRoomLogoutResult(int p0, JSONObject p1);
}
