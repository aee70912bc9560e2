// 替身：代替厂商 com.mbap.util 工具库中的同名类，只交给 java.util.Base64 处理。
package com.mbap.util.security;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Base64Util implements ISecurity {

    /** Base64 解码为 UTF-8 文本，非 Base64 文本抛出 IllegalArgumentException */
    @Override
    public String decryption(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
