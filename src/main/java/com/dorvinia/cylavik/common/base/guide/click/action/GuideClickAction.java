package com.dorvinia.cylavik.common.base.guide.click.action;

import android.content.Context;

import com.wbtech.ums.UmsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts a click on a guide picture: the guide's id and the picture's position go to the
 * statistics as one event.
 */
public class GuideClickAction {

    static final String EVENT_GUIDE_CLICK = "EVENT_GUIDE_CLICK";

    private final Context context;
    private final long guideId;
    private final int position;
    private final boolean auto;

    public GuideClickAction(Context context, long guideId, int position, boolean auto) {
        this.context = context;
        this.guideId = guideId;
        this.position = position;
        this.auto = auto;
    }

    public void execute() {
        JSONObject label = new JSONObject();
        try {
            label.put("guideId", guideId);
            label.put("position", position);
            label.put("auto", auto);
        } catch (JSONException ignored) {
        }
        UmsAgent.onEvent(context, EVENT_GUIDE_CLICK, label.toString());
    }
}
