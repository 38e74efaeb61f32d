/*
 * Both fields are final and set only in the constructor, so a message never changes after it is
 * built.
 */
package com.zenvetec.bbazziraaata5677.model;

/**
 * One chat message of the support screen: its text and who sent it ("user" or the bot).
 */
public class MessageModel {
    private final String message;
    private final String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }
}
