package com.ixvavio.app.data.loanbean;

/**
 * Address of one loan agreement page, looked up by its code (see LoanContractHref).
 */
public class LoanHrefDTO {

    private String code;

    private String href;

    public String getCode() {
        return code;
    }

    public String getHref() {
        return href;
    }
}
