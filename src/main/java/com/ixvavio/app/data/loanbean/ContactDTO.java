/*
 * A serializable wrapper around a list of ContactorsDTO entries. The one-argument constructor
 * stores the given list reference itself, and the no-argument constructor leaves the list null.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;
import java.util.List;

public class ContactDTO implements Serializable {

    private static final long       serialVersionUID = 555582253147028418L;
    private List<ContactorsDTO> list;

    public List<ContactorsDTO> getList() {
        return list;
    }

    public void setList(List<ContactorsDTO> list) {
        this.list = list;
    }

    public ContactDTO(List<ContactorsDTO> list) {
        this.list = list;
    }

    public ContactDTO() {
    }
}
