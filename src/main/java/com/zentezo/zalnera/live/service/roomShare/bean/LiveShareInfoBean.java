/*
 * Turns a protobuf live-share message into a plain serializable bean whose public fields callers
 * read directly; the from factory is its only entry point.
 */
package com.zentezo.zalnera.live.service.roomShare.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

public class LiveShareInfoBean implements Serializable {
    /**
     * 可见性标题
     */
    public String showTitle;
    /**
     * 可见副标题
     */
    public String showSubtitle;
    /**
     * 标题
     */
    public String title;
    /**
     * 分享描述
     */
    public String description;
    /**
     * 跳转链接
     */
    public String url;
    /**
     * 分享图片
     */
    public String imageUrl;
    /**
     * 微信小程序id
     */
    public String miniProgramId;
    /**
     * 微信小程序路径
     */
    public String pagePath;
    /**
     * 分享文字
     */
    public String shareText;

    /**
     * Always returns a new bean, even when shareInfo is null, in which case every field stays
     * null. Each field is copied only when its has check is true, so a field the message did not
     * set stays null rather than taking whatever the getter returns for an unset field. The
     * MethodTracer i and o calls carry the same id and bracket the whole body.
     */
    @Nullable
    public static LiveShareInfoBean from(LZModelsPtlbuf.liveShareInfo shareInfo) {
        MethodTracer.i(20956);
        LiveShareInfoBean liveShareInfo = new LiveShareInfoBean();
        if (shareInfo != null) {
            if (shareInfo.hasShowTitle()) {
                liveShareInfo.showTitle = shareInfo.getShowTitle();
            }
            if (shareInfo.hasShowSubtitle()) {
                liveShareInfo.showSubtitle = shareInfo.getShowSubtitle();
            }
            if (shareInfo.hasTitle()) {
                liveShareInfo.title = shareInfo.getTitle();
            }
            if (shareInfo.hasDescription()) {
                liveShareInfo.description = shareInfo.getDescription();
            }
            if (shareInfo.hasUrl()) {
                liveShareInfo.url = shareInfo.getUrl();
            }
            if (shareInfo.hasImageUrl()) {
                liveShareInfo.imageUrl = shareInfo.getImageUrl();
            }
            if (shareInfo.hasMiniProgramId()) {
                liveShareInfo.miniProgramId = shareInfo.getMiniProgramId();
            }
            if (shareInfo.hasPagePath()) {
                liveShareInfo.pagePath = shareInfo.getPagePath();
            }
            if (shareInfo.hasShareText()) {
                liveShareInfo.shareText = shareInfo.getShareText();
            }
        }
        MethodTracer.o(20956);
        return liveShareInfo;
    }
}
