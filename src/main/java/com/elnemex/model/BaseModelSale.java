/*
 * Generic response envelope carrying a message, a status, a totTarget summary and a typed result.
 * The result field has no annotation, so it is mapped from the key "result".
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseModelSale<model> {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("totTarget")
    @Expose
    private TotTarget totTarget;
    private model result;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public model getResult() {
        return result;
    }

    public void setResult(model result) {
        this.result = result;
    }


    public TotTarget getTotTarget() {
        return totTarget;
    }

    public void setTotTarget(TotTarget totTarget) {
        this.totTarget = totTarget;
    }


    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
