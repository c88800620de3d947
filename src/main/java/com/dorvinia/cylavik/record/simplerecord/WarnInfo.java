/*
 * Class in this package that declares no fields or methods.
 */
package com.dorvinia.cylavik.record.simplerecord;

public class WarnInfo {
}
