package com.dorvinia.cylavik.activebusiness.common.insertlivecard.models.bean;

import me.drakeet.multitype.Item;

/**
 * <p> 更多卡片的类型 </p>
 */
public class SimpleMoreLiveCard implements Item {
}
