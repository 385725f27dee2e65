/*
 * Models a goods reply: code, id and resultStatus around a list of goods records. Each record
 * carries its own totals, use, sign status and three lists of line items, for refunds, item prices
 * and device swaps. Every class is plain fields with matching getters and setters, so the nesting
 * follows the shape of the data and nothing is computed or validated here. A reader goes from
 * MyGoodsBean to result, then into each ResultBean's lists; any list or string not set stays null,
 * so callers check before iterating.
 */
package com.ixvavio.app.data.bean.pojo;

import java.util.List;

public class MyGoodsBean {

    /**
     * These numbers default to 0 when absent; nothing here checks them before result is read.
     */
    private int code;
    private int id;
    private int resultStatus;

    /*ResultBean 商品*/
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean; null if
     * never set.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One goods record. Its totals are stored as given and are not derived from the item lists, so
     * goodsTotalCount need not equal the sum of the detail goodsCount values.
     */
    public static class ResultBean {
        private String goodsDate;
        /**
         * goodsNumber and goodsDate are kept as strings; no date parsing or number format is
         * enforced.
         */
        private String goodsNumber;

        private int goodsTotalCount;
        /**
         * Prices use double, so a sum like 0.1 + 0.2 comes out as 0.30000000000000004; round
         * before showing or comparing them.
         */
        private double goodsTotalPrice;

        private String goodsUse;
        private String goodsUseType;
        /**
         * Counts and prices come in new-device and old-device pairs, each stored independently of
         * the device-swap list below.
         */
        private int newDeviceTotalCount;

        private double newDeviceTotalPrice;
        private int oldDeviceTotalCount;
        private double oldDeviceTotalPrice;
        /**
         * signStatus is a string, so any state test is a text comparison, not a number check.
         */
        private String signStatus;
        /*MyGoodsDepositRefundListBean 退款*/
        private List<MyGoodsDepositRefundListBean> myGoodsDepositRefundList;
        /*MyGoodsDetailVoListBean 物品价格*/
        private List<MyGoodsDetailVoListBean> myGoodsDetailVoList;
        /*MyGoodsRepdeviceVoListBean 换机变更*/
        private List<MyGoodsRepdeviceVoListBean> myGoodsRepdeviceVoList;

        public String getGoodsDate() {
            return goodsDate;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public int getGoodsTotalCount() {
            return goodsTotalCount;
        }

        public double getGoodsTotalPrice() {
            return goodsTotalPrice;
        }

        public String getGoodsUse() {
            return goodsUse;
        }

        public String getGoodsUseType() {
            return goodsUseType;
        }

        public int getNewDeviceTotalCount() {
            return newDeviceTotalCount;
        }

        public double getNewDeviceTotalPrice() {
            return newDeviceTotalPrice;
        }

        public int getOldDeviceTotalCount() {
            return oldDeviceTotalCount;
        }

        public double getOldDeviceTotalPrice() {
            return oldDeviceTotalPrice;
        }

        public String getSignStatus() {
            return signStatus;
        }

        /**
         * The three list getters hand back the stored references, each null unless set, which is
         * different from an empty list.
         */
        public List<MyGoodsDepositRefundListBean> getMyGoodsDepositRefundList() {
            return myGoodsDepositRefundList;
        }

        public List<MyGoodsDetailVoListBean> getMyGoodsDetailVoList() {
            return myGoodsDetailVoList;
        }

        public List<MyGoodsRepdeviceVoListBean> getMyGoodsRepdeviceVoList() {
            return myGoodsRepdeviceVoList;
        }

        public void setGoodsDate(String goodsDate) {
            this.goodsDate = goodsDate;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setGoodsTotalCount(int goodsTotalCount) {
            this.goodsTotalCount = goodsTotalCount;
        }

        public void setGoodsTotalPrice(double goodsTotalPrice) {
            this.goodsTotalPrice = goodsTotalPrice;
        }

        public void setGoodsUse(String goodsUse) {
            this.goodsUse = goodsUse;
        }

        public void setGoodsUseType(String goodsUseType) {
            this.goodsUseType = goodsUseType;
        }

        public void setNewDeviceTotalCount(int newDeviceTotalCount) {
            this.newDeviceTotalCount = newDeviceTotalCount;
        }

        public void setNewDeviceTotalPrice(double newDeviceTotalPrice) {
            this.newDeviceTotalPrice = newDeviceTotalPrice;
        }

        public void setOldDeviceTotalCount(int oldDeviceTotalCount) {
            this.oldDeviceTotalCount = oldDeviceTotalCount;
        }

        public void setOldDeviceTotalPrice(double oldDeviceTotalPrice) {
            this.oldDeviceTotalPrice = oldDeviceTotalPrice;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        /**
         * Setters keep the passed list as is, so later edits to that list are seen through this
         * record.
         */
        public void setMyGoodsDepositRefundList(List<MyGoodsDepositRefundListBean> myGoodsDepositRefundList) {
            this.myGoodsDepositRefundList = myGoodsDepositRefundList;
        }

        public void setMyGoodsDetailVoList(List<MyGoodsDetailVoListBean> myGoodsDetailVoList) {
            this.myGoodsDetailVoList = myGoodsDetailVoList;
        }

        public void setMyGoodsRepdeviceVoList(List<MyGoodsRepdeviceVoListBean> myGoodsRepdeviceVoList) {
            this.myGoodsRepdeviceVoList = myGoodsRepdeviceVoList;
        }

        /**
         * One refund line: a named item, how many of it, and a rePay amount.
         */
        public static class MyGoodsDepositRefundListBean {
            private int goodsCount;
            private String goodsName;
            /**
             * rePay is an int, unlike the double prices elsewhere, so it holds whole numbers only;
             * 12.5 cannot be stored.
             */
            private int rePay;

            public int getGoodsCount() {
                return goodsCount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getRePay() {
                return rePay;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setRePay(int rePay) {
                this.rePay = rePay;
            }
        }

        /**
         * One priced item with count, name, price and unit; no line total is kept, so a caller
         * multiplies, e.g. 3 at 2.5 gives 7.5.
         */
        public static class MyGoodsDetailVoListBean {
            private int goodsCount;
            private String goodsName;
            private double goodsPrice;
            private String goodsUnit;

            public int getGoodsCount() {
                return goodsCount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public double getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }
        }

        /**
         * One device swap: old and new device names and prices, with one shared count and unit.
         */
        public static class MyGoodsRepdeviceVoListBean {
            private int goodsCount;
            private String goodsUnit;
            private String newDeviceName;
            /**
             * Any price difference is left to the caller; e.g. new 300.0 minus old 120.0 gives
             * 180.0, which is not stored here.
             */
            private double newDevicePrice;
            private String oldDeviceName;
            private double oldDevicePrice;

            public int getGoodsCount() {
                return goodsCount;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getNewDeviceName() {
                return newDeviceName;
            }

            public double getNewDevicePrice() {
                return newDevicePrice;
            }

            public String getOldDeviceName() {
                return oldDeviceName;
            }

            public double getOldDevicePrice() {
                return oldDevicePrice;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public void setNewDeviceName(String newDeviceName) {
                this.newDeviceName = newDeviceName;
            }

            public void setNewDevicePrice(double newDevicePrice) {
                this.newDevicePrice = newDevicePrice;
            }

            public void setOldDeviceName(String oldDeviceName) {
                this.oldDeviceName = oldDeviceName;
            }

            public void setOldDevicePrice(double oldDevicePrice) {
                this.oldDevicePrice = oldDevicePrice;
            }
        }
    }
}
