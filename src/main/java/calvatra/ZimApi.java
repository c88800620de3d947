/*
 * Declares three remote operations, each taking one request model and returning its response
 * model. Each method's ApiPath annotation holds the operation name, which is retained at runtime
 * and can be read reflectively from the Method.
 */
package calvatra;

import com.dtf.face.network.mpass.biz.model.ZimInitGwRequest;
import com.dtf.face.network.mpass.biz.model.ZimInitGwResponse;
import com.dtf.face.network.mpass.biz.model.ZimOcrMobileRequest;
import com.dtf.face.network.mpass.biz.model.ZimOcrMobileResponse;
import com.dtf.face.network.mpass.biz.model.ZimValidateGwResponse;
import com.dtf.face.network.mpass.biz.model.ZimValidateJsonGwRequest;

public interface ZimApi {
    @ApiPath("com.zoloz.zhub.zim.init.json")
    ZimInitGwResponse initZim(ZimInitGwRequest request);

    @ApiPath("com.zoloz.zhub.zim.verify.json")
    ZimValidateGwResponse validateJson(ZimValidateJsonGwRequest request);

    @ApiPath("com.zoloz.zhub.zim.ocr.json")
    ZimOcrMobileResponse ocrMobile(ZimOcrMobileRequest request);
}
