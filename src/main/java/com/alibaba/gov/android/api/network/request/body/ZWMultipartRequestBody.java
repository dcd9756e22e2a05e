/*
 * Collects plain fields in a HashMap and files as Part entries in a list, both handed out live by
 * their getters; body() returns only the fields, so files are reachable only through
 * getFileParts().
 */
package com.alibaba.gov.android.api.network.request.body;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Form fields and files sent as multipart/form-data.
 */
public class ZWMultipartRequestBody extends ZWRequestBody {
    /**
     * A HashMap keeps no field order, and a repeated key overwrites the earlier value.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();
    /**
     * File parts keep the order they were added, and the same key may appear more than once.
     */
    private final List<Part> mFileParts = new ArrayList<>();

    public void addParams(String key, Object value) {
        mParams.put(key, value);
    }

    public void addFile(String key, String mediaType, File file) {
        mFileParts.add(new Part(key, mediaType, file));
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public List<Part> getFileParts() {
        return mFileParts;
    }

    @Override
    public String mediaType() {
        return "multipart/form-data";
    }

    @Override
    public Object body() {
        return mParams;
    }

    /**
     * One file part, fixed at construction: its form key, its media type string and the file.
     */
    public static class Part {
        private final String key;
        private final String mediaType;
        private final File file;

        public Part(String key, String mediaType, File file) {
            this.key = key;
            this.mediaType = mediaType;
            this.file = file;
        }

        public String getKey() {
            return key;
        }

        public String getMediaType() {
            return mediaType;
        }

        public File getFile() {
            return file;
        }
    }
}
