/*
 * Serializable holder grouping a category string with a list of ZbImportSubtotalDTO rows. The
 * setter keeps the given list reference, so later changes to that list show through the getter.
 */
package com.ixvavio.app.data.zbbbean;

import java.io.Serializable;
import java.util.List;

public class ZbImportDTO implements Serializable{

    private String category;
    private List<ZbImportSubtotalDTO> zbImportList;

    public String getCategory() {
        return category;
    }

    public List<ZbImportSubtotalDTO> getZbImportList() {
        return zbImportList;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setZbImportList(List<ZbImportSubtotalDTO> zbImportList) {
        this.zbImportList = zbImportList;
    }
}
