package com.ixvavio.app.event.bus.model;

/**
 * Liveness check result as JSON {code, delta, imageStr}.
 */
public class LivenessResultEvent {

    private String result;

    public void setResult(String result) {
        this.result = result;
    }
}
