/*
 * A lazily created, process-wide cache that maps an asset path to its loaded Typeface, so each
 * font file is read from assets only once.
 */
package com.tordaren.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class FontCache {
    private static FontCache instance;
    private final Map<String, Typeface> fontCache = new ArrayMap<>();

    private FontCache() {

    }

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    public Typeface getTypeface(Context context, String fontName) {
        Context applicationContext = context.getApplicationContext();
        Typeface typeface = this.fontCache.get(fontName);
        // A failed load returns null without caching anything, so the next call with the same name
        // tries the asset again.
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(applicationContext.getAssets(), fontName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            this.fontCache.put(fontName, typeface);
        }
        return typeface;
    }
}
