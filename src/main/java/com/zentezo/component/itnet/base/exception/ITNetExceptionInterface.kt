/*
 * Marker interface with no members, for exception types to implement.
 */
package com.zentezo.component.itnet.base.exception

interface ITNetExceptionInterface
