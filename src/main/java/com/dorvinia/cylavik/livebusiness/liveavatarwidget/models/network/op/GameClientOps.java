/*
 * Declares a public class with no fields or methods.
 */
package com.dorvinia.cylavik.livebusiness.liveavatarwidget.models.network.op;

public class GameClientOps {
}
