package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * 首页数据，cached by the app as JSON.
 */
public class XLAppHomeDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
