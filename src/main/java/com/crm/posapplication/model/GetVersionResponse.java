/*
 * Maps a version check response with capitalised keys, using SerializedName to bind each key to
 * its field. The nested DataBean carries the application's id, name, live version string and
 * creation date.
 */
package com.crm.posapplication.model;

import com.google.gson.annotations.SerializedName;

 public class GetVersionResponse {

    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private DataBean Data;
    /**
     * A primitive int, so an absent Status reads as 0 rather than null.
     */
    @SerializedName("Status")
    private int Status;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        @SerializedName("MobappId")
        private int MobappId;
        @SerializedName("ApplicationName")
        private String ApplicationName;
        /**
         * Kept as text, so any numeric version comparison has to parse it first.
         */
        @SerializedName("LiveAppVersion")
        private String LiveAppVersion;
        /**
         * The JSON key Created_Date maps to the field CreatedDate, so renaming the field does not
         * change the key.
         */
        @SerializedName("Created_Date")
        private String CreatedDate;

        public int getMobappId() {
            return MobappId;
        }

        public void setMobappId(int MobappId) {
            this.MobappId = MobappId;
        }

        public String getApplicationName() {
            return ApplicationName;
        }

        public void setApplicationName(String ApplicationName) {
            this.ApplicationName = ApplicationName;
        }

        public String getLiveAppVersion() {
            return LiveAppVersion;
        }

        public void setLiveAppVersion(String LiveAppVersion) {
            this.LiveAppVersion = LiveAppVersion;
        }

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }
    }
}
