package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * One step-count record: a user's steps in a period (type FIRST..FOURTH) and the gold reward for
 * it, or one line of the steps ranking.
 */
public class ActStepDetailDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 时段 */
    private String type;
    /** 用户昵称 */
    private String showName;
    /** 步数 */
    private Integer stepNumber;
    /** 奖励金币 */
    private Integer goldReward;
    /** 奖励时间 */
    private String rewardTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public Integer getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(Integer stepNumber) {
        this.stepNumber = stepNumber;
    }

    public Integer getGoldReward() {
        return goldReward;
    }

    public void setGoldReward(Integer goldReward) {
        this.goldReward = goldReward;
    }

    public String getRewardTime() {
        return rewardTime;
    }

    public void setRewardTime(String rewardTime) {
        this.rewardTime = rewardTime;
    }
}
