package com.crm.posapplication.model;

/**
 * One row of the weight table: serial number, gross weight and net weight (the quantity).
 */
public class NumberOfWeightsModel {

    private String serialNumber;
    private String grossWeight;
    private String quantity;

    public NumberOfWeightsModel(String serialNumber, String grossWeight, String quantity) {
        this.serialNumber = serialNumber;
        this.grossWeight = grossWeight;
        this.quantity = quantity;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
