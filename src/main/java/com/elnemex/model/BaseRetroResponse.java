/*
 * Read-only envelope holding a message, a status flag and a typed result. The primitive status
 * reads false when absent.
 */
package com.elnemex.model;

public class BaseRetroResponse<model> {
    private String message;
    private boolean status;
    private model result;

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }
    public model getResult() {
        return result;
    }
}
