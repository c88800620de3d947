/*
 * Base for task results that writes the current status name to JSON under the key status.
 */
package com.zentezo.component.itnet.probe.module;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaskResult implements JsonSerializable {

    protected TaskStatus status;

    public TaskStatus getStatus() {
        return status;
    }

    @Override
    public JSONObject toJson() {
        MethodTracer.i(84691);
        JSONObject result = new JSONObject();
        try {
            // A null status goes through put with a null value, which removes the key, so the JSON
            // comes out empty.
            result.put("status", status == null ? null : status.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MethodTracer.o(84691);
        return result;
    }
}
