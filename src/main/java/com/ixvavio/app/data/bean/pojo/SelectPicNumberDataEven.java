/*
 * Carries a picture count fixed at construction, plus a type string that setType can still change.
 */
package com.ixvavio.app.data.bean.pojo;

public class SelectPicNumberDataEven {
    int unmber;

    private String type="";

    public String getType() {
        return type;
    }

    public int getUnmber() {
        return unmber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SelectPicNumberDataEven(int unmber, String type) {
        this.unmber = unmber;
        this.type = type;
    }

    /**
     * This form leaves type at its empty default.
     */
    public SelectPicNumberDataEven(int unmber) {
        this.unmber = unmber;
    }

}
