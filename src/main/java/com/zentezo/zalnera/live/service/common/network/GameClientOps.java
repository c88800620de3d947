/*
 * Declares an empty public class that has no fields or methods.
 */
package com.zentezo.zalnera.live.service.common.network;

public class GameClientOps {
}
