/*
 * Maps the suffix of a name, taken from its last separator onward, to a string value through a
 * lookup table whose keys and values are all stored hex-encoded and decoded when the class
 * initializes. findType lowercases the suffix, scans every row and returns the value of the last
 * row whose key equals it. If nothing matches, it falls back to a default decoded string. The
 * table and the lookup both depend on decryptString, so every key and value must be encoded with
 * this class's constants for matching to work.
 */
package com.app.music.utils;

public abstract class ExtensionTypeTable {
    /**
     * Each row is {key, value}, and both halves go through decryptString during static
     * initialization. A string that fails to decode becomes the empty string instead of stopping
     * the load. Every key here starts with the same encoded byte as the separator findType
     * searches for. That matters because the suffix being compared keeps the separator, so a key
     * without that leading byte can never match.
     */
    public static final String[][] typeTable = new String[][]{
            {decryptString("1b00490a"), decryptString("4302101c175d01490a1d")},
            {decryptString("1b520c06"), decryptString("540c1d0118171f08001b1c5c440517575212170b001b1057430c1f15171b1f55510e0c161c020e")},
            {decryptString("1b520f08"), decryptString("4302101c175d4a485d0343510f08")},
            {decryptString("1b520a02"), decryptString("4302101c175d4a485d031802101c17")},
            {decryptString("1b51161a"), decryptString("540c1d0118171f08001b1c5c5d110a0c0c44431a1b0a1911")},
            {decryptString("1b511200"), decryptString("5c19111b1f57501200")},
            {decryptString("1b50"), decryptString("410c001146420110151a")},
            {decryptString("1b5012100f1d"), decryptString("540c1d0118171f08001b1c5c5d110a0c0c44431a1b0a1911")},
            {decryptString("1b50111c15"), decryptString("410c001146420110151a")},
            {decryptString("1b500e1d"), decryptString("410c001146420110151a")},
            {decryptString("1b571611"), decryptString("540c1d0118171f08001b1c5c5f031905000b")},
            {decryptString("1b57161106"), decryptString("540c1d0118171f08001b1c5c5f031905000b")},
            {decryptString("1b560000"), decryptString("540c1d0118171f08001b1c5c5d110a0c0c44431a1b0a1911")},
            {decryptString("1b541312"), decryptString("5c19111b1f57551312")},
            {decryptString("1b540e080e"), decryptString("540c1d0118171f08001b1c5c4a48570e080e")},
            {decryptString("1b5400"), decryptString("540c1d0118171f08001b1c5c4a4857000e04")},
            {decryptString("1b5b"), decryptString("410c001146420110151a")},
            {decryptString("1b5b0104"), decryptString("410c0011465a01041c")},
            {decryptString("1b5b01041c"), decryptString("410c0011465a01041c")},
            {decryptString("1b59160e"), decryptString("540c1d0118171f08001b1c5c58160a0a51510e0c161c020e")},
            {decryptString("1b59160a0a"), decryptString("410c001146420110151a")},
            {decryptString("1b5907081f"), decryptString("5c19111b1f575807081f")},
            {decryptString("1b59070a"), decryptString("5c19111b1f575807081f")},
            {decryptString("1b5904"), decryptString("540c1d0118171f08001b1c5c4a485a160a0a0f0d0c060419")},
            {decryptString("1b5f1e15"), decryptString("410c001146420110151a")},
            {decryptString("1b5e435b"), decryptString("54090c101b5d4a485d00081f0f1a03")},
            {decryptString("1b5e4448"), decryptString("54090c101b5d5f005948515c100804")},
            {decryptString("1b5e444b"), decryptString("54090c101b5d5f005948515c100804")},
            {decryptString("1b5e4459"), decryptString("54090c101b5d5f005948515c100804")},
            {decryptString("1b5e445c"), decryptString("4302101c175d440517575e00081f0f1a03")},
            {decryptString("1b5e445f"), decryptString("4302101c175d4a485d445f")},
            {decryptString("1b5e1f04"), decryptString("4302101c175d431901171502001915")},
            {decryptString("1b5e005f"), decryptString("54090c101b5d4a485d00081f")},
            {decryptString("1b5e005e"), decryptString("54090c101b5d4a485d00081f")},
            {decryptString("1b5e0059"), decryptString("4302101c175d5f0059")},
            {decryptString("1b5e000e"), decryptString("540c1d0118171f08001b1c5c440517575e00021a00065d501b0a1b001212171f080c")},
            {decryptString("1b5e0008"), decryptString("4302101c175d5f00081f")},
            {decryptString("1b5e00081f"), decryptString("4302101c175d5f00081f")},
            {decryptString("1b5e000a"), decryptString("4302101c175d5f00081f")},
            {decryptString("1b5e000a4e"), decryptString("4302101c175d5f0059")},
            {decryptString("1b5e000a1b"), decryptString("54090c101b5d5f00081f")},
            {decryptString("1b5e0309"), decryptString("540c1d0118171f08001b1c5c440517575e03435f071c051e1d19")},
            {decryptString("1b5c151d"), decryptString("54090c101b5d5d151d")},
            {decryptString("1b43091f"), decryptString("540c1d0118171f08001b1c5c42091f")},
            {decryptString("1b430314"), decryptString("5c19111b1f57420314")},
            {decryptString("1b431d1e"), decryptString("540c1d0118171f08001b1c5c440517575e03434002050f0a1f021b1a07")},
            {decryptString("1b431d19"), decryptString("540c1d0118171f08001b1c5c440517575e03434002050f0a1f021b1a07")},
            {decryptString("1b431f0002"), decryptString("410c001146420110151a")},
            {decryptString("1b410e0e"), decryptString("540c1d0118171f08001b1c5c4a48420e0e4253111f001f0a0b1d0b1c")},
            {decryptString("1b410c"), decryptString("410c001146420110151a")},
            {decryptString("1b41020609"), decryptString("54090c101b5d4a4840035e420a191010090c101b")},
            {decryptString("1b411b0f"), decryptString("540c1d0118171f08001b1c5c401b0f")},
            {decryptString("1b4006"), decryptString("410c001146420110151a")},
            {decryptString("1b47080e"), decryptString("540c1d0118171f08001b1c5c4a4844080e")},
            {decryptString("1b470e00"), decryptString("540c1d0118171f08001b1c5c4a4853111f001f0a0b1d0b1c")},
            {decryptString("1b471111"), decryptString("410c001146420110151a")},
            {decryptString("1b440b0a"), decryptString("54090c101b5d4a48470b0a")},
            {decryptString("1b440711"), decryptString("54090c101b5d4a485d0343470711")},
            {decryptString("1b440706"), decryptString("54090c101b5d4a485d0343470706")},
            {decryptString("1b441a1e"), decryptString("540c1d0118171f08001b1c5c440517575e03434705000405")},
            {decryptString("1b4b081c"), decryptString("410c001146420110151a")},
            {decryptString("1b4b0902"), decryptString("540c1d0118171f08001b1c5c440517575e03435500061b14")},
            {decryptString("1b4b090216"), decryptString("540c1d0118171f08001b1c5c440517575e03435500061b14")},
            {decryptString("1b49"), decryptString("540c1d0118171f08001b1c5c4a4853111f001f0a0b1d")},
            {decryptString("1b490e04"), decryptString("540c1d0118171f08001b1c5c480e04")},
            {"", decryptString("1f1818")}
    };

