/*
 * Groups entrance, page and param strings that are set one by one; each stays null until its
 * setter is called.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 跳转rn需要传递的参数实体
 */
public class RnRouteBean {

    private String entrance;

    private String page;

    private String param;

    public String getEntrance() {
        return entrance;
    }

    public String getPage() {
        return page;
    }

    public String getParam() {
        return param;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' and is still
        // easy to tell apart in a log line.
        return "RnRouteBean{" +
                "entrance='" + entrance + '\'' +
                ", page='" + page + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
