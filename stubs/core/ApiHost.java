// Stand-in for the SUD game runtime's API host (served by no registry; the engine that calls the game APIs is
// not here): the UI handler the UI APIs draw with, and where their results go. With no engine, a
// result is written to the Android log.
package core;

import android.util.Log;

import org.json.JSONObject;

import uiapi.UiHandler;

public class ApiHost {
    public UiHandler uiHandler;

    /** Hands an API's result back to the engine. */
    public void onResult(ApiHandler api, String status, JSONObject data) {
        Log.i("SudApi", api.getClass().getSimpleName() + " " + status + (data == null ? "" : " " + data));
    }
}
