/*
 * Wraps one private SharedPreferences file with a typed getter and setter per key for user, APMC,
 * lot and bag details. The constructor opens the file and a single Editor that every setter
 * reuses. Each setter puts one key and calls apply(), so later reads see the value at once while
 * the disk write finishes in the background. Getters fall back to an empty string, false, 0 or
 * 0.0f, so an unset key cannot be told apart from a stored empty or zero value.
 */
package com.crm.posapplication.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    /**
     * Every key lives in this one file, so clear() removes all of them together.
     */
    private static final String PREF_NAME = "pref_crm";
    private static final String USER_EXIST = "USER_EXIST";
    private static final String USER_ID = "USER_ID";
    private static final String LOGIN_ID = "LOGIN_ID";
    private static final String APMC_ID = "APMC_ID";
    private static final String APMC_NAME = "APMC_NAME";
    private static final String PASSWORD = "PASSWORD";
    private static final String USER_NAME = "USER_NAME";
    private static final String BAGTYPE_ID = "BAGTYPE_ID";
    private static final String LOT_ID = "LOT_ID";
    private static final String LOT_CODE = "LOT_CODE";
    private static final String COMMODITY_NAME = "COMMODITY_NAME";
    private static final String FARMER_NAME = "FARMER_NAME";
    private static final String CA_NAME = "CA_NAME";
    private static final String TRADER_NAME = "TRADER_NAME";
    private static final String TRADER_ID = "TRADER_ID";
    /**
     * NO_BAGS is kept as a float and NO_BAGS_BAGSELECTION as a String. Reading a key with a getter
     * of another type makes SharedPreferences throw ClassCastException.
     */
    private static final String NO_BAGS = "NO_BAGS";
    private static final String NO_BAGS_BAGSELECTION = "NO_BAGS_BAGSELECTION";


    private SharedPreferences pref;
    /**
     * Created once in the constructor and shared by every setter and by clear().
     */
    private SharedPreferences.Editor editor;

    private Context mContext;


    /**
     * getSharedPreferences hands back one shared instance per file name within the process, so
     * separate PrefManager objects see each other's writes.
     */
    public PrefManager(Context mContext) {
        this.mContext = mContext;
        pref = this.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }



    /**
     * Unlike getNoBags, this count is kept as text; an empty string means nothing was stored.
     */
    public String getNoBagsBagselection() {
        return pref.getString(NO_BAGS_BAGSELECTION,"");
    }

    public void setNoBagsBagselection(String noBagsBagselection) {
        editor.putString(NO_BAGS_BAGSELECTION, noBagsBagselection);
        editor.apply();
    }


    /**
     * Returns false when the key has never been written or after clear().
     */
    public Boolean getUserExist() {
        return pref.getBoolean(USER_EXIST,false);
    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException.
     */
    public void setUserExist(Boolean userExist) {
        editor.putBoolean(USER_EXIST, userExist);
        editor.apply();
    }

    public String getUserId() {
        return pref.getString(USER_ID,"");
    }

    public void setUserId(String userId) {
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public String getLoginId() {
        return pref.getString(LOGIN_ID,"");
    }

    public void setLoginId(String loginId) {
        editor.putString(LOGIN_ID, loginId);
        editor.apply();
    }

    /**
     * Returns 0 when no APMC has been stored, so a stored id of 0 looks the same as an unset one.
     */
    public int getApmcId() {
        return pref.getInt(APMC_ID,0);
    }

    public void setApmcId(int apmcId) {
        editor.putInt(APMC_ID, apmcId);
        editor.apply();
    }

    public String getApmcName() {
        return pref.getString(APMC_NAME,"");
    }

    public void setApmcName(String apmcName) {
        editor.putString(APMC_NAME,apmcName);
        editor.apply();
    }

    public String getPassword() {
        return pref.getString(PASSWORD,"");
    }

    public void setPassword(String password) {
        editor.putString(PASSWORD,password);
        editor.apply();
    }
    public String getUserName() {
        return pref.getString(USER_NAME,"");
    }

    public void setUserName(String username) {
        editor.putString(USER_NAME,username);
        editor.apply();
    }

    public String getBagtypeId() {
        return pref.getString(BAGTYPE_ID,"");
    }

    public void setBagtypeId(String bagtypeId) {
        editor.putString(BAGTYPE_ID,bagtypeId);
        editor.apply();
    }

    public String getLotId() {
        return pref.getString(LOT_ID,"");
    }

    public void setLotId(String lotId) {
        editor.putString(LOT_ID,lotId);
        editor.apply();
    }
    /**
     * Removes every key in the file. commit() writes synchronously on the calling thread, unlike
     * the setters' apply(), and its boolean result is ignored.
     */
    public void clear(){
        editor.clear();
        editor.commit();
    }

    public String getLotCode() {
        return pref.getString(LOT_CODE,"");
    }

    public void setLotCode(String lotCode) {
        editor.putString(LOT_CODE, lotCode);
        editor.apply();
    }

    public String getCommodityName() {
        return pref.getString(COMMODITY_NAME,"");
    }

    public void setCommodityName(String commodityName) {
        editor.putString(COMMODITY_NAME, commodityName);
        editor.apply();
    }

    public String getFarmerName() {
        return pref.getString(FARMER_NAME,"");
    }

    public void setFarmerName(String farmerName) {
        editor.putString(FARMER_NAME, farmerName);
        editor.apply();
    }

    public String getTraderName() {
        return pref.getString(TRADER_NAME,"");
    }

    public void setTraderName(String traderName) {
        editor.putString(TRADER_NAME, traderName);
        editor.apply();
    }

    public String getTraderId() {
        return pref.getString(TRADER_ID,"");
    }

    public void setTraderId(String traderId) {
        editor.putString(TRADER_ID, traderId);
        editor.apply();
    }



    /**
     * The count comes back as a float, for example 3.0f, so integer use needs a conversion; 0.0f
     * is also what an unset key returns.
     */
    public float getNoBags() {
        return pref.getFloat(NO_BAGS,0.0f);
    }

    public void setNoBags(float noBags) {
        editor.putFloat(NO_BAGS, noBags);
        editor.apply();
    }



}
