/*
 * Numeric codes for a license check result, 0 to 5; tests compare verify() results with getCode().
 */
package app.license;

/**
 * 证书校验结果编码
 */
public enum LicenseResult {
    SUCCESS(0),
    NOTFIND(1),
    MATCH(2),
    TIMEOUT(3),
    TIMEEXCEPTION(4),
    EXCETPION(5);

    private final Integer code;

    LicenseResult(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
