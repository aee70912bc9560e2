/*
 * Prints the verify() result code, then each command-line argument with what decrypt() returns for
 * it.
 */
package app.license;

/**
 * 示例：校验本机证书，再解密每个参数
 */
public class Example {
    public static void main(String[] args) {
        LicenseChecker checker = new LicenseChecker();
        System.out.println("verify: " + checker.verify());
        for (String text : args) {
            System.out.println("decrypt(" + text + "): " + checker.decrypt(text));
        }
    }
}
