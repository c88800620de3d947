/*
 * Empty singleton object that declares no constants or members.
 */
package com.dorvinia.cylavik.commonbusiness.base.router.user

object UserNavConstant
