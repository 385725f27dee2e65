/*
 * Stores an expiry time and a user id as longs, both 0 until set; the id carries Realm's
 * PrimaryKey annotation, which makes it the unique key for stored records.
 */
package com.ixvavio.app.data.bean.pojo;

import io.realm.annotations.PrimaryKey;

public class UploadAppsBean {

    /**
     * 过期时间
     */
    private long expiresTime;
    /**
     * 用户ID
     */
    @PrimaryKey
    private long nodePartyId;

    public long getExpiresTime() {
        return expiresTime;
    }

    public long getNodePartyId() {
        return nodePartyId;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setNodePartyId(long nodePartyId) {
        this.nodePartyId = nodePartyId;
    }
}
