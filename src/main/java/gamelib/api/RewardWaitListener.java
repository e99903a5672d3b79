package gamelib.api;

/** 游戏等待的结果: 视频奖励与支付 */
public interface RewardWaitListener {
    /**
     * GameApi forwards results here; when no listener is set, they are only logged.
     */
    void onRewardAdsSuccess();

    void onRewardAdsFailed(String msg);

    void onPaySuccess(String item);
}
