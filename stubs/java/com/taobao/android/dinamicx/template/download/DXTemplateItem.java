package com.taobao.android.dinamicx.template.download;

/** Stand-in for the DinamicX renderer, which no registry serves: only the members the project calls. It renders no template (a renderer is not rebuilt); it keeps what is registered with it. */
public class DXTemplateItem {
    public String name;
    public long version;
    public String templateUrl;
    public boolean isPreset;

    public int getFileVersion() {
        return 0;
    }
}
