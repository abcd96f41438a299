/*
 * Carries an assaying response: a status message and sampleList, where each SampleList entry
 * describes one sample by commodity, lot, operator, organisation, product, quantity, unit and
 * recdDtTime. Every field is a String bound to its JSON key through SerializedName, so numeric and
 * date values arrive as text. Neither class takes constructor arguments; instances are filled
 * through setters or reflective mapping.
 */
package com.crm.posapplication.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SampleAssayingResponseModel {


    @SerializedName("statusMsg")
    String statusMsg;

    /**
     * Null when the key is absent; check it before iterating or reading its size.
     */
    @SerializedName("sampleList")
    List<SampleList> sampleList;


    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public List<SampleList> getSampleList() {
        return sampleList;
    }

    public void setSampleList(List<SampleList> sampleList) {
        this.sampleList = sampleList;
    }

    /**
     * Static, so list elements can be created without an enclosing response; it has only the
     * implicit no-arg constructor.
     */
    public static class SampleList{

        @SerializedName("commodityId")
        String commodityId;

        @SerializedName("lotCode")
        String lotCode;

        @SerializedName("lotId")
        String lotId;

        @SerializedName("oprId")
        String oprId;

        @SerializedName("orgId")
        String orgId;

        @SerializedName("prodName")
        String prodName;

        /**
         * Quantity is text, so arithmetic needs parsing, and parsing throws NumberFormatException
         * on a blank or non-numeric value.
         */
        @SerializedName("qty")
        String qty;

        /**
         * Kept as the raw string, so parse it only with the format the caller expects.
         */
        @SerializedName("recdDtTime")
        String recdDtTime;

        /**
         * The id is text, so compare ids with equals rather than ==.
         */
        @SerializedName("sampleId")
        String sampleId;

        @SerializedName("unitDesc")
        String unitDesc;

        @SerializedName("uom")
        String uom;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getLotCode() {
            return lotCode;
        }

        public void setLotCode(String lotCode) {
            this.lotCode = lotCode;
        }

        public String getLotId() {
            return lotId;
        }

        public void setLotId(String lotId) {
            this.lotId = lotId;
        }

        public String getOprId() {
            return oprId;
        }

        public void setOprId(String oprId) {
            this.oprId = oprId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getRecdDtTime() {
            return recdDtTime;
        }

        public void setRecdDtTime(String recdDtTime) {
            this.recdDtTime = recdDtTime;
        }

        public String getSampleId() {
            return sampleId;
        }

        public void setSampleId(String sampleId) {
            this.sampleId = sampleId;
        }

        public String getUnitDesc() {
            return unitDesc;
        }

        public void setUnitDesc(String unitDesc) {
            this.unitDesc = unitDesc;
        }

        public String getUom() {
            return uom;
        }

        public void setUom(String uom) {
            this.uom = uom;
        }
    }

    public SampleAssayingResponseModel() {
    }
}
