/*
 * Read-only response shape for lot details: a status message plus a list of per-lot records, each
 * holding lot, commodity, bag count, vehicle, farmer, CA, trader and rate values. There are no
 * setters or constructors, so the fields can only be filled by reflection-based deserialization
 * such as the Gson converter. Every value, including counts and the rate, stays a String, so
 * callers must parse numbers themselves.
 */
package com.crm.posapplication.model;

import java.util.List;

public class GetLotDetailsResponseModel {

    private String statusMsg;
    /**
     * The field name is the JSON key matched by Gson's default naming, which is why the getter
     * reads getGetListofLotDtl; the list stays null when the key is absent from the reply.
     */
    private List<GetListofLotDtlBean> getListofLotDtl;

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<GetListofLotDtlBean> getGetListofLotDtl() {
        return getListofLotDtl;
    }

    public static class GetListofLotDtlBean {

        private String lotId;
        private String lotCode;
        private String commodityId;
        private String commodityName;
        private String noOfBags;
        private String commodityType;
        private String vehicleNo;
        private String vehicleType;
        private String vehicleDesc;
        private String farmerId;
        private String farmerName;
        private String caId;
        private String caName;
        private String traderId;
        private String traderName;
        /**
         * Kept as text, so an empty or non-numeric rate only shows up when a caller parses it.
         */
        private String lotRate;

        public String getLotId() {
            return lotId;
        }

        public String getLotCode() {
            return lotCode;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getNoOfBags() {
            return noOfBags;
        }

        public String getCommodityType() {
            return commodityType;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleDesc() {
            return vehicleDesc;
        }

        public String getFarmerId() {
            return farmerId;
        }

        public String getFarmerName() {
            return farmerName;
        }

        public String getCaId() {
            return caId;
        }

        public String getCaName() {
            return caName;
        }

        public String getTraderId() {
            return traderId;
        }

        public String getTraderName() {
            return traderName;
        }

        public String getLotRate() {
            return lotRate;
        }
    }
}
