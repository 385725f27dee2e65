/*
 * Keeps one shared VillageVo; the first getInstance call creates the holder and later calls return
 * the same object.
 */
package com.ixvavio.app.data.bean.pojo;

import com.ixvavio.appserv.common.service.facade.model.vo.VillageVo;

/**
 * 缓存VillageVo对象的单例
 */
public class VillageVoBean {

    private static VillageVoBean instance;
    private VillageVo result;
    public static synchronized VillageVoBean getInstance() {
        if (instance == null) {
            instance = new VillageVoBean();
        }
        return instance;
    }

    /**
     * Only getInstance is synchronized; getResult and setResult are not.
     */
    public VillageVo getResult() {
        return result;
    }

    public void setResult(VillageVo result) {
        this.result = result;
    }
}
