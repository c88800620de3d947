/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.dorvinia.cylavik.livebusiness.common.models.network;

public class ITLiveOp {
}
