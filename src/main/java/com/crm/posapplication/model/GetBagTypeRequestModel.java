/*
 * Request body holding one operator id, written under the JSON key oprId; an id that is never set
 * is sent as 0.
 */
package com.crm.posapplication.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetBagTypeRequestModel implements Serializable {

    @SerializedName("oprId")
    private int oprId;

    public int getOprId() {
        return oprId;
    }

    public void setOprId(int oprId) {
        this.oprId = oprId;
    }
}
