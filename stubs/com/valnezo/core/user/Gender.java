// Stand-in for the emoji store SDK's core (com.valnezo.core; served by no registry): the user gender
// that the tree's DTGender maps to.
package com.valnezo.core.user;

public enum Gender {
    MALE, FEMALE
}
