/*
 * Holds a serializable summary of one set of uploaded attachments: an archive name and path, a
 * count for each image category and a marriage flag. Every field is only written by its setter and
 * read by its getter. There are no derived values, validation or cross-field checks, so counts may
 * be negative and the strings stay null until they are set.
 */
package com.ixvavio.app.data.loanbean;

import java.io.Serializable;

public class ImageDTO implements Serializable {
    /**
     * Keeping this value fixed lets earlier serialized instances still deserialize after
     * compatible field changes; altering it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1786704995001613178L;
    /**
     * Null until set; the int counts start at 0 and the boolean at false, so an instance that was
     * never filled reads as having no images at all.
     */
    private String archName;
    private String archPath;
    /**
     * No method here adds the counts together, so a total across categories has to be computed by
     * the caller.
     */
    private int assetsCount;
    private int bankCount;
    private int coupleCount;
    private int creditCount;
    // 户口簿数量
    private int familyCount;
    // 进出门数量
    private int gateCount;
    // 室内数量
    private int indoorCount;
    private int liveCount;
    /**
     * Independent of marriageCount: setting the flag leaves the count unchanged and the other way
     * round, so callers must keep the two consistent themselves.
     */
    private boolean marriage;
    private int marriageCount;
    // 承诺书数量
    private int promiseCount;
    // 租房合同数量
    private int rentContractCount;
    private int useRightCount;
    private int zhengxinCount;

    public String getArchName() {
        return this.archName;
    }

    public String getArchPath() {
        return this.archPath;
    }

    public int getAssetsCount() {
        return this.assetsCount;
    }

    public int getBankCount() {
        return this.bankCount;
    }

    public int getCoupleCount() {
        return this.coupleCount;
    }

    public int getCreditCount() {
        return this.creditCount;
    }

    public int getFamilyCount() {
        return this.familyCount;
    }

    public int getGateCount() {
        return this.gateCount;
    }

    public int getIndoorCount() {
        return this.indoorCount;
    }

    public int getLiveCount() {
        return this.liveCount;
    }

    public int getMarriageCount() {
        return this.marriageCount;
    }

    public int getPromiseCount() {
        return this.promiseCount;
    }

    public int getRentContractCount() {
        return rentContractCount;
    }

    public int getUseRightCount() {
        return useRightCount;
    }

    public int getZhengxinCount() {
        return zhengxinCount;
    }

    public boolean isMarriage() {
        return marriage;
    }

    public void setArchName(String archName) {
        this.archName = archName;
    }

    public void setArchPath(String archPath) {
        this.archPath = archPath;
    }

    public void setAssetsCount(int assetsCount) {
        this.assetsCount = assetsCount;
    }

    public void setBankCount(int bankCount) {
        this.bankCount = bankCount;
    }

    public void setCoupleCount(int coupleCount) {
        this.coupleCount = coupleCount;
    }

    public void setCreditCount(int creditCount) {
        this.creditCount = creditCount;
    }

    public void setFamilyCount(int familyCount) {
        this.familyCount = familyCount;
    }

    public void setGateCount(int gateCount) {
        this.gateCount = gateCount;
    }

    public void setIndoorCount(int indoorCount) {
        this.indoorCount = indoorCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setMarriage(boolean marriage) {
        this.marriage = marriage;
    }

    public void setMarriageCount(int marriageCount) {
        this.marriageCount = marriageCount;
    }

    public void setPromiseCount(int promiseCount) {
        this.promiseCount = promiseCount;
    }

    public void setRentContractCount(int rentContractCount) {
        this.rentContractCount = rentContractCount;
    }

    public void setUseRightCount(int useRightCount) {
        this.useRightCount = useRightCount;
    }

    public void setZhengxinCount(int zhengxinCount) {
        this.zhengxinCount = zhengxinCount;
    }
}
