package com.ixvavio.app.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/** 
 * 微信支付回调，此类名称是固定类名,勿改动
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
	
}
