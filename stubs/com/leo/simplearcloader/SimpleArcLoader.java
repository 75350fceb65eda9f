package com.leo.simplearcloader;

/**
 * Stand-in for the simplearcloader library (not served by any registry): the loader styles.
 */
public class SimpleArcLoader {

    public enum STYLE {
        SIMPLE_ARC
    }
}
