/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalnera.social.models.network;

public class ITPPSocialOp {
}
