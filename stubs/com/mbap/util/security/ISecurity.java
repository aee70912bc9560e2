// 替身：代替厂商 com.mbap.util 工具库中的同名接口，只含被调用的成员。
package com.mbap.util.security;

public interface ISecurity {

    /** 解密文本，失败时抛出异常 */
    String decryption(String text);
}
