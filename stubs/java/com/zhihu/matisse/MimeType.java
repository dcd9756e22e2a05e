/*
 * Stand-in for Matisse (com.zhihu.matisse), the media picker, which no registry serves: the members
 * the older shell calls. It hands the choice to the system picker of the chosen media type.
 */
package com.zhihu.matisse;

import java.util.Collections;
import java.util.Set;

public enum MimeType {
    MP4("video/*");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    public static Set<MimeType> ofVideo() {
        return Collections.singleton(MP4);
    }
}
