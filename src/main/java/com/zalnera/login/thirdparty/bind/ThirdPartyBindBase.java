/*
 * Empty abstract base type with no members, so subclasses inherit nothing from it.
 */
package com.zalnera.login.thirdparty.bind;

public abstract class ThirdPartyBindBase {

}
