/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package com.zentezo.component.itnet.diagnosis.userdiagnosis;

public abstract class UserDiagnosisBase {
}
