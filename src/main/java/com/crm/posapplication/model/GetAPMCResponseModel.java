/*
 * Holds a response whose listApmc entries are the rows, and the spinner adapter shows each
 * ListApmcBean's adoum_oprname as its label. The outer scalar fields are typed Object while the
 * nested bean has the same names as Strings, so values read at the outer level need a cast or
 * toString. Both classes are Serializable, so the whole response can travel in a Bundle or Intent
 * extra.
 */
package com.crm.posapplication.model;

import java.io.Serializable;
import java.util.List;

public class GetAPMCResponseModel implements Serializable {

    private String statusMsg;
    private Object adoum_opr_id;
    private Object adoum_oprcd;
    private Object adoum_oprname;
    private Object adoum_oprnameEn;
    /**
     * Null until set, since nothing here initialises it, so callers must check for null before
     * iterating.
     */
    private List<ListApmcBean> listApmc;

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public Object getAdoum_opr_id() {
        return adoum_opr_id;
    }

    public void setAdoum_opr_id(Object adoum_opr_id) {
        this.adoum_opr_id = adoum_opr_id;
    }

    public Object getAdoum_oprcd() {
        return adoum_oprcd;
    }

    public void setAdoum_oprcd(Object adoum_oprcd) {
        this.adoum_oprcd = adoum_oprcd;
    }

    public Object getAdoum_oprname() {
        return adoum_oprname;
    }

    public void setAdoum_oprname(Object adoum_oprname) {
        this.adoum_oprname = adoum_oprname;
    }

    public Object getAdoum_oprnameEn() {
        return adoum_oprnameEn;
    }

    public void setAdoum_oprnameEn(Object adoum_oprnameEn) {
        this.adoum_oprnameEn = adoum_oprnameEn;
    }

    public List<ListApmcBean> getListApmc() {
        return listApmc;
    }

    public void setListApmc(List<ListApmcBean> listApmc) {
        this.listApmc = listApmc;
    }

    /**
     * Must also be Serializable: writing the outer object serializes each list element, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class ListApmcBean implements Serializable{

        private String adoum_opr_id;
        private String adoum_oprcd;
        private String adoum_oprname;
        private String adoum_oprnameEn;
        private Object listApmc;
        private Object statusMsg;

        /**
         * Fills only the id and name and leaves adoum_oprcd, adoum_oprnameEn, listApmc and
         * statusMsg null. This is the only declared constructor, so the class has no no-arg
         * constructor.
         */
        public ListApmcBean(String adoum_opr_id, String adoum_oprname) {
            this.adoum_opr_id = adoum_opr_id;
            this.adoum_oprname = adoum_oprname;
        }

        public Object getStatusMsg() {
            return statusMsg;
        }

        public void setStatusMsg(Object statusMsg) {
            this.statusMsg = statusMsg;
        }

        public String getAdoum_opr_id() {
            return adoum_opr_id;
        }

        public void setAdoum_opr_id(String adoum_opr_id) {
            this.adoum_opr_id = adoum_opr_id;
        }

        public String getAdoum_oprcd() {
            return adoum_oprcd;
        }

        public void setAdoum_oprcd(String adoum_oprcd) {
            this.adoum_oprcd = adoum_oprcd;
        }

        public String getAdoum_oprname() {
            return adoum_oprname;
        }

        public void setAdoum_oprname(String adoum_oprname) {
            this.adoum_oprname = adoum_oprname;
        }

        public String getAdoum_oprnameEn() {
            return adoum_oprnameEn;
        }

        public void setAdoum_oprnameEn(String adoum_oprnameEn) {
            this.adoum_oprnameEn = adoum_oprnameEn;
        }

        public Object getListApmc() {
            return listApmc;
        }

        public void setListApmc(Object listApmc) {
            this.listApmc = listApmc;
        }
    }
}
