/*
 * Assigns a numeric process type from keywords in the package name and falls back to IniConfig
 * process values, returning 0 when nothing matches.
 */
package com.alterel.boost.powerengine.process.classify;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.e.process.IniConfig;

import java.util.Locale;

//Process type specified by keyword.
public final class KeywordProcessClassifier implements AdviceChecker {
    /**
     * Array order sets the type: contact is 2, clock is 3 and weather is 4, and earlier keywords
     * are checked first.
     */
    private String[] keywords = new String[]{ "contact", "clock", "weather" };
    private Context context = null;

    public KeywordProcessClassifier(Context context) {
        this.context = context;
    }

    @Override
    public final int classify(final String pkgName) {
        int type = 0;
        // A null or empty name, or a missing context, gives type 0.
        if (TextUtils.isEmpty(pkgName) || context == null) {
            return type;
        }

        String lowcaseName;
        for (int i = 0; i < keywords.length; i++) {
            lowcaseName = keywords[i];
            // Lowercasing with Locale.US makes the match case-insensitive on any device locale;
            // for example, a name containing Weather matches index 2 and returns 4.
            if (pkgName.toLowerCase(Locale.US).contains(lowcaseName)) {
                return i + 2;
            }
        }

        //Special config values 1 and 6.
        if (IniConfig.getInstance(context).getProcessValue(pkgName) == 1
                || IniConfig.getInstance(context).getProcessValue(pkgName) == 6) {
            type = 1;
            return type;
        }
        
        return type;
    }
}
