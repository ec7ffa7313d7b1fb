/*
 * Saves a URL on a new thread into the download folder under app files, named after the last
 * segment of the connection's URL path. While copying, it sends callFunName(callbackID,percent) to
 * the script engine on the GL thread whenever the whole percentage changes, then reports the saved
 * path, or an empty one on failure, to AppActivity.DownloadFileResult there too. init must set the
 * activity first.
 */
package com.valvivia.qpgame;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    private static Cocos2dxActivity activity;

    public static void init(Cocos2dxActivity act) {
        activity = act;
    }

    public static void download(int callbackID, String url, String callFunName) {
        new Thread(() -> {
            String path = "";
            try {
                URLConnection connection = new URL(url).openConnection();
                long length = connection.getContentLengthLong();
                File dir = new File(activity.getFilesDir(), "download");
                dir.mkdirs();
                File file = new File(dir, new File(connection.getURL().getPath()).getName());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long percent = -1;
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                        done += count;
                        // Skipped when the length is unknown; for a 50000-byte body read 8192
                        // bytes at a time, the first report is 16, and each later report follows a
                        // change in the whole percent.
                        if (length > 0 && done * 100 / length != percent) {
                            percent = done * 100 / length;
                            String script = callFunName + "(" + callbackID + "," + percent + ")";
                            activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
                        }
                    }
                }
                path = file.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // path is reassigned, so this effectively final copy is what the lambda captures.
            String result = path;
            activity.runOnGLThread(() -> AppActivity.DownloadFileResult(url, result));
        }).start();
    }

    public static void delete(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child.getPath());
            }
        }
        file.delete();
    }
}
