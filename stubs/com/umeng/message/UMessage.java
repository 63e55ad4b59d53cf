package com.umeng.message;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng push SDK's message: title, text, the custom body and the extra pairs. */
public class UMessage {

    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra = new HashMap<String, String>();
}
