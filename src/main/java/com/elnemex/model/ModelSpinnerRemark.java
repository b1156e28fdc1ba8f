/*
 * Remark id and name pair; toString returns the name, so the name is what gets displayed while the
 * id is read with getFld_remark_id. Both values can be replaced through setters.
 */
package com.elnemex.model;

public class ModelSpinnerRemark {
    private String fld_remark_id, fld_remark_name;

    public ModelSpinnerRemark(String p_id, String name) {
        this.fld_remark_id = p_id;
        this.fld_remark_name = name;
    }

    public String getFld_remark_id() {
        return fld_remark_id;
    }

    public void setFld_remark_id(String fld_remark_id) {
        this.fld_remark_id = fld_remark_id;
    }

    public String getFld_remark_name() {
        return fld_remark_name;
    }

    public void setFld_remark_name(String fld_remark_name) {
        this.fld_remark_name = fld_remark_name;
    }

    @Override
    public String toString() {
        return fld_remark_name;
    }
}
