// Stand-in for ToolsFinal's cn.finalteam.toolsfinal.StringUtils (library not served):
// only the member the app calls.
package cn.finalteam.toolsfinal;

public class StringUtils {

    /** True when the string is null, empty or only whitespace. */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
