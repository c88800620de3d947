/*
 * Supplies the shared log-tag prefix other classes extend with their names.
 */
package com.zentezo.component.itnet.myip.common

private const val PUBLIC_TAG_MY_IP = "MY_IP"

fun getTag():String{
    return PUBLIC_TAG_MY_IP
}
