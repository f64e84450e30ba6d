package com.obsatro.online.sdk.map.style.expression;

/**
 * A section of a formatted text: its text with an optional font scale and text font. Native code
 * reads the sections when a FormattedText is created.
 */
public final class FormattedTextSection {

    private final String text;
    /**
     * Boxed so that null can stand for no font scale, which a primitive double cannot hold.
     */
    private final Double fontScale;
    private final String textFont;

    /**
     * @param text text of the section
     * @param fontScale font scale of the section, may be null
     * @param textFont font of the section, may be null
     *
     * @return FormattedTextSection
     */
    public static FormattedTextSection create(String text, Double fontScale, String textFont) {
        // No checks are made: a null text, scale or font is stored as given.
        return new FormattedTextSection(text, fontScale, textFont);
    }

    private FormattedTextSection(String text, Double fontScale, String textFont) {
        this.text = text;
        this.fontScale = fontScale;
        this.textFont = textFont;
    }

    public String getText() {
        return text;
    }

    public Double getFontScale() {
        return fontScale;
    }

    public String getTextFont() {
        return textFont;
    }
}
