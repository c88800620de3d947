/*
 * Declares no members; implementing it only adds a type that code can test for.
 */
package com.zalnera.base.widgets.span

interface OnSelectionChangedFlag
