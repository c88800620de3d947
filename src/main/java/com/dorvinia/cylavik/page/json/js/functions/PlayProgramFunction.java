/*
 * Confirms that a program is available locally before a web page plays it, and fetches its info
 * over the network when it is missing. invoke answers success at once for a stored program.
 * Otherwise it registers for command 57 and sends a VoiceInfoScene, and end checks storage again
 * after that scene finishes to answer success or failed.
 */
package com.dorvinia.cylavik.page.json.js.functions;

import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.common.base.models.js.JSFunction;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.netwoker.request.VoiceInfoRequest;
import com.dorvinia.cylavik.common.netwoker.scene.VoiceInfoScene;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.ui.webview.LWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认节目信息可用，本地没有时请求节目信息
 */

public class PlayProgramFunction extends JSFunction implements ITNetSceneEnd {

    /**
     * Holds the last scene sent, so end can ignore completions of other command-57 scenes.
     */
    private VoiceInfoScene mITVoiceInfoScene;

    @Override
    public void invoke(BaseActivity context, LWebView webView, JSONObject params) throws JSONException {
        long programId = Long.parseLong(params.getString("programId"));
        if (AppComponents.getUserManager().getProgramStorage().getProgram(programId) != null) {
        	callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
        }else {
        	sendRequestProgramScene(programId);
		}
    }
    
    private void  sendRequestProgramScene(long programId){
        // The listener is added before doScene so the completion is not missed.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(57, this);
    	mITVoiceInfoScene = new VoiceInfoScene(programId);
    	CylaVikCore.getNetSceneQueue().doScene(mITVoiceInfoScene);
    }

	@Override
	public void end(int errType, int errCode, String message, ITNetSceneBase scene) {
		if (scene != null){
			if(scene == mITVoiceInfoScene){
				CylaVikCore.getNetSceneQueue().removeSceneEndListener(57, this);
		        // The error values are not consulted; success depends only on whether the program
		        // is now in storage, using the id read back from the sent request.
		        if (AppComponents.getUserManager().getProgramStorage().getProgram(((VoiceInfoRequest)mITVoiceInfoScene.reqResp.getRequest()).programId) != null) {
		        	callOnFunctionResultInvokedListener("{\"status\":\"success\"}");
		        }else {
		        	callOnFunctionResultInvokedListener("{\"status\":\"failed\"}");
				}
			}
		}
	}
}
