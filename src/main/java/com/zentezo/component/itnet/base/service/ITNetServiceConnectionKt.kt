/*
 * Holds the process-wide IBinderFactory proxy, which stays null until ITNetServiceConnection gets
 * a connection.
 */
@file:JvmName("ITNetServiceConnectionKt")

package com.zentezo.component.itnet.base.service

import unnamed.IBinderFactory

var binderFactory: IBinderFactory? = null
