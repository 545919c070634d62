package com.mirerex.zzht.utils;

/**
 * 文字工具
 */
public class TextUtil {

    /**
     * 判断一个 char 是否是 emoji 的一部分：UTF-16 代理对（绝大多数 emoji）、杂项技术符号、
     * 杂项符号与装饰符号、箭头符号区，以及变体选择符和零宽连接符。中文、字母、常用标点返回 false。
     */
    public static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c)
                || (c >= 0x2300 && c <= 0x23FF)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0xFE0F
                || c == 0x200D;
    }
}
