/*
 * Holds a payment reply: the outer code, id and resultStatus, plus one result record made of the
 * fRpli fields, timestamps, a deletion flag and a sign status. Each value is stored and returned
 * unchanged, with no parsing or checks, so unset strings read null and unset numbers read 0.
 */
package com.ixvavio.app.data.bean.pojo;

public class PayResultBean {

    /**
     * These outer fields are separate from anything inside result and default to 0.
     */
    private int code;
    private int id;
    private int resultStatus;

    /**
     * Null until setResult runs, so check it before reading its fields.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public ResultBean getResult() {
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * createDate, updateDate, fRpliDate and fRpliDistridate are longs; nothing here turns them
         * into a date type.
         */
        private long createDate;
        /**
         * The amount is an int, so it holds whole numbers only, with no fraction.
         */
        private int fRpliAmount;
        /**
         * Ids, bill number, site details and status are strings, so they keep leading zeros and
         * are compared as text.
         */
        private String fRpliApplyid;
        private long fRpliDate;
        private String fRpliDepartid;
        private long fRpliDistridate;
        private String fRpliFbillno;
        /**
         * Of the fRpli names ending in id, only fRpliFid is numeric, so it defaults to 0 rather
         * than null.
         */
        private int fRpliFid;
        private String fRpliIspayid;
        private String fRpliIssignid;
        private String fRpliPurunitid;
        private String fRpliSitename;
        private String fRpliSiteno;
        private String fRpliStatusid;
        /**
         * isDeleted and signStatus are strings, so a deletion or sign check is a text comparison.
         */
        private String isDeleted;
        private String signStatus;
        private long updateDate;

        public long getCreateDate() {
            return createDate;
        }

        /**
         * Accessor names capitalise the F, so getFRpliAmount reads the field fRpliAmount.
         */
        public int getFRpliAmount() {
            return fRpliAmount;
        }

        public String getFRpliApplyid() {
            return fRpliApplyid;
        }

        public long getFRpliDate() {
            return fRpliDate;
        }

        public String getFRpliDepartid() {
            return fRpliDepartid;
        }

        public long getFRpliDistridate() {
            return fRpliDistridate;
        }

        public String getFRpliFbillno() {
            return fRpliFbillno;
        }

        public int getFRpliFid() {
            return fRpliFid;
        }

        public String getFRpliIspayid() {
            return fRpliIspayid;
        }

        public String getFRpliIssignid() {
            return fRpliIssignid;
        }

        public String getFRpliPurunitid() {
            return fRpliPurunitid;
        }

        public String getFRpliSitename() {
            return fRpliSitename;
        }

        public String getFRpliSiteno() {
            return fRpliSiteno;
        }

        public String getFRpliStatusid() {
            return fRpliStatusid;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public String getSignStatus() {
            return signStatus;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        /**
         * Setters overwrite without validation; a negative amount or date is stored as given.
         */
        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setFRpliAmount(int fRpliAmount) {
            this.fRpliAmount = fRpliAmount;
        }

        public void setFRpliApplyid(String fRpliApplyid) {
            this.fRpliApplyid = fRpliApplyid;
        }

        public void setFRpliDate(long fRpliDate) {
            this.fRpliDate = fRpliDate;
        }

        public void setFRpliDepartid(String fRpliDepartid) {
            this.fRpliDepartid = fRpliDepartid;
        }

        public void setFRpliDistridate(long fRpliDistridate) {
            this.fRpliDistridate = fRpliDistridate;
        }

        public void setFRpliFbillno(String fRpliFbillno) {
            this.fRpliFbillno = fRpliFbillno;
        }

        public void setFRpliFid(int fRpliFid) {
            this.fRpliFid = fRpliFid;
        }

        public void setFRpliIspayid(String fRpliIspayid) {
            this.fRpliIspayid = fRpliIspayid;
        }

        public void setFRpliIssignid(String fRpliIssignid) {
            this.fRpliIssignid = fRpliIssignid;
        }

        public void setFRpliPurunitid(String fRpliPurunitid) {
            this.fRpliPurunitid = fRpliPurunitid;
        }

        public void setFRpliSitename(String fRpliSitename) {
            this.fRpliSitename = fRpliSitename;
        }

        public void setFRpliSiteno(String fRpliSiteno) {
            this.fRpliSiteno = fRpliSiteno;
        }

        public void setFRpliStatusid(String fRpliStatusid) {
            this.fRpliStatusid = fRpliStatusid;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setSignStatus(String signStatus) {
            this.signStatus = signStatus;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }
    }
}
