/*
 * Mutable pair of an int position and a boolean state, which toString prints together.
 */
package com.ixvavio.app.data.bean.pojo;

/**
 * 文件名：    AudioStateBean
 * 描述：      音频数据
 */

public class AudioStateBean {

    /**
     * Both fields keep their defaults, 0 and false, until they are set.
     */
    private int pos;

    private boolean state;

    public int getPos() {
        return pos;
    }

    public boolean isState() {
        return state;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "AudioStateBean{" +
                "pos=" + pos +
                ", state=" + state +
                '}';
    }
}
