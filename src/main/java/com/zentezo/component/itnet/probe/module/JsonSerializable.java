/*
 * Lets result types render themselves as a JSONObject; TaskResult implements it.
 */
package com.zentezo.component.itnet.probe.module;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
