/*
 * Mutable record of one gallery item: id, path, title, type and description, each a String with a
 * plain getter and setter. No constructor sets anything, so all five fields start null until a
 * setter or a direct field write fills them.
 */
package com.elnemex.model;

public class Gallery {
    String fld_gallery_id;
    String fld_gallery_path;
    String fld_gallery_title;

    public String getFld_gallery_type() {
        return fld_gallery_type;
    }

    public void setFld_gallery_type(String fld_gallery_type) {
        this.fld_gallery_type = fld_gallery_type;
    }

    /**
     * Type and description are held exactly as given, with no checks on their values.
     */
    String fld_gallery_type;

    public String getFld_gallery_description() {
        return fld_gallery_description;
    }

    public void setFld_gallery_description(String fld_gallery_description) {
        this.fld_gallery_description = fld_gallery_description;
    }

    String fld_gallery_description;

    public void setFld_gallery_id(String fld_gallery_id) {
        this.fld_gallery_id = fld_gallery_id;
    }

    public void setFld_gallery_path(String fld_gallery_path) {
        this.fld_gallery_path = fld_gallery_path;
    }

    public void setFld_gallery_title(String fld_gallery_title) {
        this.fld_gallery_title = fld_gallery_title;
    }

    public String getFld_gallery_id() {
        return fld_gallery_id;
    }

    public String getFld_gallery_path() {
        return fld_gallery_path;
    }

    public String getFld_gallery_title() {
        return fld_gallery_title;
    }
}
