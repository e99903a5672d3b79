package gamelib.api;

/** 渠道 SDK: 支付、退出与广告开关 */
public interface ISdkApi {
    boolean sdkApiNeedBuy();

    void sdkApiDoPay(String point, String payname);

    void sdkApiHandleOrderDrop();

    /**
     * VivoMainActivity ignores this return value on back press.
     */
    boolean sdkApiOnGameExit();

    int sdkApiInitSwitch();

    int sdkApiGetCode();
}
