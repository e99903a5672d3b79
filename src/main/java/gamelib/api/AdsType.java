package gamelib.api;

public enum AdsType {
    /**
     * GameApi.initAd preloads Inter and Vedio, then shows Banner.
     */
    Inter, Banner, Vedio, Native
}
