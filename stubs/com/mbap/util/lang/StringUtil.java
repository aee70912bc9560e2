// 替身：代替厂商 com.mbap.util 工具库中的同名类，只含被调用的成员。
package com.mbap.util.lang;

public class StringUtil {

    /** null 或空串 */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** null、空串或只含空白 */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
