/*
 * A finished note or text box as the whiteboard engine draws it: text, box (content coordinates),
 * padding, measured text size, line count and style.
 */
package com.belrozo.annotate.render;

/**
 * A plain mutable holder: each setter stores its argument as given, with no check against the
 * other fields.
 */
public class AnnotateTextData {
    /**
     * May be null; getTextShortArr treats null as empty text.
     */
    private String text;
    private int padding;
    private int posX;
    private int posY;
    private int width;
    private int height;
    private int textWidth;
    private int textHeight;
    private int textAlignment;
    private int fontSize;
    /**
     * Stored on its own; nothing here keeps it equal to the length of text.
     */
    private int textLength;
    /**
     * Colours are packed ints; toString prints them in hex without padding, for example 0xFFFF0000
     * gives "ffff0000" and 0 gives "0".
     */
    private int textColor;
    private int lineCount;
    private boolean bold;
    private boolean italic;
    private boolean underLine;
    private int bgColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        this.posX = posX;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        this.posY = posY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getTextLength() {
        return textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * The text as UTF-16 code units, the form the engine takes it in.
     */
    public short[] getTextShortArr() {
        // Null text yields an empty array.
        String value = text == null ? "" : text;
        short[] result = new short[value.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = (short) value.charAt(i);
        }
        return result;
    }

    @Override
    public String toString() {
        // Null text prints as "null"; the position, box size and measured text size are each
        // printed as pairs.
        return "AnnotateTextData{text=" + text + ", pos=" + posX + "," + posY + ", size=" + width + "x" + height
                + ", padding=" + padding + ", textSize=" + textWidth + "x" + textHeight + ", lines=" + lineCount
                + ", length=" + textLength + ", align=" + textAlignment + ", fontSize=" + fontSize
                + ", textColor=" + Integer.toHexString(textColor) + ", bgColor=" + Integer.toHexString(bgColor)
                + ", bold=" + bold + ", italic=" + italic + ", underLine=" + underLine + "}";
    }
}
