/*
 * Carries a list of picked image Uris together with either an original-image flag or a type
 * string, depending on which constructor builds it.
 */
package com.ixvavio.app.data.bean.pojo;

import android.net.Uri;

import java.util.ArrayList;

public class SelectPicDataEven  {
    /**
     * The list is stored as passed, so later changes to the caller's list show here too.
     */
    ArrayList<Uri> list;
    private String type = "";

    private boolean mSendOrigin = false;

    public ArrayList<Uri> getList() {
        return list;
    }

    public String getType() {
        return type;
    }

    public boolean ismSendOrigin() {
        return mSendOrigin;
    }

    public void setList(ArrayList<Uri> list) {
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmSendOrigin(boolean mSendOrigin) {
        this.mSendOrigin = mSendOrigin;
    }

    // 是否原图
    public SelectPicDataEven(ArrayList<Uri> list, boolean mSendOrigin) {
        // This form sets only the list and the flag; type keeps its empty default.
        this.list = list;
        this.mSendOrigin = mSendOrigin;
    }
    /**
     * This form leaves mSendOrigin false, so pictures passed this way are never marked as
     * original.
     */
    public SelectPicDataEven(ArrayList<Uri> list, String type) {
        this.list = list;
        this.type = type;
    }

}
