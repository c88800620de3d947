/*
 * Event with no fields; sending it is the whole signal.
 */
package com.zentezo.zalnera.live.service.common.event;

public class WalletChangeEvent {
}
