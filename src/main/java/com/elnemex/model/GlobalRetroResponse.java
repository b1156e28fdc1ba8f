/*
 * Generic wrapper for a server reply: a success flag, a message, and a list of items of type model
 * read from the JSON key result.
 */
package com.elnemex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalRetroResponse<model> {
    boolean response;
    String message;
    @SerializedName("result")
    public ArrayList<model> modelArrayList;

    public String getMessage() {
        return message;
    }

    public boolean isResponse() {
        return response;
    }

    public ArrayList<model> getModelArrayList() {
        return modelArrayList;
    }
}
