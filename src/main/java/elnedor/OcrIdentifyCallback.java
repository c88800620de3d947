/*
 * Wraps the OCR identify request: network errors are logged and forwarded to the wrapped callback.
 * A success response is unpacked from its "data" string into a ZimOcrResponse and routed to the
 * callback read from the shared request map at response time. retCode "4000" with non-null ocrInfo
 * yields an OCRInfo for onSuccess, and every other parsed outcome goes to onError with the
 * sub-code, sub-message and "SERVER".
 */
package elnedor;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordLevel;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.network.model.ZimOcrResponse;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.Map;

/**
 * OCR 扫描结果回调
 */
public final class OcrIdentifyCallback implements APICallback {

    /**
     * This is the request map; onSuccess reads its "zimOcrIdentifyCallback" entry, and when that
     * entry is absent both outcomes go unreported.
     */
    public final Map params;
    public final APICallback callback;

    public OcrIdentifyCallback(Map self, APICallback callback) {
        this.params = self;
        this.callback = callback;
    }

    @Override
    public void onError(String s, String s1, String s2) {
        MethodTracer.i(115403);

        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimOCRIdentify", "status", "network error", "errCode", s, "content", s1);

        APICallback networkCallback = callback;
        if (networkCallback != null) {
            networkCallback.onError(s, s1, s2);
        }

        MethodTracer.o(115403);
    }

    @Override
    public void onSuccess(Object response) {
        MethodTracer.i(115404);
        // A null or empty response returns without notifying any callback, and each early exit
        // closes MethodTracer itself so the i/o calls stay paired.
        if (response == null) {
            MethodTracer.o(115404);
            return;
        }

        Map body = (Map) response;
        if (body.size() == 0) {
            MethodTracer.o(115404);
            return;
        }

        String payload = (String) body.get("data");
        ZimOcrResponse data = null;

        // A parse failure leaves data null. A fixParams failure keeps data but clears retCode, so
        // the check below sends it to onError.
        try {
            data = JSON.parseObject(payload, ZimOcrResponse.class);
            data.fixParams();
        } catch (Throwable t) {
            Log.getStackTraceString(t);
            if (data != null) {
                data.retCode = null;
            }
        }

        APICallback applied = (APICallback) params.get("zimOcrIdentifyCallback");

        if (data != null && TextUtils.equals(data.retCode, "4000") && data.ocrInfo != null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_DEBUG, "zimOCRIdentify", "status", "success");

            OCRInfo callback = JSON.parseObject(data.ocrInfo, OCRInfo.class);
            if (applied != null) {
                applied.onSuccess(callback);
            }
        } else {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "zimOCRIdentify", "status", "server error", "content", JSON.toJSONString(data));
            if (applied != null) {
                // When nothing was parsed, both the sub-code and the sub-message passed here are
                // null.
                applied.onError(data != null ? data.retCodeSub : null, data != null ? data.retMessageSub : null, "SERVER");
            }
        }

        MethodTracer.o(115404);
    }

}
