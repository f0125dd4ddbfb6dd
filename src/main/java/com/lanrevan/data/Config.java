package com.lanrevan.data;

public class Config {
    /**
     * How SMS are sent: 0 MTK, 1 PhoneFactory/MultiSim, 2 TelephonyManager.getDefault, 3 MSim,
     * 5 single SIM, 6 two SIMs on API 21+.
     */
    public static int MOBILE_PHONE_TYPE = 5;
}
