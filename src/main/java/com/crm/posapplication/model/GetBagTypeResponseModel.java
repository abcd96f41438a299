/*
 * Holds a bag type response whose listBagType entries feed the spinner adapter, which shows each
 * entry's bagTypeDesc. Unlike the APMC model it does not implement Serializable, so it cannot go
 * into a Bundle as a Serializable extra.
 */
package com.crm.posapplication.model;

import java.util.List;

public class GetBagTypeResponseModel {

    private String statusMsg;
    /**
     * The outer scalar fields are typed Object, so callers must cast or call toString before use.
     */
    private Object bagTypeId;
    private Object bagTypeDesc;
    private Object bagQuantity;
    private Object bagUomId;
    private Object failMsg;
    /**
     * Null until set; check it before iterating.
     */
    private List<ListBagTypeBean> listBagType;

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public Object getBagTypeId() {
        return bagTypeId;
    }

    public void setBagTypeId(Object bagTypeId) {
        this.bagTypeId = bagTypeId;
    }

    public Object getBagTypeDesc() {
        return bagTypeDesc;
    }

    public void setBagTypeDesc(Object bagTypeDesc) {
        this.bagTypeDesc = bagTypeDesc;
    }

    public Object getBagQuantity() {
        return bagQuantity;
    }

    public void setBagQuantity(Object bagQuantity) {
        this.bagQuantity = bagQuantity;
    }

    public Object getBagUomId() {
        return bagUomId;
    }

    public void setBagUomId(Object bagUomId) {
        this.bagUomId = bagUomId;
    }

    public Object getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(Object failMsg) {
        this.failMsg = failMsg;
    }

    public List<ListBagTypeBean> getListBagType() {
        return listBagType;
    }

    public void setListBagType(List<ListBagTypeBean> listBagType) {
        this.listBagType = listBagType;
    }

    /**
     * Uses the implicit no-arg constructor, and both fields stay null until set; a null
     * description is formatted by the adapter as the text null.
     */
    public static class ListBagTypeBean {

        private String bagTypeId;
        private String bagTypeDesc;

        public String getBagTypeId() {
            return bagTypeId;
        }

        public void setBagTypeId(String bagTypeId) {
            this.bagTypeId = bagTypeId;
        }

        public String getBagTypeDesc() {
            return bagTypeDesc;
        }

        public void setBagTypeDesc(String bagTypeDesc) {
            this.bagTypeDesc = bagTypeDesc;
        }
    }
}
