package com.mirerex.zzht.utils;

import java.util.UUID;

/**
 * 生成不带 "-" 的 32 位 uuid
 */
public class UUIDGenerator {

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
