package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

/**
 * Amount borrowed on one credit product (name, amount as text) of an order.
 */
public class XdInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String xdCrdName;

    private String haveBorrow;

    public String getXdCrdName() {
        return xdCrdName;
    }

    public String getHaveBorrow() {
        return haveBorrow;
    }
}
