/*
 * Mutable pair of a result code and a message with public fields, which default to 0 and null
 * until set.
 */
package com.zentezo.seal.sud.state;

public class MGStateResponse {
    public int code;
    public String message;
}
