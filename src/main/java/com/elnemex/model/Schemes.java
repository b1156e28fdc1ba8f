/*
 * Image and remark Strings exposed through getters only; nothing in the class assigns them.
 */
package com.elnemex.model;

public class Schemes {

    String fld_image;
    String fld_remark;


    public String getFld_image() {
        return fld_image;
    }

    public String getFld_remark() {
        return fld_remark;
    }
}
