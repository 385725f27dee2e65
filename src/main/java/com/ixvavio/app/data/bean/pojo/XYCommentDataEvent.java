package com.ixvavio.app.data.bean.pojo;

/**
 * 文件描述：小鱼评论列表已返回，无需在加载广告
 */
public class XYCommentDataEvent {
}
