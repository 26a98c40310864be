/*
 * Reads one property from a properties file on disk and returns its trimmed value. The file is
 * opened and parsed again on every call, and the stream is closed by try-with-resources. A null
 * key or path, a missing key, or any IOException all give null.
 */
package com.alvenix.utils.encryption.tool;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 输入一个properties的key,得到其val
 * 如:  Content_validate_url		Content_validate_url = https://www.alipay.com/validateShate.json
 * e.g: Content_validate_url-->https://www.alipay.com/validateShate.json
 */
public final class PropertyUtils {

    private PropertyUtils() {

    }

    /**
     * 根据输入propertis文件路径及key，得到相关的值
     * @param filePath 文件路径
     * @param key the key
     * @return the val
     */
    public static String getValueByKey(String filePath, String key) {
        // Both null checks run before the file is opened, so null input never touches the disk.
        if (key == null) {
            return null;
        }
        if (filePath == null) {
            return null;
        }
        String val = null;
        try (BufferedInputStream is = new BufferedInputStream(new FileInputStream(new File(filePath)))) {
            Properties prop = new Properties();
            prop.load(is);
            String raw = prop.getProperty(key);
            // Surrounding spaces are trimmed, so "k = v " yields "v".
            val = raw == null ? null : raw.trim();
        } catch (IOException e) {
            // After a read failure val is still null, so callers cannot tell it apart from a
            // missing key.
            e.printStackTrace();
        }
        return val;
    }
}
