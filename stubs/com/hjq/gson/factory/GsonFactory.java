// Stand-in for the GsonFactory library (com.hjq.gson.factory), which the registry here does not serve:
// only the member the app calls.
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

public final class GsonFactory {
    private static volatile Gson gson;

    // One shared Gson. Numbers inside untyped maps stay integral where they are ("5", not "5.0").
    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
                            .create();
                }
            }
        }
        return gson;
    }
}
