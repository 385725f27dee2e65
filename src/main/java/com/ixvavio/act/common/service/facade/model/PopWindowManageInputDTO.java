package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * Query or update of a managed pop window.
 */
public class PopWindowManageInputDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
