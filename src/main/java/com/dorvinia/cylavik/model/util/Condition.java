package com.dorvinia.cylavik.model.util;

/**
 * The condition an image dialog is shown under (ImageDialog.condition); nothing reads or sets its
 * parts, so it has none.
 */
public class Condition {
}
