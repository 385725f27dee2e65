/*
 * Realm-persisted record of one user's step counts for one day, split into four String fields for
 * the morning, am, pm and evening periods. Each public getter and setter goes through a matching
 * realmGet$ or realmSet$ method, and those methods read or write the fields directly. Because
 * those methods can be overridden, a RealmObjectProxy subclass can replace them, and every access
 * from the getters, setters and toString then goes through the proxy. The constructor injects the
 * Realm object context only when the instance is such a proxy, so a plain new StepData() skips
 * that step.
 */
package com.ixvavio.app.data.bean.db;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v0;

public class StepData extends RealmObject implements v0 {

    private String userId;
    private String today;//当天日期

    /**
     * Step counts are held as text, so callers must parse them before any arithmetic. Each field
     * stays null until its setter runs.
     */
    private String morning_step;
    private String am_step;
    private String pm_step;
    private String evening_step;

    /**
     * The instanceof check stops plain instances from calling realm$injectObjectContext, which is
     * declared only on RealmObjectProxy.
     */
    public StepData() {
        // 代理对象需要注入 Realm 上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getAm_step() {
        return realmGet$am_step();
    }

    public void setAm_step(String am_step) {
        realmSet$am_step(am_step);
    }

    public String getEvening_step() {
        return realmGet$evening_step();
    }

    public void setEvening_step(String evening_step) {
        realmSet$evening_step(evening_step);
    }

    public String getMorning_step() {
        return realmGet$morning_step();
    }

    public void setMorning_step(String morning_step) {
        realmSet$morning_step(morning_step);
    }

    public String getPm_step() {
        return realmGet$pm_step();
    }

    public void setPm_step(String pm_step) {
        realmSet$pm_step(pm_step);
    }

    public String getToday() {
        return realmGet$today();
    }

    public void setToday(String today) {
        realmSet$today(today);
    }

    @Override
    public String toString() {
        // Values are read through the realmGet$ accessors rather than the fields, so a proxy
        // prints its own values. userId is the only value printed without quotes.
        return "StepData{" +
                "userId=" + realmGet$userId() +
                ", today='" + realmGet$today() + '\'' +
                ", morning_step='" + realmGet$morning_step() + '\'' +
                ", am_step='" + realmGet$am_step() + '\'' +
                ", pm_step='" + realmGet$pm_step() + '\'' +
                ", evening_step='" + realmGet$evening_step() + '\'' +
                '}';
    }

    @Override
    public String realmGet$am_step() {
        return am_step;
    }

    @Override
    public String realmGet$evening_step() {
        return evening_step;
    }

    @Override
    public String realmGet$morning_step() {
        return morning_step;
    }

    @Override
    public String realmGet$pm_step() {
        return pm_step;
    }

    @Override
    public String realmGet$today() {
        return today;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$am_step(String am_step) {
        this.am_step = am_step;
    }

    @Override
    public void realmSet$evening_step(String evening_step) {
        this.evening_step = evening_step;
    }

    @Override
    public void realmSet$morning_step(String morning_step) {
        this.morning_step = morning_step;
    }

    @Override
    public void realmSet$pm_step(String pm_step) {
        this.pm_step = pm_step;
    }

    @Override
    public void realmSet$today(String today) {
        this.today = today;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }
}
