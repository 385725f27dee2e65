/*
 * Holds a sign reply: the outer code, id and resultStatus plus a nested result with its own Code
 * and Message.
 */
package com.ixvavio.app.data.bean.pojo;

public class MyGoodsSignBean {

    private int code;
    private int id;
    private ResultBean result;
    private int resultStatus;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public ResultBean getResult() {
        return result;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * Its Code is separate from the outer code, so the two are read independently and may differ.
     */
    public static class ResultBean {

        /**
         * Field names start with capitals; setCode and setMessage assign to them, and their
         * lower-case parameters differ only in case.
         */
        private int Code;
        private String Message;

        public int getCode() {
            return Code;
        }

        public String getMessage() {
            return Message;
        }

        public void setCode(int code) {
            Code = code;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
