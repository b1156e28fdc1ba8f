package com.elnemex.model;

/**
 * Status choice of the order and dispatch filters: the code sent to the server and the label the
 * spinner shows.
 */
public class OrderListStatus {
    private int statusId;
    private String name;

    public OrderListStatus(int statusId, String name) {
        this.statusId = statusId;
        this.name = name;
    }

    public int getStatusId() {
        return statusId;
    }

    @Override
    public String toString() {
        return name;
    }
}
