/*
 * An ItemBean with no fields or members, so it carries only its type.
 */
package com.zentezo.zalnera.search.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

class SearchEmptyBean : ItemBean
