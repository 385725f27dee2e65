/*
 * An empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.ixvavio.app.data.bean.pojo;

public class CashSection  {


}
