/*
 * Abstract type with no fields or methods, so it cannot be instantiated directly.
 */
package com.zentezo.seal.luk.protocol;

public abstract class BaseProtocol {
}
