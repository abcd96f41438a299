/*
 * Request body for sending a lot's bag weights: an outer object wrapping one bean under the key
 * sendBagWeight, which carries the login credentials, operator and lot ids, the totals and a list
 * of per-bag readings. Every value is a String. Gson names keys after the fields and writes them
 * in declaration order, as the body asserted in MainActivityTest shows, e.g. noOfBags "3.0" and
 * bagTypeId "1".
 */
package com.crm.posapplication.model;

import java.util.List;

public class SendBagWeightRequest {

    /**
     * The field name becomes the outer JSON key, so renaming it changes the wire format.
     */
    private SendBagWeightBean sendBagWeight;

    public void setSendBagWeight(SendBagWeightBean sendBagWeight) {
        this.sendBagWeight = sendBagWeight;
    }

    public static class SendBagWeightBean {

        private String orgId;
        private String oprId;
        private String loginId;
        private String password;
        private String lotId;
        private String grossWeight;
        private String netWeight;
        private String noOfBags;
        private String bagTypeId;
        /**
         * Per-bag rows; the totals above are separate fields, so nothing here keeps them in line
         * with the sum of these rows.
         */
        private List<BagsBean> bags;

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOprId(String oprId) {
            this.oprId = oprId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setLotId(String lotId) {
            this.lotId = lotId;
        }

        public void setGrossWeight(String grossWeight) {
            this.grossWeight = grossWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public void setNoOfBags(String noOfBags) {
            this.noOfBags = noOfBags;
        }

        public void setBagTypeId(String bagTypeId) {
            this.bagTypeId = bagTypeId;
        }

        public void setBags(List<BagsBean> bags) {
            this.bags = bags;
        }

        /**
         * One weighed bag; sequence orders it within the lot, and the net weight is sent as gross
         * minus tare, e.g. tare 0.5 and gross 25.68 give 25.18, though this class computes nothing
         * itself.
         */
        public static class BagsBean {

            private String bagTypeId;
            private String sequence;
            private String tareWeight;
            private String grossWeight;
            private String netWeight;

            public String getBagTypeId() {
                return bagTypeId;
            }

            public void setBagTypeId(String bagTypeId) {
                this.bagTypeId = bagTypeId;
            }

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public String getTareWeight() {
                return tareWeight;
            }

            public void setTareWeight(String tareWeight) {
                this.tareWeight = tareWeight;
            }

            public String getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(String grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }
        }
    }
}
