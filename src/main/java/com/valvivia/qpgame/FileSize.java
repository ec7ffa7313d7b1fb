package com.valvivia.qpgame;

import java.io.File;

public class b_2 {
    public static long a(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += a(child.getPath());
        }
        return size;
    }
}
