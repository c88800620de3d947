/*
 * Holds the action parsed from the latest server prompt, with the current live id added to its
 * URL, so callers can read it later through getActionUrl and getAction. One shared instance is
 * created on first use, and creating an instance registers it with the network scene queue through
 * init and registerListener.
 */
package com.zentezo.zalnera.live.service.roomMember.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.listeners.live.ILiveUserManagerListener;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.livebusiness.liveroom.LiveRoomManager;
import com.dorvinia.cylavik.network.NetSceneManager;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveUserManager implements ITNetSceneEnd {

    /**
     * Starts empty rather than null, and only a successful parse in parsePrompt changes it;
     * clearAction leaves it alone, so it can still hold the last URL after the action is cleared.
     */
    private String actionUrl = "";
    private ILiveUserManagerListener.IFetchFollowTabNotifyListenter fetchFollowTabListener;
    private Action action;

    /**
     * Every construction runs init and registers that instance as a scene-end listener, whether it
     * is the shared instance or one created directly through this public constructor.
     */
    public LiveUserManager() {
        init();
    }

    public interface FetchFollowTabNotifyListenter {
        void onResult(String actionUrl);
    }

    private void registerListener() {
        MethodTracer.i(58656);
        NetSceneManager.getSceneQueue()
                .addSceneEndListener(4635, this);
        MethodTracer.o(58656);
    }

    /**
     * The JVM loads this holder on the first getInstance call, so the shared manager and its
     * listener registration are created lazily and only once, even with concurrent first calls.
     */
    private static class InstanceHolder {
        public static final LiveUserManager INSTANCE = new LiveUserManager();
    }

    public static LiveUserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static boolean enabled = false;

    private void init() {
        MethodTracer.i(58654);
        registerListener();
        MethodTracer.o(58654);
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {

    }

    /**
     * Only a prompt that carries an action is parsed; its JSON becomes an Action, the live id is
     * appended to its URL, and both fields are replaced together.
     */
    public void parsePrompt(LZModelsPtlbuf.Prompt prompt) {
        MethodTracer.i(58657);
        if (prompt.hasAction()) {
            Action action = null;
            if (prompt != null) {
                //解析action
                try {
                    action = Action.parseJson(new JSONObject(prompt.getAction()), "");
                    // The separator depends on whether the URL already has a query, so page?x=1
                    // with live id 7 becomes page?x=1&liveId=7, and page becomes page?liveId=7.
                    action.url = String.format("%s%sliveId=%s",action.url,(action.url != null && action.url.contains("?")) ? "&" : "?",LiveRoomManager.getInstance().getLiveId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // If parsing throws, action stays null here, so the URL and action from any earlier
            // prompt are kept.
            if (action != null) {
                actionUrl = action.url;
                this.action = action;
            }
        }
        MethodTracer.o(58657);
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public Action getAction() {
        return action;
    }


    public void destroy() {
        MethodTracer.i(58655);
        release();
        MethodTracer.o(58655);
    }

    /**
     * Only the action is reset; getActionUrl keeps returning the last parsed URL.
     */
    public void clearAction()
    {
        action = null;
    }



    private void release() {

    }

}
