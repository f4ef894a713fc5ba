/*
 * Filters messages from dialer and in-call packages. When the posting package is in a fixed
 * package set, the message's type becomes 1. If its lowercased content or sender also equals an
 * entry in a fixed title set, it is accepted with sender and content cleared. Both sets are built
 * once in the static initializer and wrapped unmodifiable, so filterMessages only reads them. The
 * icon is dropped for every message that reaches this filter, whether it is a call or not.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class KDefaultMessage extends KSimpleMessageTypeChange {
    /**
     * Package names tested against the lowercased packageName; every entry is stored in lowercase,
     * so the test ignores the case of the message's package name.
     */
    private static final Set<String> dialerPackages;

    /**
     * Titles tested with exact equality against the lowercased content and sender, so a title with
     * extra text around it does not match; which entries can match depends on their exact
     * lowercase form.
     */
    private static final Set<String> incomingCallTitles;

    static {
        // Filled as a mutable HashSet and then published only through Collections.unmodifiableSet,
        // so no later code can add or remove packages through the field.
        Set<String> packageSet = new HashSet<String>();
        packageSet.add("com.android.dialer");
        packageSet.add("com.google.android.dialer");
        packageSet.add("com.android.phone");
        packageSet.add("com.android.incallui");
        packageSet.add("com.asus.asusincallui");
        packageSet.add("com.lge.ltecall");
        packageSet.add("com.pantech.app.vt");
        packageSet.add("com.sec.imsphone.ui");
        packageSet.add("com.sec.imsphone");
        packageSet.add("com.amazon.uhura");
        dialerPackages = Collections.unmodifiableSet(packageSet);
        // Each title is a separate entry; the HashSet lookup compares whole strings, not prefixes
        // or substrings.
        Set<String> titleSet = new HashSet<String>();
        titleSet.add("");
        titleSet.add("incoming call");
        titleSet.add("ongoing call");
        titleSet.add("\u901a\u8bdd\u4e2d");
        titleSet.add("\u6765\u7535\u4e2d");
        titleSet.add("\u6765\u7535");
        titleSet.add("\u5f53\u524d\u901a\u8bdd");
        titleSet.add("\u4f86\u96fb");
        titleSet.add("\u901a\u8a71\u4e2d");
        titleSet.add("\u901a\u8a71\u7740\u4fe1");
        titleSet.add("\uc218\uc2e0 \uc804\ud654");
        titleSet.add("\u0412\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0432\u044b\u0437\u043e\u0432");
        titleSet.add("\u0432\u0445\u043e\u0434\u044f\u0449\u0438\u0439 \u0432\u044b\u0437\u043e\u0432");
        titleSet.add("\u0410\u043a\u0442\u0438\u0432\u043d\u044b\u0439 \u0432\u044b\u0437\u043e\u0432");
        titleSet.add("\u0430\u043a\u0442\u0438\u0432\u043d\u044b\u0439 \u0432\u044b\u0437\u043e\u0432");
        titleSet.add("\u0395\u03b9\u03c3\u03b5\u03c1\u03c7\u03cc\u03bc\u03b5\u03bd\u03b7 \u03ba\u03bb\u03ae\u03c3\u03b7");
        titleSet.add("\u03b5\u03b9\u03c3\u03b5\u03c1\u03c7\u03cc\u03bc\u03b5\u03bd\u03b7 \u03ba\u03bb\u03ae\u03c3\u03b7");
        titleSet.add("\u039a\u03bb\u03ae\u03c3\u03b7 \u03c3\u03b5 \u03b5\u03be\u03ad\u03bb\u03b9\u03be\u03b7");
        titleSet.add("\u03ba\u03bb\u03ae\u03c3\u03b7 \u03c3\u03b5 \u03b5\u03be\u03ad\u03bb\u03b9\u03be\u03b7");
        titleSet.add("\u0645\u0643\u0627\u0644\u0645\u0629 \u0648\u0627\u0631\u062f\u0629");
        titleSet.add("\u0645\u0643\u0627\u0644\u0645\u0629 \u062c\u0627\u0631\u064a\u0629");
        titleSet.add("Eingehender Anruf");
        titleSet.add("eingehender anruf");
        titleSet.add("Rufaufbau");
        titleSet.add("rufaufbau");
        titleSet.add("Appel entrant");
        titleSet.add("appel entrant");
        titleSet.add("Appel en cours");
        titleSet.add("appel en cours");
        titleSet.add("Llamada entrante");
        titleSet.add("llamada entrante");
        titleSet.add("Llamada en curso");
        titleSet.add("llamada en curso");
        titleSet.add("Chamada em andamento");
        titleSet.add("chamada em andamento");
        titleSet.add("Recebendo chamada");
        titleSet.add("recebendo chamada");
        titleSet.add("Chiamata ricevuta");
        titleSet.add("chiamata ricevuta");
        titleSet.add("Inkomende oproep");
        titleSet.add("inkomende oproep");
        titleSet.add("Gesprek bezig");
        titleSet.add("gesprek bezig");
        titleSet.add("Cu\u1ed9c g\u1ecdi \u0111\u1ebfn");
        titleSet.add("cu\u1ed9c g\u1ecdi \u0111\u1ebfn");
        titleSet.add("Cu\u1ed9c \u0111ang g\u1ecdi");
        titleSet.add("cu\u1ed9c \u0111ang g\u1ecdi");
        titleSet.add("Cu\u1ed9c g\u1ecdi hi\u1ec7n th\u1eddi");
        titleSet.add("cu\u1ed9c g\u1ecdi hi\u1ec7n th\u1eddi");
        titleSet.add("\u0e2a\u0e32\u0e22\u0e42\u0e17\u0e23\u0e40\u0e02\u0e49\u0e32");
        titleSet.add("\u0e2a\u0e32\u0e22\u0e40\u0e23\u0e35\u0e22\u0e01\u0e40\u0e02\u0e49\u0e32");
        titleSet.add("Po\u0142\u0105czenie przychodz\u0105ce");
        titleSet.add("po\u0142\u0105czenie przychodz\u0105ce");
        titleSet.add("Trwa po\u0142\u0105czenie");
        titleSet.add("trwa po\u0142\u0105czenie");
        titleSet.add("Devam eden \u00e7a\u011fr\u0131");
        titleSet.add("devam eden \u00e7a\u011fr\u0131");
        titleSet.add("Gelen \u00e7a\u011fr\u0131");
        titleSet.add("gelen \u00e7a\u011fr\u0131");
        titleSet.add("Bej\u00f6v\u0151 h\u00edv\u00e1s");
        titleSet.add("bej\u00f6v\u0151 h\u00edv\u00e1s");
        titleSet.add("H\u00edv\u00e1s folyamatban");
        titleSet.add("h\u00edv\u00e1s folyamatban");
        titleSet.add("Dolazni poziv");
        titleSet.add("dolazni poziv");
        titleSet.add("Poziv u tijeku");
        titleSet.add("poziv u tijeku");
        titleSet.add("\u0414\u043e\u043b\u0430\u0437\u043d\u0438 \u043f\u043e\u0437\u0438\u0432");
        titleSet.add("\u0434\u043e\u043b\u0430\u0437\u043d\u0438 \u043f\u043e\u0437\u0438\u0432");
        titleSet.add("\u0422\u0440\u0435\u043d\u0443\u0442\u043d\u0438 \u043f\u043e\u0437\u0438\u0432");
        titleSet.add("\u0442\u0440\u0435\u043d\u0443\u0442\u043d\u0438 \u043f\u043e\u0437\u0438\u0432");
        titleSet.add("Apel de intrare");
        titleSet.add("apel de intrare");
        titleSet.add("Apel \u00een desf\u0103\u015furare");
        titleSet.add("apel \u00een desf\u0103\u015furare");
        titleSet.add("P\u0159\u00edchoz\u00ed hovor");
        titleSet.add("p\u0159\u00edchoz\u00ed hovor");
        titleSet.add("Prob\u00edhaj\u00edc\u00ed hovor");
        titleSet.add("prob\u00edhaj\u00edc\u00ed hovor");
        titleSet.add("Prich\u00e1dzaj\u00faci hovor");
        titleSet.add("prich\u00e1dzaj\u00faci hovor");
        titleSet.add("Aktu\u00e1lny hovor");
        titleSet.add("aktu\u00e1lny hovor");
        titleSet.add("Gaunamas skambutis");
        titleSet.add("gaunamas skambutis");
        // Wrapped the same way as dialerPackages; class initialization completes both sets before
        // any instance can call filterMessages.
        incomingCallTitles = Collections.unmodifiableSet(titleSet);
    }

    public KDefaultMessage() {
        super((byte) 0);
    }

    @Override
    protected final void filterMessages(List<KAbstractNotificationMessage> list) {
        // packageName is lowercased before the lookup, so it must be non-null here; only packages
        // in the set go on to the call checks.
        if (dialerPackages.contains(this.packageName.toLowerCase())) {
            // The type is switched to 1 for every dialer-package message, including one whose
            // title fails the check below.
            this.type = 1;
            // Content and sender are both lowercased before either is tested, so both must be
            // non-null for dialer packages. For example, content "Ongoing Call" becomes "ongoing
            // call" and matches.
            String lowerContent = this.content.toLowerCase();
            String lowerSender = this.sender.toLowerCase();
            if (incomingCallTitles.contains(lowerContent) || incomingCallTitles.contains(lowerSender)) {
                // On a match the message is accepted and its text is cleared, leaving the type and
                // package to describe it.
                setAccepted(true);
                setSender(null);
                setContent(null);
            }
        }
        // Outside the package check, so the icon is cleared even for messages from non-dialer
        // packages.
        this.icon = null;
    }
}
