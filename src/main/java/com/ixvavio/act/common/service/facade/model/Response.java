package com.ixvavio.act.common.service.facade.model;

import java.io.Serializable;

/**
 * The act service's answer: the result, or an error code and message when it failed.
 */
public class Response<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 是否成功 */
    private boolean success;
    /** 错误码 */
    private String code;
    /** 错误信息 */
    private String message;
    /** 结果 */
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
