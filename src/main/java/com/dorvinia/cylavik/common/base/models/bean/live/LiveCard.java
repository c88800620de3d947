package com.dorvinia.cylavik.common.base.models.bean.live;

/**
 * A user's live card as the host keeps it in its cache.
 */
public class LiveCard {
}
