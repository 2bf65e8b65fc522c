/*
 * The server's reply envelope: {status, msg, code, result}, as ApiClient.getResponseModal reads it.
 */
package com.app.EdugorillaTest1.Modals;

public class Response {
    /**
     * status and code are primitives, so a reply that lacks them reads as false and 0.
     */
    private boolean status;
    private String msg;
    private int code;
    /**
     * result stays null when the reply has none. Callers must check it before reading its data or
     * user.
     */
    private Result result;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
