/*
 * Handles the reply to the first step of a search and sends the second request. The reply text
 * supplies one parameter value, and the activity's stored URL supplies the host part of the next
 * request. The search box text supplies the other parameter. The new request is sent with a
 * SearchResponseCallback that fills the result list. A failed request, or an exception while
 * building the next one, dismisses the shared loading dialog. String constants are kept encoded
 * and decoded at each use by decode.
 */
package com.app.music;

import android.webkit.WebSettings;

import com.app.music.http.RequestBuilder;
import com.app.music.http.RequestFactory;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;

import java.nio.charset.StandardCharsets;

public final class SearchRequestTask extends ParsedResultTask {


    // Hex string whose bytes are XOR-chained with the previous plain byte and a fixed key
    public static String decode(String encryptedHex) {
        try {
            final String hexChars = "0123456789abcdef";
            final int keyByte = 92;
            final int seedByte = 41;

            // An odd trailing hex digit is dropped by the integer division. Input shorter than two
            // characters leaves no bytes, so indexing byte 0 below throws and the method returns
            // an empty string.
            int byteCount = encryptedHex.length() / 2;
            char[] hexCharArray = encryptedHex.toCharArray();
            byte[] decryptedBytes = new byte[byteCount];


            for (int i = 0; i < byteCount; i++) {
                // Only lowercase hex digits are found. Any other character gives -1 from indexOf
                // and yields a wrong byte rather than an error.
                int high = hexChars.indexOf(hexCharArray[i * 2]) << 4;
                int low = hexChars.indexOf(hexCharArray[i * 2 + 1]);
                decryptedBytes[i] = (byte) (high | low);
            }

            byte previousByte = (byte) (decryptedBytes[0] ^ seedByte);
            decryptedBytes[0] = previousByte;

            // Each byte is unmasked with the byte just decoded, so one bad input byte also
            // corrupts every byte after it.
            for (int i = 1; i < byteCount; i++) {
                byte temp = (byte) (previousByte ^ decryptedBytes[i] ^ (byte) keyByte);
                decryptedBytes[i] = temp;
                previousByte = temp;
            }


            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final SearchAppActivity activity;

    /**
     * Carried to SearchResponseCallback and from there to each result click.
     */
    public final int tabIndex;

    public SearchRequestTask(SearchAppActivity activity, int tabIndex) {
        super(1);
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    /**
     * A failed request closes the loading dialog, as SearchResponseCallback does.
     */
    @Override
    public final void onError(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object data) {
        // The reply is used only to derive one request parameter.
        String str = (String) data;
        try {
            // The section is cut out first and searched again below for the parameter value.
            String section = LoadingDialog.between(str, SearchRequestTask.decode("4f4f47514b415a5d120f707343405b005d0e"), SearchRequestTask.decode("cc1d4905004d"));
            RequestBuilder request = RequestFactory.newRequest();
            request.url = SearchRequestTask.decode("41405c58") + LoadingDialog.between(SearchAppActivity.getUrl(activity), SearchRequestTask.decode("41405c58"), SearchRequestTask.decode("0711505e1e")) + SearchRequestTask.decode("0711505e1e004a584f4d571b0001024444");
            request.addHeader(SearchRequestTask.decode("7c7a4a4b03307a5e5746"), WebSettings.getDefaultUserAgent(activity.context));
            // The stored URL itself is sent as a header value.
            request.addHeader(SearchRequestTask.decode("7b6b5f5f4b4b4b"), SearchAppActivity.getUrl(activity));
            request.addHeader(SearchRequestTask.decode("687e5c5a4958053477515057515b55"), SearchRequestTask.decode("4e414f450050185d5f5651494d15501e4c025006555b4c"));
            request.addHeader(SearchRequestTask.decode("6a705d464d57460525715549"), SearchRequestTask.decode("484d5c4059565e49415a5d1d0b09065c5c06175541431c045b4255575150575d5d"));
            request.addParam(SearchRequestTask.decode("5a465255"), LoadingDialog.between(section, SearchRequestTask.decode("0e08465255154141"), SearchRequestTask.decode("0e57")));
            request.addParam(SearchRequestTask.decode("5e4f"), String.valueOf(activity.binding.searchText.getText()));
            request.build()
                    .enqueue(new SearchResponseCallback(SearchRequestTask.this));
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dialog.dismiss();
        }
    }
}
