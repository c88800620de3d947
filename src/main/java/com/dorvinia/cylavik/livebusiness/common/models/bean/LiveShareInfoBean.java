/*
 * Copies the share-card fields of a protocol liveShareInfo message into a plain Serializable bean.
 * A field is copied only when the message reports it as set, so a field the message omits stays
 * null in the bean.
 */
package com.dorvinia.cylavik.livebusiness.common.models.bean;

import androidx.annotation.Nullable;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.io.Serializable;

/**
 * 分享资料,封装了protocolbean，避免解析的时候出现空指针
 */

public class LiveShareInfoBean implements Serializable {
    public String showTitle;//分享卡片标题
    public String showSubtitle;//分享卡片的副标题
    public String title;//分享标题
    public String description;//分享描述
    public String url;//分享目标的url
    public String imageUrl;//分享的图
    /**
     * Together with pagePath, used only for mini-program shares; both stay null when the message
     * omits them.
     */
    public String miniProgramId; // 小程序需要的参数
    public String pagePath;// 小程序需要的参数

    @Nullable
    public static LiveShareInfoBean from(LZModelsPtlbuf.liveShareInfo shareInfo) {
        LiveShareInfoBean shareInfoBean = new LiveShareInfoBean();

        if (shareInfo != null) {
            // Each has-check keeps an unset field null instead of taking whatever the getter
            // returns for a field that was never set.
            if (shareInfo.hasShowTitle()) {
                shareInfoBean.showTitle = shareInfo.getShowTitle();
            }
            if (shareInfo.hasShowSubtitle()) {
                shareInfoBean.showSubtitle = shareInfo.getShowSubtitle();
            }
            if (shareInfo.hasTitle()) {
                shareInfoBean.title = shareInfo.getTitle();
            }
            if (shareInfo.hasDescription()) {
                shareInfoBean.description = shareInfo.getDescription();
            }
            if (shareInfo.hasUrl()) {
                shareInfoBean.url = shareInfo.getUrl();
            }
            if (shareInfo.hasImageUrl()) {
                shareInfoBean.imageUrl = shareInfo.getImageUrl();
            }
            if (shareInfo.hasMiniProgramId()) {
                shareInfoBean.miniProgramId = shareInfo.getMiniProgramId();
            }
            if (shareInfo.hasPagePath()) {
                shareInfoBean.pagePath = shareInfo.getPagePath();
            }
        }

        return shareInfoBean;
    }
}
