/*
 * Holds a lower and an upper limit as strings, with plain accessors and a toString. The fields are
 * package-private, so same-package code can read or change them directly. No serialVersionUID is
 * declared, so the JVM derives one from the class shape.
 */
package com.ixvavio.app.data.goldBean;

import java.io.Serializable;

public class SysConfigVauleDTO implements Serializable {

    String least;//提现的起始金额
    String most;//提现的最大额度

    public String getLeast() {
        return least;
    }

    public String getMost() {
        return most;
    }

    public void setLeast(String least) {
        this.least = least;
    }

    public void setMost(String most) {
        this.most = most;
    }

    @Override
    public String toString() {
        // Unset limits print as null, for example SysConfigVauleDTO(least=null, most=500).
        return "SysConfigVauleDTO(least=" + this.getLeast() + ", most=" + this.getMost() + ")";
    }
}
