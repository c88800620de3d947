/*
 * Abstract base type that declares no members and adds no behavior.
 */
package com.zentezo.component.cashier.page;

public abstract class BasePage {
}
