package com.ixvavio.app.exception;

/**
 * A failed server call as the screens see it: the server's error code and message, or the
 * network or HTTP failure in words a user can read.
 */
public class ApiException extends Exception {

    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** The server's error code, or NETWORK / HTTP_&lt;status&gt; / PARSE / UNKNOWN for local failures. */
    public String getCode() {
        return code;
    }
}
