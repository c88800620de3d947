/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dorvinia.cylavik.record.audiomixerclient.modules;

public class SpeechReceiver {
}
