/*
 * Declares an empty class whose companion object has no members.
 */
package com.zentezo.zalnera.trend.network

class CommonOp {

    companion object
}
