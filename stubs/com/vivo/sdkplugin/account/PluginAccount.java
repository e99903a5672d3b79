// Stand-in for the union SDK plugin (not the real one): plugin account values.
package com.vivo.sdkplugin.account;

public class PluginAccount {
    private String phone;
    private String openId;
    private String openToken;
    private String vivoToken;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public String getOpenToken() {
        return openToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public String getVivoToken() {
        return vivoToken;
    }
}
