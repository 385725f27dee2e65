package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results and the total count.
 */
public class PageResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 本页数据 */
    private List<T> list;
    /** 总条数 */
    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
