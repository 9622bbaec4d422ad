package app.helper;

/**
 * Null-safe text for values read from the system or from links (channel and app key meta-data,
 * the device model, scheme URLs): null becomes "" and surrounding blanks are dropped.
 */
public abstract class TextFormatter {

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }

    public static String normalize(String text) {
        return format(text);
    }
}
