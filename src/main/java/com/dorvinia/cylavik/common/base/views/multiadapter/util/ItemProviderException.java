package com.dorvinia.cylavik.common.base.views.multiadapter.util;

/**
 * Thrown when an item provider cannot be registered with a multi-type adapter.
 */
public class ItemProviderException extends RuntimeException {

    public ItemProviderException(String message) {
        super(message);
    }
}
