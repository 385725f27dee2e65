/*
 * Carries four step counts for morning, am, pm and evening, passed to the constructor in that
 * order and each changeable through its own setter.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 发送步数事件类
 */

public class StepEvent {

    private int morning_step;
    private int am_step;
    private int pm_step;
    private int evening_step;


    /**
     * The values are stored as given, with no range check, so negative counts pass through; no
     * total is kept, so a sum has to be built from the four getters.
     */
    public StepEvent(int morning_step, int am_step, int pm_step, int evening_step)
    {
        this.morning_step = morning_step;
        this.am_step = am_step;
        this.pm_step = pm_step;
        this.evening_step = evening_step;
    }


    public int getAm_step() {
        return am_step;
    }

    public int getEvening_step() {
        return evening_step;
    }

    public int getMorning_step() {
        return morning_step;
    }

    public int getPm_step() {
        return pm_step;
    }

    public void setAm_step(int am_step) {
        this.am_step = am_step;
    }

    public void setEvening_step(int evening_step) {
        this.evening_step = evening_step;
    }

    public void setMorning_step(int morning_step) {
        this.morning_step = morning_step;
    }

    public void setPm_step(int pm_step) {
        this.pm_step = pm_step;
    }
}
