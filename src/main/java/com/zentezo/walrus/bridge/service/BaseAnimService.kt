/*
 * Abstract base for AnimService that adds no members, so each subclass must implement every
 * interface method.
 */
package com.zentezo.walrus.bridge.service

abstract class BaseAnimService : AnimService {

}
