/*
 * Holds one extended chat function entry with its display data, and turns its action JSON string
 * into an Action model on demand.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.json.JSONObject;

public class ChatExtendedFunction {

    public static final int TYPE_ACTION = 0;
    public static final int TYPE_GALLEY = 1;
    public static final int TYPE_CAMERA = 2;

    public long id;
    public String title;
    public int order;
    public int chatType;
    public int type;
    public String action;
    private Action actionModel;
    public String iconUrl;
    public int localIconRes = -1;
    public String timestamp;
    public boolean isNewTimestamp;

    /**
     * Parses once and caches the result. If parsing throws, the error is logged, null is returned
     * and the next call tries again. Once a model is cached, a later change to action is not
     * picked up.
     */
    public Action getActionModel() {
        MethodTracer.i(55072);
        if (actionModel == null) {
            try {
                actionModel = Action.parseJson(new JSONObject(action), "");
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(55072);
        return actionModel;
    }

}
