package com.ixvavio.app.data.bean.pojo;

/**
 * One entry of an address list (a province, city, ... by name).
 */
public class AddressBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
