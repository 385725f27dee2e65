package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * A managed pop window.
 */
public class PopWindowManageOutputDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