    // The last matching table entry wins.
    public static String findType(String extension) {
        // Default result when no separator is found or no row matches; it is encoded the same way
        // as the value in the last table row.
        String extensionType = decryptString("1f1818");

        // lastIndexOf makes a name with several separators use only the text after the final one;
        // a null argument throws NullPointerException here.
        int dotIndex = extension.lastIndexOf(decryptString("1b"));

        if (dotIndex >= 0) {
            // The suffix keeps the separator itself, and lowercasing lets mixed-case names match
            // keys that decode to lower case.
            String ext = extension.substring(dotIndex, extension.length()).toLowerCase();

            if (ext == null || "".equals(ext)) return extensionType;

            // Scans all rows without breaking, overwriting the result on each match.
            for (int i = 0; i < typeTable.length; i++) {
                if (ext.equals(typeTable[i][0])) extensionType = typeTable[i][1];
            }
        }

        return extensionType;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String encodedHex) {
        String result = "";
        try {
            // Mixed into every byte after the first. The decoders in the wall callbacks use other
            // constants, so an encoded string decodes correctly only with the method it was made
            // for.
            final int secretCheck = 0x1d;
            // Only lowercase hex digits are recognized; any other character makes indexOf return
            // -1, which sets high bits and produces a wrong byte instead of an exception.
            String hex = "0123456789abcdef";

            int len = encodedHex.length();
            char[] hexData = encodedHex.toCharArray();
            // Two hex characters make one byte; an odd trailing character is dropped by the
            // integer division.
            byte[] outBuffer = new byte[len / 2];

            for (int i = 0; i < len / 2; i++) {
                // The first character of each pair supplies the high nibble and the second the low
                // nibble.
                outBuffer[i] = (byte) (hex.indexOf(hexData[2 * i]) << 4 | hex.indexOf(hexData[2 * i + 1]));
            }
            // The first byte is unmasked with its own constant. For empty input the buffer has
            // length zero, so this index throws, the catch runs and the empty string is returned.
            outBuffer[0] = (byte) (0x35 ^ outBuffer[0]);
            for (int i = 1; i < len / 2; i++) {
                // out[i] = out[i-1] ^ in[i] ^ 0x1d uses the already decoded previous byte, so the
                // loop must run left to right and one wrong byte spoils every byte after it.
                outBuffer[i] = (byte) (outBuffer[i - 1] ^ outBuffer[i] ^ secretCheck);
            }
            // Malformed UTF-8 is replaced rather than thrown, so the catch mainly covers the
            // empty-input case.
            result = new String(outBuffer, "UTF-8");
        } catch (Exception e) {
            // On any exception the result stays empty, and callers cannot tell that apart from a
            // value that decodes to empty.
            e.printStackTrace();
        }
        return result;
    }
}
