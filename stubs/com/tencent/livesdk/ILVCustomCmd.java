/* Stand-in for Tencent ILVLive's ILVCustomCmd (the SDK is not served). */
package com.tencent.livesdk;

/**
 * A custom command sent to a live room: its kind, destination group, command number and text.
 */
public class ILVCustomCmd {
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;
    private String destId;
    private String text;
    private int cmd;

    public ILVCustomCmd() {
    }

    public ILVCustomCmd(ILVText.ILVTextType type, String destId, String text, int cmd) {
        this.type = type;
        this.destId = destId;
        this.text = text;
        this.cmd = cmd;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getText() {
        return text;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
