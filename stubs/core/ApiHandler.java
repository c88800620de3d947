// Stand-in for the SUD game runtime's game API handler base (served by no registry): an API reads its params,
// shows itself and answers through its host. The base show() is the answer of a host with no UI:
// the call fails.
package core;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiHandler {
    public ApiHost host;

    public void readParams(JSONObject params) throws JSONException {
    }

    public void show() {
        sendResult("fail", null);
    }

    public void sendResult(String status, JSONObject data) {
        if (host != null) {
            host.onResult(this, status, data);
        }
    }
}
