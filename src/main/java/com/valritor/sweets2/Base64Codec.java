package com.valritor.sweets2;

/**
 * Base64 over the 64 characters of alphabet; bytes are ints 0..255. table maps a character back
 * to its index and is built from alphabet when missing.
 */
abstract class Base64Codec {
    static int[] table;
    static String alphabet;

    static int[] table() {
        if (table == null) {
            table = new int[128];
            java.util.Arrays.fill(table, -1);
            for (int i = 0; i < alphabet.length(); i++) {
                table[alphabet.charAt(i)] = i;
            }
        }
        return table;
    }

    /**
     * Characters outside the alphabet (white space, padding) are skipped.
     */
    public static int[] decode(String text) {
        int[] t = table();
        int[] out = new int[text.length() * 3 / 4 + 3];
        int n = 0;
        int bits = 0;
        int buffer = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int v = c < 128 ? t[c] : -1;
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out[n++] = (buffer >> bits) & 0xff;
            }
        }
        return java.util.Arrays.copyOf(out, n);
    }

    public static String encode(int[] data) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < data.length; i += 3) {
            int n = Math.min(3, data.length - i);
            int v = (data[i] & 0xff) << 16 | (n > 1 ? (data[i + 1] & 0xff) << 8 : 0) | (n > 2 ? data[i + 2] & 0xff : 0);
            for (int k = 0; k < 4; k++) {
                b.append(k <= n ? alphabet.charAt((v >> (18 - 6 * k)) & 63) : '=');
            }
        }
        return b.toString();
    }
}
