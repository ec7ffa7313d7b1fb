/*
 * Sums file lengths under a path recursively; a path that listFiles cannot list, such as a plain
 * file, counts its own length.
 */
package com.valvivia.qpgame;

import java.io.File;

public class FileSize {
    public static long get(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += get(child.getPath());
        }
        return size;
    }
}
