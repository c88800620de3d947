package com.zentezo.zalnera.live.service.roomSeat.bean;

/**
 * The first, big seat of the voice room's interactive mode (1201): a field copy of its seat that
 * the seat lists register apart, so that it gets the big seat view.
 */
public class InteractiveBigSeat extends InteractiveModeSeat {
}
