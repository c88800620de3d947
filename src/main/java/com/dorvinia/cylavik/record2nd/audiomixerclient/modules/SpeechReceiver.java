/*
 * Declares an empty class with no fields or methods in this package.
 */
package com.dorvinia.cylavik.record2nd.audiomixerclient.modules;

public class SpeechReceiver {

}
