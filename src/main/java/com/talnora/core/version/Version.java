/*
 * Holds the current version number as a public compile-time String constant.
 */
package com.talnora.core.version;

public class Version {

    /**
     * 当前版本号
     */
    public static final String VERSION = "6.0.7";
}
