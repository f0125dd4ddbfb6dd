package com.lanrevan.data;

/**
 * Result codes of the carrier SDK. The 6xx codes are those the billing server sends as a status.
 */
public class ResultCodes {
    public static final int SUCCESS = 200;
    public static final int ERROR = 500;
    public static final int ERROR_CODE = 501;
    public static final int LAYOUT_ERROR = 502;
    public static final int FAILED = 601;
    public static final int REJECTED = 602;
    public static final int CANCELLED = 603;
    public static final int BLOCKED = 604;
    public static final int PENDING = 605;
    public static final int PROCESSING = 606;
    public static final int EXPIRED = 607;
    public static final int LIMITED = 608;
}
