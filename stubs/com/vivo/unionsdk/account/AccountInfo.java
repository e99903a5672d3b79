// Stand-in for the union SDK (login and pay; not the real one): account values read from cookies.
package com.vivo.unionsdk.account;

public class AccountInfo {
    private String accountOpenid;
    private String openid;
    private String vivoToken;

    public AccountInfo(String accountOpenid, String openid, String vivoToken) {
        this.accountOpenid = accountOpenid;
        this.openid = openid;
        this.vivoToken = vivoToken;
    }

    public String getAccountOpenid() {
        return accountOpenid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getVivoToken() {
        return vivoToken;
    }
}
