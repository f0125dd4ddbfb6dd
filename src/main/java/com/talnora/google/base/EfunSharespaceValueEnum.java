package com.talnora.google.base;

/**
 * 本地缓存的取值类型
 */
public enum EfunSharespaceValueEnum {
    TYPE_DEFAULT("default");

    private final String currentType;

    EfunSharespaceValueEnum(String currentType) {
        this.currentType = currentType;
    }

    public String getCurrentType() {
        return currentType;
    }
}
