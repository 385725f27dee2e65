package com.ixvavio.appserv.common.service.facade.model.enums;

/**
 * Server constants shared with the app. The app sends and compares most of them by their name(),
 * so a constant's name is the string the server uses; where the app reads a {@code code}, the code
 * is the string the server sends.
 */
public class Constant {

    /** 用户类型 */
    public enum UserType {
        /** 游客 */
        visitor,
        /** 普通用户 */
        user,
        /** 站长 */
        nodeManager
    }

    /** 原生页面入口；HTML 的 code 是网页地址的协议前缀 */
    public enum NativeActivity {
        /** 网页 */
        HTML("http"),
        /** 银行业务 */
        ACTIVE_BANK("ACTIVE_BANK"),
        /** 计算器 */
        CALXULATOR("CALXULATOR"),
        /** 月报 */
        MONTHLY_REPORT("MONTHLY_REPORT"),
        /** 记账本 */
        FILOFAX("FILOFAX"),
        /** 商户收银 */
        ACTIVE_MERCHANT("ACTIVE_MERCHANT"),
        /** 商户业务 */
        ACTIVE_MERC_BUSI("ACTIVE_MERC_BUSI"),
        /** 贷款 */
        ACTIVE_XL_LOAN("ACTIVE_XL_LOAN"),
        /** 村广播 */
        ACTIVE_BROADCAST("ACTIVE_BROADCAST"),
        /** 政务 */
        ACTIVE_GOVERN("ACTIVE_GOVERN"),
        /** 金融 */
        ACTIVE_FINANCE("ACTIVE_FINANCE"),
        /** 村通讯录 */
        ACTIVE_CONTACTS("ACTIVE_CONTACTS"),
        /** 游戏 */
        ACTIVE_GAME("ACTIVE_GAME");

        public String code;

        NativeActivity(String code) {
            this.code = code;
        }
    }

    /** 业务打开方式 */
    public enum BusinessActive {
        /** 网页 */
        HTML,
        /** 去登录 */
        ACTIVE_LOGIN,
        /** 赚一点 */
        ACTIVE_PROFIT
    }

    /** 赚钱业务类型 */
    public enum BusinessType {
        /** 电商 */
        ESHOP,
        /** 生活缴费 */
        LIVE,
        /** 话费充值 */
        MOBILERECHARGE
    }

    /** 赚钱业务状态 */
    public enum BusinessStatus {
        /** 已开通 */
        OPENING,
        /** 已签约 */
        SIGNED
    }

    /** 记账收支方向 */
    public enum FilofaxMode {
        /** 收入 */
        IN,
        /** 支出 */
        OUT
    }

    /** 站点业绩类型 */
    public enum NodeAchieveType {
        /** 时点余额 */
        B,
        /** 开卡数 */
        C,
        /** 年日均 */
        Y,
        /** 月日均 */
        M
    }

    /** 消息类型 */
    public enum MsgType {
        /** 通知 */
        NOTIFY,
        /** 提醒 */
        ALARM,
        /** 文章 */
        ARTICLE,
        /** 登出 */
        OFFLINE,
        /** 每日一帖 */
        DAILY_TIP,
        /** 资讯 */
        NEWS,
        /** 红包 */
        REDPACK,
        /** 弹框 */
        DIALOG,
        /** 赠花 */
        PRESENTED_FLOWER,
        /** 打赏 */
        REWARD,
        /** 粉丝 */
        FANS,
        /** 粉丝小红点 */
        FANS_RED_TIP,
        /** 商户订单 */
        MERCHANT_ORDER,
        /** 批量语音 */
        BROADCAST,
        /** 商户扫码 */
        MERCHANT_PAY,
        /** 点赞主题 */
        PRAISE_SUBJECT,
        /** 评论主题 */
        COMMENT_SUBJECT,
        /** 转发主题 */
        FORWARD_SUBJECT,
        /** 关注 */
        FOLLOW,
        /** 点内容 */
        PRAISE_COMMENT,
        /** 回复主题 */
        REPLY_SUBJECT,
        /** 报到任务通知 */
        SIGN,
        /** 商品消息 */
        ESHOP
    }

    /** 资讯操作类型 */
    public enum MsgOperateType {
        /** 阅读 */
        READ,
        /** 点赞 */
        PRAISE,
        /** 踩 */
        TREAD,
        /** 分享 */
        SHARE
    }

    /** 推送消息状态 */
    public enum MsgPushStatus {
        /** 已收到 */
        RECEIVE,
        /** 已点击 */
        CLICK
    }

    /** 推送渠道 */
    public enum MsgPushType {
        JPUSH
    }

    /** 是否 */
    public enum YESNO {
        YES("Y"),
        NO("N");

        public String code;

        YESNO(String code) {
            this.code = code;
        }
    }

    /** 关注关系 */
    public enum RelationStatus {
        /** 已关注 */
        FOLLOW("FOLLOW"),
        /** 互相关注 */
        BOTH("BOTH"),
        /** 未关注 */
        UNFOLLOW("UNFOLLOW"),
        /** 对方关注了我 */
        FANS("FANS");

        public String code;

        RelationStatus(String code) {
            this.code = code;
        }
    }

    /** 活动任务类型 */
    public enum ActivityTaskType {
        /** 阅读资讯 */
        READ_NEWS,
        /** 分享资讯 */
        SHARE_NEWS,
        /** 分享收入 */
        SHARE_INCOME,
        /** 发布动态 */
        PUBLISH_ARTICLE,
        /** 评论动态 */
        COMMENT_ARTICLE,
        /** 点赞动态 */
        PRAISE_ARTICLE
    }
}
