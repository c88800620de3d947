/*
 * Declares a Gson TypeToken subclass that captures the generic type List<String>.
 */
package com.dorvinia.cylavik.common.base.models.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {

}
