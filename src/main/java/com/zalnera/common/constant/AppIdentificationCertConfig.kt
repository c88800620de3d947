package com.zalnera.common.constant

/**
 * 资质证书 code 码
 */
object AppIdentificationCertConfig {

}
