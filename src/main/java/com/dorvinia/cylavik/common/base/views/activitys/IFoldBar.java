/*
 * Empty interface with no members to implement.
 */
package com.dorvinia.cylavik.common.base.views.activitys;

public interface IFoldBar {

}
