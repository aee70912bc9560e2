/*
 * Reads a product serial number once, at construction, and checks it against the current machine
 * on demand. The serial is taken from an environment variable named after an MD5 of the machine
 * info, then from its upper-case form, then from the YAML key productSerialNumber. verify passes
 * that serial to MachineInfo.validate and turns the outcome into a LicenseResult code. Each
 * non-success path also logs the machine code and the expected variable name. decrypt is a
 * separate helper that decodes text through the ISecurity field.
 */
package app.license;

import com.mbap.util.lang.StringUtil;
import com.mbap.util.security.Base64Util;
import com.mbap.util.security.ISecurity;
import com.mbap.util.security.MD5Util;
import com.mbap.util.yaml.YamlUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 证书序列号的读取方式：
 * 1、环境变量，变量名为 lic_ 加机器码的md5值(也兼容大写变量名)
 * 2、配置项productSerialNumber
 */
public class LicenseChecker {
    /**
     * Set only in the constructor and may stay blank or null if none of the three sources supplies
     * a value.
     */
    private String serialNumber;
    /**
     * Used only to decode the encoded log messages in verify; the security field below serves
     * decrypt.
     */
    private final Base64Util base64Util = new Base64Util();
    private final Logger logger = LoggerFactory.getLogger("MybatisLogger");
    private ISecurity security = new Base64Util();

    public LicenseChecker() {
        //1、环境变量要以lic开头，以机器码md5值结尾
        String envName = "lic_" + MD5Util.getCrypt(new MachineInfo().getInfo());
        serialNumber = System.getenv(envName);
        //兼容大写转换
        if(StringUtil.isBlank(serialNumber)) {
            // Retried in upper case because some environments store variable names that way.
            serialNumber = System.getenv(envName.toUpperCase());
        }
        //2、若环境变量中没有序列号,则读取配置文件中的序列号
        if (StringUtil.isBlank(serialNumber)) {
            // Reached only when both environment lookups returned blank.
            serialNumber = YamlUtil.getValue("productSerialNumber");
        }
    }

    private String getSerialNumber() {
        return serialNumber;
    }

    /**
     * <p>执行证书校验</p>
     *
     * @return 校验结果编码
     */
    public Integer verify() {
        MachineInfo machineInfo = new MachineInfo();
        String serial = getSerialNumber();
        // All messages are decoded on every call, before the serial is checked, so a decoding
        // failure here escapes the try block below.
        String message1 = this.base64Util.decryption("5pyq5Y+R546w5bqP5YiX5Y+3");
        String message2 = this.base64Util.decryption("5peg5pWI5bqP5YiX5Y+3");
        String message3 = this.base64Util.decryption("6K+V55So5pyf5bey57uT5p2f");
        String message4 = this.base64Util.decryption("6K+36K6/6Zeu57O757uf5rOo5YaM6aG16Z2iLOS+neeFp+ezu+e7n+aPkOekuui/m+ihjOezu+e7n+azqOWGjOOAguS6jOasoeW8gOWPkeS6uuWRmOmcgOaJi+WKqOWwhuS6p+WTgeW6j+WIl+WPt+Whq+WFpeW3peS9nOWMuumXtGJvb3RzdHJhcC55bWzmlofku7bkuK0=");
        String message5 = this.base64Util.decryption("57O757uf5pyq5rOo5YaM");
        String message6 = this.base64Util.decryption("57O757uf5pe25pWI5byC5bi4");
        String message7 = this.base64Util.decryption("5pys5py65rOo5YaM56CB5Li6");
        String message8 = this.base64Util.decryption("546v5aKD5Y+Y6YeP5Lit6YWN572u");

        // 检测产品序列号
        try {

            // An empty serial returns NOTFIND without calling validate.
            if (StringUtil.isEmpty(serial)) {
                logger.info(message1);
                logger.info(message4);
                logger.info(message7 + new MachineInfo().getInfo());
                // Logs the lower-case variable name the constructor looks for first, so the user
                // can see which variable to set.
                logger.info(message8 + ":lic_" + MD5Util.getCrypt(new MachineInfo().getInfo()));
                return LicenseResult.NOTFIND.getCode();
            }
            // 开始验证
            int result = machineInfo.validate(serial);
            if (result == 1) {
                logger.info(message5);
                logger.info(message4);
                logger.info(message7 + new MachineInfo().getInfo());
                logger.info(message8 + ":lic_" + MD5Util.getCrypt(new MachineInfo().getInfo()));
                return LicenseResult.MATCH.getCode();
            } else if (result == 2) {
                logger.info(message3);
                logger.info(message4);
                logger.info(message7 + new MachineInfo().getInfo());
                logger.info(message8 + ":lic_" + MD5Util.getCrypt(new MachineInfo().getInfo()));
                return LicenseResult.TIMEOUT.getCode();
            } else if (result < 0) {
                logger.info(message6);
                logger.info(message4);
                logger.info(message7 + new MachineInfo().getInfo());
                logger.info(message8 + ":lic_" + MD5Util.getCrypt(new MachineInfo().getInfo()));
                return LicenseResult.TIMEEXCEPTION.getCode();
            } else if (result != 0) {
                return LicenseResult.SUCCESS.getCode();
            }
            return LicenseResult.SUCCESS.getCode();
        } catch (Exception e) {
            // Any exception from validation or the logging calls is logged with its stack trace
            // and reported as EXCETPION.
            logger.error("", e);
            logger.info(message2);
            logger.info(message4);
            logger.info(message7 + new MachineInfo().getInfo());
            logger.info(message8 + ":lic_" + MD5Util.getCrypt(new MachineInfo().getInfo()));
            return LicenseResult.EXCETPION.getCode();
        }
    }

    /**
     * 解密文本，失败时返回null
     *
     * @param text 密文
     * @return 明文
     */
    public String decrypt(String text) {
        try {
            // Returns the decoded text, or null after logging if decoding throws.
            return security.decryption(text);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

}
