package com.ixvavio.appserv.common.service.facade.model.vo;

public class FilofaxCategoryVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String type;
    private String mode;
    private String icon;
    private String iconPoint;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconPoint() {
        return iconPoint;
    }

    public void setIconPoint(String iconPoint) {
        this.iconPoint = iconPoint;
    }
}
