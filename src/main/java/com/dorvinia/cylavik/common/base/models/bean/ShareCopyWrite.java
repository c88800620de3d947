/*
 * Holds the share title, description, image and link for one platform. It is filled from a
 * protocol message, copying each field only when the message has it and logging each value as it
 * is copied.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class ShareCopyWrite {
    public int platformId; //所属平台
    public String title; //标题
    public String content;//描述
    public String imageUrl;//分享图片url
    /**
     * shareUrl and path start with built-in defaults, so a message without these fields keeps the
     * defaults instead of leaving them null.
     */
    public String shareUrl = "http://www.share.example/";//分享url
    public String path = "/pages/singleVideo/main?id=2663305888009290313";
    public ShareCopyWrite(){

    }

    /**
     * A null message leaves every field at its default: platformId 0, title, content and imageUrl
     * null, and shareUrl and path as initialised.
     */
    public ShareCopyWrite(LZModelsPtlbuf.shareCopywrite shareCopywrite) {
        if (shareCopywrite != null) {
            if (shareCopywrite.hasPlatform()) {
                platformId = shareCopywrite.getPlatform();
                Logger.log("platformId=%s", platformId);
            }
            if (shareCopywrite.hasTitle()) {
                title = shareCopywrite.getTitle();
                Logger.log("title=%s", title);
            }
            if (shareCopywrite.hasContent()) {
                content = shareCopywrite.getContent();
                Logger.log("content=%s", content);
            }
            if (shareCopywrite.hasImageUrl()) {
                imageUrl = shareCopywrite.getImageUrl();
                Logger.log("imageUrl=%s", imageUrl);
            }
            if (shareCopywrite.hasPath()) {
                path = shareCopywrite.getPath();
                Logger.log("path=%s", path);
            }
            if (shareCopywrite.hasShareUrl()) {
                shareUrl = shareCopywrite.getShareUrl();
                Logger.log("shareUrl=%s", shareUrl);
            }
        }
    }
}
