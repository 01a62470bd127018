package com.nurmemet.readbook.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the readbook library's FileUtil (not served): reads a text file.
 */
public class FileUtil {

    /** The file's content as UTF-8; an empty string when it cannot be read (or path is null). */
    public static String read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | NullPointerException e) {
            return "";
        }
    }
}
