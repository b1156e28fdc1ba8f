/*
 * Describes a product with a name, texts for technical details, application and compatibility,
 * contents, an int image, and String arrays for benefits, dosage and links. Three constructors
 * each fill a different subset of fields. Fields a constructor does not set stay null, or 0 for
 * the image.
 */
package com.elnemex.model;

public class Products {

    String product_name;
    String technical_details;
    String mode_of_application;
    String application;
    String compatibility;
    String contents;
    /**
     * The image is an int value stored exactly as passed to the constructor.
     */
    int image;
    String[] benefites;
    /**
     * Sets only the contents; the name, image and arrays stay at their defaults.
     */
    public Products(String contents) {
        this.contents=contents;
    }

    public String[] getBenefites() {
        return benefites;
    }
    public int getImage() {
        return image;
    }
    public String getProduct_name() {
        return product_name;
    }
    public String getTechnical_details() {
        return technical_details;
    }
    public String getMode_of_application() {
        return mode_of_application;
    }
    public String getApplication() {
        return application;
    }
    public String getCompatibility() {
        return compatibility;
    }
    /**
     * The dosage is set by the five-argument constructor but has no getter. The links have a
     * getter, but no constructor assigns them, so getYoutubelink returns null unless the field is
     * written directly.
     */
    String[] dosage;
    String[] youtubelink;



    /**
     * The benefits array is stored by reference, and getBenefites hands back that same array, so
     * edits through either side are shared.
     */
    public Products(int image, String product_name, String[] benefites) {
        this.image=image;
        this.product_name = product_name;
        this.benefites=benefites;
    }

    public Products(int image, String product_name,  String technical_details, String contents, String[] dosage) {
        this.image=image;
        this.product_name = product_name;
        this.technical_details = technical_details;
        this.contents=contents;
        this.dosage = dosage;
    }

    public String[] getYoutubelink() {
        return youtubelink;
    }
}
