// Stand-in for the Zego Express SDK (not served): the engine calls no handler here
package im.zego.zegoexpress.callback;

import org.json.JSONObject;

public interface IZegoMixerStartCallback {
    void onMixerStartResult(int errorCode, JSONObject extendedData);
}
