/*
 * Reads a file fully into memory and returns its bytes as one Base64 string.
 */
package com.alvenix.utils.common;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

public class Base64Utils {
    /** The file's bytes as Base64 text (pictures sent to the server). */
    public static String encodeFile(String path) throws Exception {
        // The whole file is buffered in memory before encoding, so very large files cost their
        // full size in heap.
        FileInputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The finally block closes the stream even when a read throws.
            in.close();
        }
        // NO_WRAP keeps the output on one line, without the line breaks the default flag inserts.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
