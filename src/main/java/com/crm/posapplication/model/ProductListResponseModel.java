/*
 * Models a product list response whose getProductList array holds GetProductList entries with the
 * same scalar fields as the outer object. Each level has an empty constructor for reflective
 * mapping and an all-fields constructor for building instances in code. SerializedName pins each
 * JSON key, so fields can be renamed without changing the keys. The outer getProductList is a List
 * while the nested one is a single String, so nesting stops after one level.
 */
package com.crm.posapplication.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponseModel {


    /**
     * These fields are package-private, so classes in the model package can read them without the
     * getters.
     */
    @SerializedName("statusMsg")
    String statusMsg;
    @SerializedName("failMsg")
    String failMsg;
    @SerializedName("orgId")
    String orgId;
    @SerializedName("prodId")
    String prodId;
    @SerializedName("prodCode")
    String prodCode;
    @SerializedName("prodName")
    String prodName;
    /**
     * The field is named getProductList, so its accessors become getGetProductList and
     * setGetProductList; it is null when the key is absent.
     */
    @SerializedName("getProductList")
    List<GetProductList> getProductList;

    /**
     * Needed because declaring the all-fields constructor removes the implicit no-arg one.
     */
    public ProductListResponseModel() {
    }

    /**
     * Arguments are stored in their declared order, and the list is kept by reference, not copied.
     */
    public ProductListResponseModel(String statusMsg, String failMsg, String orgId, String prodId, String prodCode, String prodName, List<GetProductList> getProductList) {
        this.statusMsg = statusMsg;
        this.failMsg = failMsg;
        this.orgId = orgId;
        this.prodId = prodId;
        this.prodCode = prodCode;
        this.prodName = prodName;
        this.getProductList = getProductList;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProdId() {
        return prodId;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public List<GetProductList> getGetProductList() {
        return getProductList;
    }

    public void setGetProductList(List<GetProductList> getProductList) {
        this.getProductList = getProductList;
    }

    /**
     * Static, so each list element can be created without an enclosing ProductListResponseModel.
     */
    public static class GetProductList {

        @SerializedName("statusMsg")
        String statusMsg;
        @SerializedName("failMsg")
        String failMsg;
        @SerializedName("orgId")
        String orgId;
        @SerializedName("prodId")
        String prodId;
        @SerializedName("prodCode")
        String prodCode;
        @SerializedName("prodName")
        String prodName;
        /**
         * Same key as the outer list but typed String here, unlike the outer List, so entries do
         * not nest any further.
         */
        @SerializedName("getProductList")
        String getProductList;

        public GetProductList() {
        }

        /**
         * Parameter order matches the outer constructor, except that the last value is a String
         * instead of a list.
         */
        public GetProductList(String statusMsg, String failMsg, String orgId, String prodId, String prodCode, String prodName, String getProductList) {
            this.statusMsg = statusMsg;
            this.failMsg = failMsg;
            this.orgId = orgId;
            this.prodId = prodId;
            this.prodCode = prodCode;
            this.prodName = prodName;
            this.getProductList = getProductList;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
        }

        public String getFailMsg() {
            return failMsg;
        }

        public void setFailMsg(String failMsg) {
            this.failMsg = failMsg;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getProdId() {
            return prodId;
        }

        public void setProdId(String prodId) {
            this.prodId = prodId;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String  getGetProductList() {
            return getProductList;
        }

        public void setGetProductList(String getProductList) {
            this.getProductList = getProductList;
        }
    }

}
