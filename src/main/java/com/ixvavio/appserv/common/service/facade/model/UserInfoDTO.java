package com.ixvavio.appserv.common.service.facade.model;

import java.io.Serializable;

/**
 * 用户信息。
 */
public class UserInfoDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
