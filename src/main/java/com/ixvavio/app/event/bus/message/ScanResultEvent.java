package com.ixvavio.app.event.bus.message;

/**
 * Text read from a scanned code.
 */
public class ScanResultEvent {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
