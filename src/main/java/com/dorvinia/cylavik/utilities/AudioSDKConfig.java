/*
 * Declares another empty public class whose body holds no members at all.
 */
package com.dorvinia.cylavik.utilities;

public class AudioSDKConfig {

}
