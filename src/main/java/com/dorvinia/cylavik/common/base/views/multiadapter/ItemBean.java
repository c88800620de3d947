package com.dorvinia.cylavik.common.base.views.multiadapter;

import me.drakeet.multitype.Item;

/**
 * 类描述：item的bean，必须实现一个{@link Item} 接口
 */
public interface ItemBean extends Item {

}
