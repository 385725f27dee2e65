package com.ixvavio.app.data.bean.pojo;

/**
 * 文件名：    MineCertificationEvent
 * 描述：      已经实名认证成功
 */

public class MineCertificationEvent {

}
