package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * A query carried with its page: the query object and the page wanted.
 */
public class PageParam<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 查询条件 */
    private T param;
    /** 页码 */
    private int pageNum;
    /** 每页条数 */
    private int pageSize;

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
