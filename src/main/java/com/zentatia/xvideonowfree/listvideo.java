/*
 * Holds a single video id string, set in the constructor and read back through the getter.
 */
package com.zentatia.xvideonowfree;

public class listvideo {
    String Video_id;

    public listvideo(String video_id) {
        this.Video_id = video_id;
    }

    public String getVideo_id() {
        return Video_id;
    }


}
