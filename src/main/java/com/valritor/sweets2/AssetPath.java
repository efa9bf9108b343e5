/*
 * Parses JSON text into values and writes values back as JSON, using a recursive-descent reader.
 * parse shares a one-element int array as a cursor that every helper advances in place. readValue
 * looks at the first non-space character and picks the object, array, string, literal or number
 * branch, recursing for nested values. parse then demands that only whitespace remains. Malformed
 * input is reported through AppConstants.error with the cursor position. toJson walks values the
 * other way through write and writeString.
 */
package com.valritor.sweets2;

import java.util.Map;

/**
 * JSON text to values and back: objects are JsonObject, arrays ConfigArray, numbers Integer (when
 * whole and in range) or Double, and strings, booleans and null as they are.
 */
abstract class AssetPath {
    static boolean loaded;
    static int loadCount;
    static boolean enabled;
    static boolean allowed;

    public static Object parse(String text) {
        // The cursor is an array so that the helpers can move it for their caller.
        int[] at = new int[]{0};
        Object value = readValue(text, at);
        skipSpace(text, at);
        // For "1 2", readValue stops at 1, skipSpace moves the cursor to 2, and 2 ≠ 3 raises an
        // error.
        if (at[0] != text.length()) {
            AppConstants.error("JSON: unexpected text at " + at[0]);
        }
        return value;
    }

    static void skipSpace(String s, int[] at) {
        while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
            at[0]++;
        }
    }

    /**
     * Skips whitespace, then consumes exactly the character c.
     */
    static void expect(String s, int[] at, char c) {
        skipSpace(s, at);
        if (at[0] >= s.length() || s.charAt(at[0]) != c) {
            AppConstants.error("JSON: '" + c + "' expected at " + at[0]);
        }
        at[0]++;
    }

    static Object readValue(String s, int[] at) {
        skipSpace(s, at);
        if (at[0] >= s.length()) {
            AppConstants.error("JSON: value expected at " + at[0]);
        }
        char c = s.charAt(at[0]);
        if (c == '{') {
            at[0]++;
            JsonObject object = new JsonObject().init();
            skipSpace(s, at);
            // The empty object is handled before the loop because the loop always reads a key
            // first.
            if (s.startsWith("}", at[0])) {
                at[0]++;
                return object;
            }
            while (true) {
                skipSpace(s, at);
                // readString does not skip whitespace itself, so the skipSpace just above is
                // required.
                String key = readString(s, at);
                expect(s, at, ':');
                object.put(key, readValue(s, at));
                skipSpace(s, at);
                // After a comma the loop reads another key. A trailing comma, as in {"a":1,},
                // therefore fails in readString at '}'.
                if (s.startsWith(",", at[0])) {
                    at[0]++;
                } else {
                    expect(s, at, '}');
                    return object;
                }
            }
        }
        if (c == '[') {
            at[0]++;
            ConfigArray array = new ConfigArray().init();
            skipSpace(s, at);
            // The empty array is handled first because the loop always reads a value.
            if (s.startsWith("]", at[0])) {
                at[0]++;
                return array;
            }
            while (true) {
                array.items.add(readValue(s, at));
                skipSpace(s, at);
                if (s.startsWith(",", at[0])) {
                    at[0]++;
                } else {
                    expect(s, at, ']');
                    return array;
                }
            }
        }
        if (c == '"') {
            return readString(s, at);
        }
        // Literals match by prefix only, so text that follows them is left for the caller's
        // separator or end checks.
        for (String word : new String[]{"true", "false", "null"}) {
            if (s.startsWith(word, at[0])) {
                at[0] += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
        }
        int start = at[0];
        // This scan takes any run of these characters. Double.parseDouble then validates it, so a
        // run such as 1-2 throws NumberFormatException.
        while (at[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(at[0])) >= 0) {
            at[0]++;
        }
        String number = s.substring(start, at[0]);
        if (number.isEmpty()) {
            AppConstants.error("JSON: value expected at " + start);
        }
        double d = Double.parseDouble(number);
        // Only plain integer text within int range becomes an Integer. "42" gives Integer 42,
        // while "42.0", "1e3" and "3000000000" stay Double.
        if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE && number.indexOf('.') < 0 && number.indexOf('e') < 0 && number.indexOf('E') < 0) {
            return (int) d;
        }
        return d;
    }

    /**
     * The cursor must sit on the opening quote and ends just past the closing one.
     */
    static String readString(String s, int[] at) {
        if (at[0] >= s.length() || s.charAt(at[0]) != '"') {
            AppConstants.error("JSON: string expected at " + at[0]);
        }
        at[0]++;
        StringBuilder b = new StringBuilder();
        while (at[0] < s.length()) {
            char c = s.charAt(at[0]++);
            if (c == '"') {
                return b.toString();
            }
            if (c == '\\') {
                char e = s.charAt(at[0]++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16)); at[0] += 4; break;
                    default: b.append(e);
                }
            } else {
                b.append(c);
            }
        }
        AppConstants.error("JSON: unterminated string");
        return "";
    }

    public static String toJson(Object value) {
        StringBuilder b = new StringBuilder();
        write(value, b);
        return b.toString();
    }

    static void write(Object value, StringBuilder b) {
        if (value instanceof JsonObject) {
            b.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((JsonObject) value).values.entrySet()) {
                if (!first) {
                    b.append(',');
                }
                first = false;
                writeString(e.getKey(), b);
                b.append(':');
                write(e.getValue(), b);
            }
            b.append('}');
        } else if (value instanceof ConfigArray) {
            ValueList items = ((ConfigArray) value).items;
            b.append('[');
            for (int i = 0; i < items.size(); i++) {
                if (i > 0) {
                    b.append(',');
                }
                write(items.get(i), b);
            }
            b.append(']');
        } else if (value instanceof String) {
            writeString((String) value, b);
        } else {
            // StringBuilder.append covers numbers, booleans and null, which is written as null. A
            // Double such as 42.0 prints with its point, so it parses back as a Double.
            b.append(value);
        }
    }

    static void writeString(String s, StringBuilder b) {
        b.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c == '\n') {
                b.append("\\n");
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        b.append('"');
    }
}
