/*
 * Holds one float value and one String label; despite the plural names, each field holds a single
 * item. The class implements Serializable without a serialVersionUID, so the JVM derives one from
 * the class shape, and changing the fields breaks reading older serialized forms.
 */
package com.ixvavio.app.data.bean.pojo;

import java.io.Serializable;

/**
 *
 * 文件名：    ChartBean
 * 描述：      图表的数据对象
 */
public class ChartBean implements Serializable{

    private float values;
    private String names;

    public String getNames() {
        return names;
    }

    public float getValues() {
        return values;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setValues(float values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "ChartBean{" +
                "values=" + values +
                ", names='" + names + '\'' +
                '}';
    }
}
