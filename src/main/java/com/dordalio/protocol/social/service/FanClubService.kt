/*
 * Declares a service interface that has no methods.
 */
package com.dordalio.protocol.social.service

public interface FanClubService {
}
