// 替身：代替厂商 com.mbap.util 工具库中的同名类，只含被调用的成员。
package com.mbap.util.yaml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlUtil {

    /** 工作目录下 bootstrap.yml 的顶层配置项，文件或配置项不存在时返回 null */
    public static String getValue(String key) {
        Path file = Paths.get("bootstrap.yml");
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try (InputStream in = Files.newInputStream(file)) {
            Map<String, Object> map = new Yaml().load(in);
            Object value = map == null ? null : map.get(key);
            return value == null ? null : value.toString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
