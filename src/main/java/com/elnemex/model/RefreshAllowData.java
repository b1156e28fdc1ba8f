/*
 * Wraps a single int that Gson maps from the key fld_screen_refresh_mobile.
 */
package com.elnemex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefreshAllowData {

        /**
         * When the key is absent the int keeps its default of 0, which cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("fld_screen_refresh_mobile")
        @Expose
        private int fld_screen_refresh_mobile;

        public int getFld_screen_refresh_mobile() {
            return fld_screen_refresh_mobile;
        }

        public void setFld_screen_refresh_mobile(int fld_screen_refresh_mobile) {
            this.fld_screen_refresh_mobile = fld_screen_refresh_mobile;
        }

}
