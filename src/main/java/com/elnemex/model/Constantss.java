/*
 * Shared constants: three enquiry-type labels, integer codes for selection and order targets,
 * date-picker types and string keys.
 */
package com.elnemex.model;

public class Constantss {

    public static class ENQUIRY_TYPE {
        public static String Cold = "Cold";
        public static String Warm = "Warm";
        public static String Hot = "Hot";
    }


    public static class SelectionType {
        /**
         * DEALER and FARMER take the same values, 1 and 2, in both SelectionType and OrderFor.
         */
        public static int DEALER = 1;
        public static int FARMER = 2;
        public static int ENQUIRY = 3;
    }

    public static class OrderFor {
        public static int DEALER = 1;
        public static int FARMER = 2;
    }


    public static final int TYPE_FROM_DATE = 1;
    public static final int TYPE_TO_DATE = 2;
    public static final String KEY_TYPE = "type";
    public static final String KEY_ENQUIRY_ID = "enquiryId";
    public static final String KEY_IS_PREV_FOLLOWUPS = "isPrevFollowups";

}
