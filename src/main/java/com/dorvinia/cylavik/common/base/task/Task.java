/*
 * Empty abstract base type, returned by getOneLoginTask.
 */
package com.dorvinia.cylavik.common.base.task;

abstract public class Task {

}
