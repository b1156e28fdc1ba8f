/*
 * Read-only record of one leave entry: id, from and to dates, leave type, remark and status, all
 * Strings with getters and no setters or constructor.
 */
package com.elnemex.model;

public class Leave {
    String fld_leave_id;
    String fld_from_date;
    String fld_to_date;
    String fld_leave_type;
    String fld_remark;
    String fld_status;

    public String getFld_leave_id() {
        return fld_leave_id;
    }

    public String getFld_from_date() {
        return fld_from_date;
    }

    public String getFld_to_date() {
        return fld_to_date;
    }

    public String getFld_leave_type() {
        return fld_leave_type;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_status() {
        return fld_status;
    }
}
