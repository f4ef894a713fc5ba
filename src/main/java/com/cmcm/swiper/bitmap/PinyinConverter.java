package com.cmcm.swiper.bitmap;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Spells app names in Latin letters so they can be grouped by first letter: Chinese characters
 * become their pinyin, accents are dropped. Before Android 10 (no ICU transliterator) names are
 * returned as they are.
 */
public final class PinyinConverter {
    private static final PinyinConverter instance = new PinyinConverter();

    private Transliterator transliterator;

    public static PinyinConverter getInstance() {
        return instance;
    }

    public synchronized String toPinyin(String text) {
        if (text == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
