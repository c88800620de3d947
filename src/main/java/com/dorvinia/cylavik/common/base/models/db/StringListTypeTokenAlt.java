package com.dorvinia.cylavik.common.base.models.db;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * StringListTypeTokenAlt
 *
 * <p>用于Gson的类型反射，定义List<String>类型。</p>
 */
class StringListTypeTokenAlt extends TypeToken<List<String>> {
}
