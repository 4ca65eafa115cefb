/*
 * Getter-only holder of the status object's code, message and token; having no setters, it gets
 * its values from deserialization.
 */
package com.torsarex.app.frameworklib.net.data;

/** 服务器回复中的 "status" 对象 */
public class ResultStatus {
    private int code;
    private String msg;
    private String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
