package com.ali.zw.jupiter.message;

/**
 * A change of a container page's state (type "url": the page's current address), posted for the
 * debug tool.
 */
public class JupiterState {
    public String type;
    public Object value;
}
