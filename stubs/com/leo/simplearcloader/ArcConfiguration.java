package com.leo.simplearcloader;

import android.content.Context;

/**
 * Stand-in for the simplearcloader library's ArcConfiguration (not served by any registry):
 * the style and the text a SimpleArcDialog shows.
 */
public class ArcConfiguration {

    private SimpleArcLoader.STYLE loaderStyle = SimpleArcLoader.STYLE.SIMPLE_ARC;
    private String text = "";

    public ArcConfiguration(Context context) {
    }

    public void setLoaderStyle(SimpleArcLoader.STYLE style) {
        loaderStyle = style;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
