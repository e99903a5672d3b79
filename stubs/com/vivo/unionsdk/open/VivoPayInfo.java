// Stand-in for the union SDK (login and pay; not the real one): pay request.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    private String cpOrderNumber;
    private String orderAmount;
    private String signature;

    public VivoPayInfo(String cpOrderNumber, String orderAmount, String productName, String productDesc,
            String appId, String uid, String signature) {
        this.cpOrderNumber = cpOrderNumber;
        this.orderAmount = orderAmount;
        this.signature = signature;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getSignature() {
        return signature;
    }
}
