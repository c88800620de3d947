/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.zentezo.zalnera.standard.property

class Testjava
