/*
 * Declares an empty contract interface with no members for platform services.
 */
package com.zalnera.component.contract

interface IBasePlatformServiceContract {

}
