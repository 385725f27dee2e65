/*
 * Part of the stub server (stand-in for the app's backend): a facade method's refusal, answered
 * as an error Response with this code and message.
 */
package com.ixvavio.stubserver;

public class FacadeException extends Exception {

    private final String code;

    public FacadeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
