package com.valritor.sweets2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Helpers for arrays and strings, the text codecs and the angle constants (angles are degrees).
 * Negative string indices count from the end.
 */
abstract class AppConstants {
    static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    static final float RAD_TO_DEG = (float) (180.0 / Math.PI);
    static final float[] EMPTY_FLOATS = new float[0];
    static String defaultText = "";
    static int[] defaultColor = new int[]{255, 255, 255};
    static int[] encodeTable;

    /**
     * o when it is a c, else null.
     */
    public static <T> T cast(Class<T> c, Object o) {
        return c.isInstance(o) ? c.cast(o) : null;
    }

    public static int length(Object[] a) {
        return a == null ? 0 : a.length;
    }

    public static int length(int[] a) {
        return a == null ? 0 : a.length;
    }

    public static int arrayLength(Object[] a) {
        return length(a);
    }

    public static int arrayLength(int[] a) {
        return length(a);
    }

    public static String[] newStringArray(int n) {
        return new String[n];
    }

    /**
     * Every piece between separators, empty ones included: "a,,b" gives "a", "", "b".
     */
    public static String[] split(String s, String separator) {
        ArrayList<String> parts = new ArrayList<>();
        int from = 0;
        int at;
        while ((at = s.indexOf(separator, from)) >= 0) {
            parts.add(s.substring(from, at));
            from = at + separator.length();
        }
        parts.add(s.substring(from));
        return parts.toArray(new String[0]);
    }

    public static String substring(String s, int from, int to) {
        int n = s.length();
        if (from < 0) {
            from += n;
        }
        if (to < 0) {
            to += n;
        }
        from = Math.max(0, Math.min(from, n));
        to = Math.max(from, Math.min(to, n));
        return s.substring(from, to);
    }

    public static String slice(String s, int from, int to) {
        return substring(s, from, to);
    }

    public static String substringFrom(String s, int from) {
        return substring(s, from, s.length());
    }

    /**
     * A positive width keeps the first characters, a negative one the last: pad("0007", -2) is "07".
     */
    public static String pad(String s, int width) {
        return width < 0 ? substring(s, s.length() + width, s.length()) : substring(s, 0, width);
    }

    /**
     * A new array of component type c and length n holding a's first items.
     */
    public static Object[] copyOf(Object[] a, int n, Class<?> c) {
        Object[] result = (Object[]) java.lang.reflect.Array.newInstance(c, n);
        System.arraycopy(a, 0, result, 0, Math.min(a.length, n));
        return result;
    }

    public static Object[] resize(Object[] a, int n, Class<?> c) {
        return copyOf(a, n, c);
    }

    /**
     * Items from to to-1, in an array of a's own type.
     */
    public static Object[] copyRange(Object[] a, int from, int to) {
        return java.util.Arrays.copyOfRange(a, from, to);
    }

    public static void print(String message) {
        System.out.println(message);
    }

    public static void log(String message) {
        System.out.println(message);
    }

    public static void logError(String message) {
        System.err.println(message);
    }

    /**
     * Stops the program.
     */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Everything left in a stream.
     */
    public static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * UTF-8 bytes, one int each.
     */
    public static int[] encodeText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            result[i] = bytes[i] & 0xff;
        }
        return result;
    }

    public static String decodeText(int[] data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            bytes[i] = (byte) data[i];
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
