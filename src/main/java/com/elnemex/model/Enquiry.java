package com.elnemex.model;

/**
 * One enquiry of the user as addEnquiry answers it; dates are dd-MM-yyyy strings.
 */
public class Enquiry {
    String fld_name;
    String fld_mobile_no;
    String fld_enquiry_type;
    String fld_follow_up_date;
    String fld_remark;
    String fld_date;

    public String getFld_name() {
        return fld_name;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public String getFld_enquiry_type() {
        return fld_enquiry_type;
    }

    public String getFld_follow_up_date() {
        return fld_follow_up_date;
    }

    public String getFld_remark() {
        return fld_remark;
    }

    public String getFld_date() {
        return fld_date;
    }
}
