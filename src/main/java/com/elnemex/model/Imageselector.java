/*
 * Holder for one picked image: its URI string, file path, a check status kept as a String, and an
 * int position, all public and also reachable through getters and setters.
 */
package com.elnemex.model;

public class Imageselector {
    public String strImageUri;
    public String strImagepath;
    public String Checkstatus;

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int Position;

    public String getStrImageUri() {
        return strImageUri;
    }

    public void setStrImageUri(String strImageUri) {
        this.strImageUri = strImageUri;
    }

    public String getStrImagepath() {
        return strImagepath;
    }

    public void setStrImagepath(String strImagepath) {
        this.strImagepath = strImagepath;
    }

    public String getCheckstatus() {
        return Checkstatus;
    }

    public void setCheckstatus(String checkstatus) {
        Checkstatus = checkstatus;
    }

    /**
     * Stores the four values as given, with no checks; the status is free text, not a boolean.
     */
    public Imageselector(String strimageUri, String strimagepath, String status, int position) {
        this.strImageUri = strimageUri;
        this.strImagepath = strimagepath;
        this.Checkstatus = status;
        this.Position = position;
    }

    /**
     * Leaves every String null and Position at 0 until the setters run.
     */
    public Imageselector() {

    }

}
