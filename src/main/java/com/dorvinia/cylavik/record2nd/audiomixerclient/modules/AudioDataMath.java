/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

public class AudioDataMath
{
}
