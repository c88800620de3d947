package com.bun.miitmdid.interfaces;

/**
 * Stand-in (MSA OAID SDK, not served): told the ids once the id service answers.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
