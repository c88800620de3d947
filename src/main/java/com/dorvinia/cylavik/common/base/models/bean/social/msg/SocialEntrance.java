/*
 * Entrance card for the social feed, filled by copyFrom from the SNS protocol message. The id,
 * image link, aspect and text are always copied. The remaining message fields are copied only when
 * the message marks them present.
 */
package com.dorvinia.cylavik.common.base.models.bean.social.msg;

import com.dorvinia.cylavik.protocol.LZSNSModelsPtlbuf;

/**
 * 动态的入口
 */
public class SocialEntrance {

    /**
     * These are compared against type. A message without a type leaves type at 0, which is
     * TYPE_ACTION.
     */
    public static int TYPE_ACTION = 0;  // 点击后需要请求服务器的
    public static int TYPE_FRIEND = 1;  // 跳转到好友动态列表页


    public static int FLAG_END_LOGIN = 1; //登录结束后的一张图片，确认小红点信息

    /**
     * 动态数据源ID
     */
    public long id;

    /**
     * 动态图链接
     */
    public String imageUrl;

    /**
     * 动图的宽高比
     */
    public float aspect;

    /**
     * 描述文字
     */
    public String text;

    /**
     * 动画图链接,非必须
     */
    public String animationUrl;
    /**
     * 是否是重复显示的动画
     */
    public boolean isRepeated;

    /**
     * 动态显示的文字标题
     */
    public String title;

    /**
     * 动态ActionUrl
     */
    public String action;

    /**
     * 类型 0-点击后需要请求服务器的 1-跳转到好友动态列表页
     */
    public int type;

    public String svgaAnimUrl;

    /**
     * copyFrom never sets flag, so it stays 0 unless a caller assigns it.
     */
    public int flag;

    public SocialEntrance() {

    }

    public static SocialEntrance copyFrom(LZSNSModelsPtlbuf.socialEntrance socialEntrance) {
        SocialEntrance entrance = new SocialEntrance();
        // These four fields have no presence check, so absent values arrive as protobuf defaults
        // rather than null.
        entrance.id = socialEntrance.getId();
        entrance.imageUrl = socialEntrance.getImageUrl();
        entrance.aspect = socialEntrance.getAspect();
        entrance.text = socialEntrance.getText();
        // When one of these optional fields is absent, it keeps its default: null for strings,
        // false for isRepeated and 0 for type.
        if (socialEntrance.hasAnimationUrl()) {
            entrance.animationUrl = socialEntrance.getAnimationUrl();
        }
        if (socialEntrance.hasIsRepeated()){
            entrance.isRepeated = socialEntrance.getIsRepeated();
        }
        if (socialEntrance.hasAction()){
            entrance.action = socialEntrance.getAction();
        }
        if (socialEntrance.hasTitle()){
            entrance.title = socialEntrance.getTitle();
        }
        if (socialEntrance.hasType()){
            entrance.type = socialEntrance.getType();
        }

        // The SVGA URL is copied only when present in the message; otherwise svgaAnimUrl stays null.
        if (socialEntrance.hasSvgaAnimUrl()){
            entrance.svgaAnimUrl = socialEntrance.getSvgaAnimUrl();
        }

        return entrance;
    }


}
