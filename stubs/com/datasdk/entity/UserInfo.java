// Stand-in for the channel SDK's signed-in account: a sign-in service that is not rebuilt.
package com.datasdk.entity;

public class UserInfo {
    private String uid;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
