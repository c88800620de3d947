package com.dorvinia.cylavik.pay.order.modle;

/**
 * One product line of an order (the type of {@link Order#productCountList}). No code reads or
 * fills its parts, so it declares none.
 */
public class ProductCount {
}
