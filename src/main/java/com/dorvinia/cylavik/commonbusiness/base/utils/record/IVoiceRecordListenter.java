/*
 * Callbacks for a finished recording file or a recording failure.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.record;

public interface IVoiceRecordListenter {

    void onSuccess(String path, long duration);

    void onError(String msg);
}
