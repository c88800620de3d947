/*
 * Abstract base class in this package that declares no members.
 */
package com.dorvinia.cylavik.record.simplerecord;

public abstract class RecordBase{

}
