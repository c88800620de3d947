/*
 * Holds the settings of an image dialog and fills them from a protocol buffer message, copying
 * each field only when the message reports it as set, so unset fields keep their current values
 * (zero or null on a new instance). The action field arrives as a JSON string and is parsed into
 * an Action; a malformed string is logged and leaves action unchanged.
 */
package com.dorvinia.cylavik.model.util;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.sdk.platformtools.LogUtils;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageDialog {
    public long id;
    public Action action;
    public float aspect;
    public int delay;
    public int endTime;
    public String image;
    public int interval;
    /**
     * Kept as an int flag: parseFromPtlbuf maps the message's boolean to 1 for true and 0 for
     * false.
     */
    public int showNeverRemind;
    public int startTime;
    /**
     * parseFromPtlbuf never touches this field.
     */
    public Condition condition;

    public void parseFromPtlbuf(LZModelsPtlbuf.imageDialog imageDialog) {
        MethodTracer.i(3686);
        // Each has* check keeps the previous value when the message leaves that field unset, so
        // calling this twice on one instance merges the messages rather than resetting fields.
        if (imageDialog.hasId()) {
            this.id = imageDialog.getId();
        }
        if (imageDialog.hasAction()) {
            try {
                LogUtils.d("action=%s", imageDialog.getAction());
                // A JSONException from building the JSONObject is caught below and only logged, so
                // the remaining fields are still copied.
                this.action = Action.parseJson(new JSONObject(imageDialog.getAction()), "");
            } catch (JSONException e) {
                Logz.e(e);
            }
        }
        if (imageDialog.hasAspect()) {
            this.aspect = imageDialog.getAspect();
        }
        if (imageDialog.hasDelay()) {
            this.delay = imageDialog.getDelay();
        }
        if (imageDialog.hasEndTime()) {
            this.endTime = imageDialog.getEndTime();
        }
        if (imageDialog.hasStartTime()) {
            this.startTime = imageDialog.getStartTime();
        }
        if (imageDialog.hasImage()) {
            this.image = imageDialog.getImage();
        }
        if (imageDialog.hasInterval()) {
            this.interval = imageDialog.getInterval();
        }
        if (imageDialog.hasShowNeverRemind()) {
            this.showNeverRemind = imageDialog.getShowNeverRemind() ? 1 : 0;
        }
        MethodTracer.o(3686);
    }
}
