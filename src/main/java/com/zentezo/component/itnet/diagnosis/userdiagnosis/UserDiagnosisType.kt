package com.zentezo.component.itnet.diagnosis.userdiagnosis

/**
 * The steps of a user diagnosis, in the order they report, and CANCEL when a running one is
 * stopped. TRACEROUTE is the last step.
 */
enum class UserDiagnosisType {
    INFO, DNS, PING, HTTP, TRACEROUTE, CANCEL
}
