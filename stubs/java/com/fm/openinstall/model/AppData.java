// Stand-in for OpenInstall's install data.
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    public AppData(String data) { this.data = data; }

    public String getData() { return data; }
}
