package com.ixvavio.appserv.common.service.facade.model.vo.req;

import java.io.Serializable;

/**
 * An operation on a news message (DiscoryService.operateNews): which message and what was done
 * (a Constant.MsgOperateType name).
 */
public class MsgQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 消息id */
    private Long msgId;
    /** 操作类型 */
    private String operateType;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
