package com.rd.animation.type;

/**
 * Stand-in for pageindicatorview's AnimationType (not served by any registry).
 */
public enum AnimationType {
    NONE, SCALE
}
