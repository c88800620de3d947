/*
 * Empty abstract base class that auto-test implementations extend.
 */
package com.norvoNex;

abstract public class NorvoNexBase {

}
