/*
 * EventBus payload carrying a single string, plus the constants that senders post and receivers
 * compare with equals. Because matching is by content, a new message built from the same constant
 * matches, which MainActivity's repost of SHOULD_EXIT_ALBUM relies on.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

public class EventBusMessage {
    public static final String START_GLOBAL_HEART_BEAT = "start_global_heart_beat";
    public static final String START_ALBUM_HEART_BEAT = "start_album_heart_beat";
    public static final String SHOULD_EXIT_ALBUM = "ShouldExitAlbum";

    public static final String IS_NOT_RECORDING = "IS_NOT_RECORDING";
    public static final String IS_RECORDING = "IS_RECORDING";
    public static final String BACKGROUND = "Background";
    public static final String REPLAY = "Replay";
    public static final String FOREGROUND = "foreground";

    private String message;

    public EventBusMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
