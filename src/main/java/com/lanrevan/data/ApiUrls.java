package com.lanrevan.data;

/**
 * Pages of the carrier's billing server, under the host that Client.init reads from the resource
 * setting lanrevanUrl.
 */
public class ApiUrls {
    private static String host = "";
    private static final String[] PAGES = {"lanrevan_config", "lanrevan_otp_request", "lanrevan_otp_submit", "lanrevan_charge"};

    public static void setHost(String url) {
        host = url;
    }

    /**
     * 0 configuration, 1 request a verification code, 2 submit it, 3 charge a card, wallet or
     * offline payment.
     */
    public static String getUrl(int page) {
        return host + PAGES[page];
    }

    /**
     * The payment channels for the given language.
     */
    public static String getUrl(String lan) {
        return host + "lanrevan_channel?lan=" + lan;
    }

    public static String getPaymentQueryUrl() {
        return host + "lanrevan_query";
    }

    public static String getMsisdnUrl() {
        return host + "lanrevan_msisdn";
    }

    public static String getTransactionStatusUrl() {
        return host + "lanrevan_status";
    }

    public static String getReportUrl() {
        return host + "lanrevan_report";
    }
}
