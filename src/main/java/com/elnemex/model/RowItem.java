/*
 * Mutable holder for an image id, a product name and a description, each with a getter and setter.
 * Only the implicit no-argument constructor exists, so fields start at 0 or null.
 */
package com.elnemex.model;

public class RowItem {

    public void setImageId(int imageId) {
        ImageId = imageId;
    }

    public int getImageId() {

        return ImageId;
    }
    /**
     * The fields start with capitals, which is why the setters can assign them without this: the
     * parameter names differ in case.
     */
    int ImageId;
    String Product_Name;

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public void setProduct_Description(String product_Description) {
        Product_Description = product_Description;
    }

    String Product_Description;

    public String getProduct_Name() {
        return Product_Name;
    }

    public String getProduct_Description() {
        return Product_Description;
    }

}
