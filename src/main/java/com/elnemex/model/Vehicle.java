/*
 * Describes a vehicle or travel entry with its type, kilometre readings, allowance values, admin
 * rate, type ids and travelling type, all held as Strings. toString returns the vehicle type, so
 * text rendering of the object shows that type.
 */
package com.elnemex.model;

public class Vehicle {

    String fld_vehicle_type;
    /**
     * Only a getter exists for the combined opening/closing reading. The starting and closing
     * readings are separate fields with their own setters.
     */
    String fld_opening_closing_km;
    String fld_starting_km;
    String fld_closing_km;
    String fld_vehicle_da;
    String fld_vehicle_haltda;
    String travellingType;

    public String getFld_vehicle_rate_admin() {
        return fld_vehicle_rate_admin;
    }

    String fld_vehicle_rate_admin;

    public String getTravellingType() {
        return travellingType;
    }

    public void setTravellingType(String travellingType) {
        this.travellingType = travellingType;
    }

    /**
     * Has no getter or setter in this class.
     */
    String fld_vehicle;

    public String getFld_vehicle_da() {
        return fld_vehicle_da;
    }
    public void setFld_vehicle_da(String fld_vehicle_da) {
        this.fld_vehicle_da = fld_vehicle_da;
    }

    public String getFld_vehicle_haltda() {
        return fld_vehicle_haltda;
    }

    public void setFld_vehicle_haltda(String fld_vehicle_haltda) {
        this.fld_vehicle_haltda = fld_vehicle_haltda;
    }




    /**
     * Three separate type-id fields exist: fld_vehicle_type_id_admin and fld_vehicle_type_id are
     * read-only here, while vehicle_type_id has both accessors. Writing one never changes the
     * others.
     */
    public String getFld_vehicle_type_id_admin() {
        return fld_vehicle_type_id_admin;
    }

    String fld_vehicle_type_id_admin;

    public String getFld_vehicle_type_id() {
        return fld_vehicle_type_id;
    }

    String fld_vehicle_type_id;


    public String getFld_vehicle_type() {
        return fld_vehicle_type;
    }

    public String getFld_opening_closing_km() {
        return fld_opening_closing_km;
    }

    public String getFld_starting_km() {
        return fld_starting_km;
    }

    public String getFld_closing_km() {
        return fld_closing_km;
    }


    /**
     * Returns the type as stored, which can be null.
     */
    @Override
    public String toString() {
        return fld_vehicle_type;
    }

    public void setFld_closing_km(String fld_closing_km) {
        this.fld_closing_km = fld_closing_km;
    }

    public void setFld_starting_km(String fld_starting_km) {
        this.fld_starting_km = fld_starting_km;
    }



    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public void setVehicle_type_id(String vehicle_type_id) {
        this.vehicle_type_id = vehicle_type_id;
    }

    String vehicle_type_id;


}
