/*
 * Builds a machine code from the host name, OS name and architecture, and checks a Base64 serial
 * that decodes to machine code, start and end milliseconds against that code and the current time.
 */
package app.license;

import com.mbap.util.security.Base64Util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 本机机器码及序列号校验
 */
public class MachineInfo {

    /**
     * 机器码：主机名、操作系统名称和架构
     */
    public String getInfo() {
        try {
            return InetAddress.getLocalHost().getHostName() + "-" + System.getProperty("os.name") + "-" + System.getProperty("os.arch");
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 校验序列号，序列号解码后为 机器码,生效时间,失效时间（毫秒）
     *
     * @return -1 未到生效时间，2 已过期，1 机器码不符，0 通过
     */
    public int validate(String serial) {
        String[] parts = new Base64Util().decryption(serial).split(",");
        long now = System.currentTimeMillis();
        // Times are checked before the machine, so an expired serial for another host gives 2, not
        // 1.
        if (now < Long.parseLong(parts[1])) {
            return -1;
        }
        if (now > Long.parseLong(parts[2])) {
            return 2;
        }
        return parts[0].equals(getInfo()) ? 0 : 1;
    }
}
