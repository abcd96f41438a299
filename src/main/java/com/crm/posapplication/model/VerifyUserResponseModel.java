/*
 * Login reply read by Gson: a status message ("S" on success and "F" when refused, in the tests)
 * and a list of users whose id and name the login screen stores.
 */
package com.crm.posapplication.model;

import java.util.List;

public class VerifyUserResponseModel {

    private String statusMsg;
    private List<ListLoginBean> listLogin;

    public String getStatusMsg() {
        return statusMsg;
    }

    public List<ListLoginBean> getListLogin() {
        return listLogin;
    }

    public static class ListLoginBean {

        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
