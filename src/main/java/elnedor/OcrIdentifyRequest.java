/*
 * Builds the OCR identify request map, with ids, side flag, image string, a JSON payload and an
 * OcrIdentifyCallback wrapper, and hands it to BizRequestProxy.a().zimOCRIdentify along with that
 * wrapper. The wrapper holds the same map and reads the caller's callback from it when the
 * response arrives.
 */
package elnedor;

import com.alibaba.fastjson.JSONObject;
import com.dtf.face.network.APICallback;
import com.dtf.face.network.BizRequestProxy;
import com.dtf.face.network.model.OCRInfo;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.HashMap;
import java.util.Map;

// ocr扫描后，将扫描结果通过网络上报服务器，服务器识扫描结果后回调给客户端
public class OcrIdentifyRequest {

    public OcrIdentifyRequest() {
    }

    public static void startOcrIdentify(String zimId, String ossFileName, boolean side, String data,
                                        APICallback<OCRInfo> callback) {
        MethodTracer.i(115022);
        Map self = new HashMap();

        self.put("zimId", zimId);
        self.put("ossFileName", ossFileName);
        self.put("isFront", side);
        self.put("ocrBitmap64", data);

        // The callback is stored only when non-null; with a null callback the wrapper finds no
        // entry and notifies nobody on a response.
        if (callback != null) {
            self.put("zimOcrIdentifyCallback", callback);
        }

                self.put("callback", new OcrIdentifyCallback(self, callback));
                JSONObject payload = new JSONObject();
                payload.put("dataContext", data);
                payload.put("dataType", "BASE64_JPG");
                payload.put("zimId", zimId);
                // Example: side true gives "face" and false gives "back" in the payload, while the
                // map keeps the raw boolean under isFront.
                payload.put("side", side ? "face" : "back");
                self.put("data", payload.toJSONString());

        BizRequestProxy.a().zimOCRIdentify(self, (APICallback)self.get("callback"));

        MethodTracer.o(115022);
    }
}
