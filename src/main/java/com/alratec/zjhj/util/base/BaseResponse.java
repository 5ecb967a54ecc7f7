/*
 * Plain bean that the answer maps into. request compares status with 200 and sets responseName
 * locally, which BaseViewModel.error prints.
 */
package com.alratec.zjhj.util.base;

/** Common part of every API answer; subclasses add their data field. */
public class BaseResponse {
    private int status;
    private String message;
    private String responseName;

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }

    public String getResponseName() { return responseName; }

    public void setResponseName(String responseName) { this.responseName = responseName; }
}
