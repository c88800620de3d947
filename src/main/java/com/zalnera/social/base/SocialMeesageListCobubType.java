/*
 * An empty class with no fields or methods.
 */
package com.zalnera.social.base;

public class SocialMeesageListCobubType {
}
