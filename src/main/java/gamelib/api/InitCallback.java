package gamelib.api;

/** 广告开关初始化回调 */
public interface InitCallback {
}
