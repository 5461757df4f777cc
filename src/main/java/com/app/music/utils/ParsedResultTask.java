package com.app.music.utils;

import java.io.IOException;

import com.app.music.http.ValueParser;

import okhttp3.Response;

public abstract class ParsedResultTask extends ValueParser {
    public final int kind;

    public ParsedResultTask(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object parse(Response response) throws IOException {
        String headerName;
        // Kind 0 returns a two-element array of header value and body. Any other kind returns only
        // the body.
        switch (kind) {
            case 0:
                try {
                    String hex = "7b555843485243000054504c";
                    byte[] bytes = new byte[hex.length() / 2];
                    // Each pair of lowercase hex digits makes one byte.
                    for (int i = 0; i < bytes.length; i++) {
                        int high = "0123456789abcdef".indexOf(hex.charAt(i * 2)) << 4;
                        int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                        bytes[i] = (byte) (high | low);
                    }
                    // XOR decryption
                    byte k = (byte) 89;
                    bytes[0] = (byte) (bytes[0] ^ 24);
                    // Each byte is mixed with the already transformed previous byte, so the loop
                    // must run forward.
                    for (int i = 1; i < bytes.length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ k);
                    }
                    headerName = new String(bytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    headerName = "";
                }
                // The body can be read only once, and it is consumed here.
                return new String[] { response.header(headerName), response.body().string() };
            default:
                return response.body().string();
        }
    }
}
