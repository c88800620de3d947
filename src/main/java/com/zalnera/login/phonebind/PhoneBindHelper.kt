package com.zalnera.login.phonebind

/*
 *
 * @Description 手机号绑定逻辑
 */
object PhoneBindHelper {

}
