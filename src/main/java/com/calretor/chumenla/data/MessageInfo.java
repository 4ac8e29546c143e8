/*
 * Plain holder for one message's id, type, parties, text, time string, unread marker, priority and
 * an extra string, filled field by field through setters.
 */
package com.calretor.chumenla.data;

public class MessageInfo {
    private int msgId;
    /**
     * msgType can be set but has no getter here, so it cannot be read back through this class.
     */
    private int msgType;
    private String sender;
    private String receiver;
    private String content;
    /**
     * time is kept as a raw string, with no parsing or formatting here.
     */
    private String time;
    /**
     * unread is an int rather than a boolean, and the class does not restrict its range.
     */
    private int unread;
    private int priority;
    private String extra;

    public int getMsgId() {
        return msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getUnread() {
        return unread;
    }

    public int getPriority() {
        return priority;
    }

    public String getExtra() {
        return extra;
    }
}
