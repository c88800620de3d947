package com.dorvinia.cylavik.common.base.events;

/**
 * Posted on the event bus when the user leaves the ASMR (surround) panel (written from its callers:
 * ASMRViewWrapper's and the live studio panel's exit buttons, which both post false); the flag rides
 * in value.
 */
public class AsmrExitEvent extends BaseEvent<Boolean> {
    public AsmrExitEvent(boolean value) {
        super(value);
    }
}
