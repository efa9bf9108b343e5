/*
 * Turns the ints into Java bytes, inflates them with java.util.zip.Inflater in 4096-byte chunks,
 * and returns the output as ints 0..255.
 */
package com.valritor.sweets2;

import java.util.zip.Inflater;

/**
 * The puzzle files are packed with zlib's deflate; this inflates the bytes (ints 0..255).
 */
abstract class ByteUnpacker {
    public static int[] unpack(int[] packed) {
        byte[] in = new byte[packed.length];
        for (int i = 0; i < packed.length; i++) {
            in[i] = (byte) packed[i];
        }
        Inflater inflater = new Inflater();
        inflater.setInput(in);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                // Stops when no output is produced and the input is spent or a dictionary is
                // needed, so truncated data returns what was inflated rather than looping forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            AppConstants.error("packed data is damaged: " + e.getMessage());
        } finally {
            // Frees the inflater's native memory on both success and error.
            inflater.end();
        }
        byte[] bytes = out.toByteArray();
        int[] result = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking undoes the sign of Java bytes, so byte -1 becomes 255.
            result[i] = bytes[i] & 0xff;
        }
        return result;
    }
}
