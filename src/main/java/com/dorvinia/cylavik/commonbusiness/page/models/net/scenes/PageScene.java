package com.dorvinia.cylavik.commonbusiness.page.models.net.scenes;

import com.dorvinia.cylavik.common.base.utils.PageCacheUtils;
import com.dorvinia.cylavik.commonbusiness.page.models.beans.PageInfo;
import com.dorvinia.cylavik.commonbusiness.page.models.net.reqresps.ITReqRespPage;
import com.dorvinia.cylavik.commonbusiness.page.models.net.requests.PageRequest;
import com.dorvinia.cylavik.commonbusiness.page.models.net.responses.PageResponse;
import com.dorvinia.cylavik.commonbusiness.page.models.storage.PageInfoStorage;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.protocol.LZRadioOptionsPtlbuf;

/**
 * Fetches the layout json of one page. A newer json sent back is cached with its time stamp as
 * the page's version before the scene's listeners are told.
 */
public class PageScene extends ITNetSceneBase {

    public ITReqRespPage reqResp = new ITReqRespPage();

    public PageScene(int pageId, int version) {
        PageRequest request = (PageRequest) reqResp.getRequest();
        request.pageId = pageId;
        request.version = version;
    }

    @Override
    public int startScene() {
        return doDispatch(reqResp, this);
    }

    @Override
    public int getCmdId() {
        return reqResp.getOP();
    }

    @Override
    public void onResponse(int taskId, int errType, int errCode, String errMsg, ITReqResp resp) {
        LZRadioOptionsPtlbuf.ResponsePage page = ((PageResponse) reqResp.getResponse()).responsePage;
        if (errType == 0 && page != null && page.hasPage()) {
            PageInfo info = new PageInfo();
            info.pageId = ((PageRequest) reqResp.getRequest()).pageId;
            info.version = page.getTimeStamp();
            // The version is kept only with its json, or a later request would get no json back.
            if (PageCacheUtils.savePageJson(info.pageId, page.getPage())) {
                PageInfoStorage.getInstance().replacePageInfo(info);
            }
        }
        super.onResponse(taskId, errType, errCode, errMsg, resp);
    }
}
