/*
 * Holds a static array of 35 emoticon names in a fixed order.
 */
package com.mirerex.zzht.utils.imutils;

public class EmoticonUtil {

    /**
     * Each token includes its square brackets as part of the string, e.g. "[微笑]".
     */
    public static String[] emoticonData = {"[惊讶]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]",
            "[睡]", "[大哭]", "[尴尬]",
            "[发怒]", "[调皮]", "[龇牙]", "[微笑]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]", "[可爱]",
            "[白眼]", "[傲慢]", "[饿]",
            "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[大兵]", "[奋斗]", "[咒骂]", "[疑问]", "[嘘]", "[晕]"};

}
