/*
 * Part of the stub server (stand-in for the app's backend): one facade method's work.
 */
package com.ixvavio.stubserver;

public interface FacadeHandler {

    /** Does the method's work on call.store() and returns its result (null is a valid result). */
    Object handle(StubCall call) throws FacadeException;
}
