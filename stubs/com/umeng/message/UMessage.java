package com.umeng.message;

/** Stand-in for the Umeng push SDK's message: its title and text. */
public class UMessage {

    public String title;
    public String text;
}
