/*
 * Declares an empty class without members, so it carries no behaviour or data.
 */
package com.dorvinia.cylavik.commonbusiness.base.models.cobub;

public class UserHomeSourceProvider {
}
