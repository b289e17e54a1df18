/*
 * Serializable chat-message bean for a voice clip: the constructor passes fixed layout and display
 * types plus the caller's direction and cacheMsg to MsgBean, then stores the clip's duration and
 * file path, both of which stay mutable through the setters.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

import java.io.Serializable;

public class Recorder extends MsgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public Recorder(float voiceTime, String filePath, Direction direction, String cacheMsg) {
        super(LayoutType.PHOTO, DisplayType.VOICE, direction, cacheMsg);
        this.voiceTime = voiceTime;
        this.filePath = filePath;
    }

    private float voiceTime;

    private String filePath;

    public float getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(float voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Math.round on a float rounds half up to an int, so 2.5f gives 3, 2.49f gives 2 and -2.5f
     * gives -2.
     */
    public int getTimeForInteger() {
        return Math.round(voiceTime);

    }


}
