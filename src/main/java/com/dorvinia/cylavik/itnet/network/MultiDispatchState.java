package com.dorvinia.cylavik.itnet.network;

/**
 * Outcome of a scene's security check before a repeated dispatch.
 */
public enum MultiDispatchState {
    EUnchecked,
    EOk,
    EFailed
}
