/*
 * Lets a caller take over the system permission request before it happens.
 */
package com.dorvinia.lizhi.lzsign.camera;

public interface PermissionCallback {

  /**
   * 是否拦截系统权限的申请
   * 返回true代表不需要申请系统权限 false表示需要申请
   */
  boolean onRequestPermission();
}
