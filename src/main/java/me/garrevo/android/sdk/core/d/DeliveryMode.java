package me.garrevo.android.sdk.core.d;

public enum DeliveryMode {

    DIRECT("0"),

    MARKET("1"),

    ALL("2");

    /**
     * code assigned to delivery mode
     */
    private String code;

    /**
     * set {@code code}
     * @param code delivery mode code
     */
    DeliveryMode(String code) {
        this.code = code;
    }

    /**
     * find enum DeliveryMode from String code, if not found default is {@code DeliveryMode.ALL}
     * @param code delivery mode code
     * @return founded DeliveryMode
     */
    public static DeliveryMode fromCode(String code) {
        switch (code){
            case "0":
                return DIRECT;
            case "1" :
                return MARKET;
            default:
                return ALL;
        }
    }

    /**
     * @return returns delivery mode code
     */
    public String getCode() {
        return code;
    }
}
