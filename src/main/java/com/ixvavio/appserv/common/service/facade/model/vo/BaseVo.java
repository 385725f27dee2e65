package com.ixvavio.appserv.common.service.facade.model.vo;

import java.io.Serializable;

/**
 * Common parent of the server's view objects: they travel in Intents and Bundles as Serializable.
 */
public class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;
}
