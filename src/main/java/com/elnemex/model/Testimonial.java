/*
 * Describes one testimonial: id, image, farmer name and address, description, video link, creation
 * date and type. All are Strings with getters only and no constructor or setters, so each stays
 * null unless its field is assigned directly.
 */
package com.elnemex.model;

public class Testimonial {

    String fld_testimonial_id;
    String fld_testimonial_img;
    String fld_farmer_name;
    String fld_farmer_address;
    String fld_testimonial_desc;

    public String getFld_link_for_video() {
        return fld_link_for_video;
    }

    String fld_link_for_video;
    /**
     * The creation date is kept as plain text; nothing here parses or validates it.
     */
    String fld_created_date;
    String fld_type;


    public String getFld_created_date() {
        return fld_created_date;
    }

    public String getFld_type() {
        return fld_type;
    }

    public String getFld_testimonial_id() {
        return fld_testimonial_id;
    }


    public String getFld_testimonial_img() {
        return fld_testimonial_img;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_farmer_address() {
        return fld_farmer_address;
    }

    public String getFld_testimonial_desc() {
        return fld_testimonial_desc;
    }
}
