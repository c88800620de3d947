/*
 * Public gender constants with numeric codes, converted to the core Gender by matching the code.
 */
package com.valnezo.sdk.constant;

import com.valnezo.core.user.Gender;

public enum DTGender {
    MALE(1), FEMALE(2);

    private int code;

    DTGender(int code) {
        this.code = code;
    }

    /**
     * A null argument returns null; code 1 maps to MALE and code 2 to FEMALE.
     */
    public static Gender toInternalGender(DTGender dtGender) {
        Gender gender = null;
        if (dtGender != null) {
            if (dtGender.code == 1) {
                gender = Gender.MALE;
            } else if (dtGender.code == 2) {
                gender = Gender.FEMALE;
            }
        }

        return gender;
    }
}
