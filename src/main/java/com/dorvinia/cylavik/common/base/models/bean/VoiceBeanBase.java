/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public abstract class VoiceBeanBase
{

}
