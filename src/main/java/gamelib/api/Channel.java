package gamelib.api;

public enum Channel {
    /**
     * getKeycode returns "vivo" for this constant.
     */
    Vivo("vivo");

    private final String keycode;

    Channel(String keycode) {
        this.keycode = keycode;
    }

    public String getKeycode() {
        return keycode;
    }
}
