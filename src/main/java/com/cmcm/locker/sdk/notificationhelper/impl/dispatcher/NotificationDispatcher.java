package com.cmcm.locker.sdk.notificationhelper.impl.dispatcher;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cmcm.locker.sdk.notificationhelper.impl.inter.ListenerRegistry;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.NotificationSource;
import com.cmcm.locker.sdk.notificationhelper.impl.model.*;
import com.cmcm.locker.sdk.notificationhelper.impl.util.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Turns notifications into messages: a posted one is parsed by the parser of its package (the
 * default parser for any other), and each message the parser accepts is kept and handed to every
 * listener with MESSAGE_POSTED; a removed one takes its messages away with MESSAGE_REMOVED.
 * MESSAGE_CHANGED (with no message) follows an action on a message.
 */
public class NotificationDispatcher implements ListenerRegistry {
    public static final int MESSAGE_POSTED = 1;
    public static final int MESSAGE_REMOVED = -1;
    public static final int MESSAGE_CHANGED = 0;

    private static final Map<String, Class<? extends KNotificationMessageClassBase>> parsers =
            new HashMap<String, Class<? extends KNotificationMessageClassBase>>();

    static {
        parser(KWeChatMessage.class, "com.tencent.mm");
        parser(KWhatsAppMessage.class, "com.whatsapp");
        parser(KFaceBookMessengerMessage.class, "com.facebook.orca");
        parser(KLineMessage.class, "jp.naver.line.android");
        parser(KSkypeMessage.class, KSkypeMessage.skypePackages.toArray(new String[0]));
        parser(KHangoutsMessage.class, "com.google.android.talk");
        parser(KOovooMessage.class, "com.oovoo");
        parser(KKateMobileMessage.class, "com.perm.kate_new_2");
        parser(KKikMessage.class, "kik.android");
        parser(KBbmMessage.class, "com.bbm");
        parser(KKakaoTalkMessage.class, "com.kakao.talk");
        parser(KTelegramMessage.class, "org.telegram.messenger");
        parser(KTapatalkMessage.class, "com.quoord.tapatalkpro.activity");
        parser(KHikeMessage.class, "com.bsb.hike");
        parser(KAvocadoMessage.class, "io.avocado.android");
        parser(KTangoMessage.class, "com.sgiggle.production");
        parser(KICQMessage.class, "com.icq.mobile.client");
        parser(KVoxerMessage.class, "com.rebelvox.voxer");
        parser(KTalkrayMessage.class, "com.talkray.client");
        parser(KBandMessage.class, "com.nhn.android.band");
        parser(KAzarMessage.class, "com.azarlive.android");
        parser(KTictocMessage.class, "kr.co.tictocplus");
        parser(KChaatzMessage.class, "com.chaatz");
        parser(KChatousMessage.class, "com.chatous.chatous");
        parser(KFreeppMessage.class, "com.browan.freeppmobile.android");
        parser(KVoxoxMessage.class, "com.telcentris.voxox");
        parser(KJaumoMessage.class, "com.jaumo");
        parser(KWeiboMessage.class, "com.sina.weibo");
        parser(KInstaMessageMessage.class, "com.futurebits.instamessage.free");
        parser(KSayhiMessage.class, "com.unearby.sayhi");
        parser(KBetweenMessage.class, "kr.co.vcnc.android.couple");
        parser(KTwitterMessage.class, "com.twitter.android");
        parser(KViberMessage.class, "com.viber.voip");
        parser(KMeetmeMessage.class, "com.myyearbook.m");
        parser(KPinterestMessage.class, "com.pinterest");
        parser(KTaggedMessage.class, "com.taggedapp");
        parser(KBeetalkMessage.class, "com.beetalk");
        parser(KZelloMessage.class, "com.loudtalks");
        parser(KVkMessage.class, "com.vkontakte.android");
        parser(KZaloMessage.class, "com.zing.zalo");
        parser(KMyWorldMessage.class, "ru.mail.my");
        parser(KGmailMessage.class, "com.google.android.gm");
        parser(KOutlookMessage.class, "com.microsoft.office.outlook");
        parser(KMailRuMessage.class, "ru.mail.mailapp");
        parser(KYoutubeMessage.class, "com.google.android.youtube");
        parser(KMyDietCoachMessage.class, "com.dietcoacher.sos");
        parser(KGoogleMessengerMessage.class, "com.google.android.apps.messaging");
        parser(KHtcSmsMessage.class, "com.htc.sense.mms", "com.htc.mms");
        parser(KSonySmsMessage.class, "com.sonyericsson.conversations");
        parser(KAsusSmsMessage.class, "com.asus.message");
        parser(KSamsungSmsMessage.class, "com.samsung.android.messaging");
    }

    private static NotificationDispatcher instance;

    private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();
    private final List<KAbstractNotificationMessage> messages = new ArrayList<KAbstractNotificationMessage>();

    protected NotificationDispatcher() {
    }

    public static synchronized NotificationDispatcher getInstance() {
        if (instance == null) {
            instance = new NotificationDispatcher();
        }
        return instance;
    }

    private static void parser(Class<? extends KNotificationMessageClassBase> parser, String... packageNames) {
        for (String packageName : packageNames) {
            parsers.put(packageName, parser);
        }
    }

    /**
     * The platform's own messaging app stands under one package name on several makers' phones.
     */
    static KNotificationMessageClassBase createParser(String packageName) {
        Class<? extends KNotificationMessageClassBase> parser = parsers.get(packageName);
        if (parser == null && "com.android.mms".equals(packageName)) {
            String maker = Build.MANUFACTURER.toLowerCase(Locale.US);
            parser = maker.contains("samsung") ? KSamsungSmsMessage.class
                    : maker.contains("xiaomi") ? KXiaomiMessage.class
                    : maker.contains("lg") ? KLgeSmsMessage.class : null;
        }
        try {
            return parser != null ? parser.newInstance() : new KDefaultMessage();
        } catch (Exception e) {
            return new KDefaultMessage();
        }
    }

    public Context getContext() {
        return IntentHelper.getContext();
    }

    @Override
    public void addListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Pinned (ongoing) notifications and messages the parser rejected, or that have no sender,
     * are dropped, and so is a message kept already. A message that the parser merges with a
     * kept one of its app takes that one's place.
     */
    public void postNotification(NotificationSource source) {
        Notification notification = source.getNotification();
        if (notification == null) {
            return;
        }
        List<KAbstractNotificationMessage> parsed;
        synchronized (messages) {
            ReportMessage.getInstance().iconLevel = notification.iconLevel;
            parsed = createParser(source.getPackageName()).splitNotifications(source);
        }
        for (KAbstractNotificationMessage message : parsed) {
            if (message.pinned || !((KNotificationMessageClassBase) message).isAccepted() || !message.isValid()) {
                continue;
            }
            List<KAbstractNotificationMessage> replaced = new ArrayList<KAbstractNotificationMessage>();
            synchronized (messages) {
                if (messages.contains(message)) {
                    continue;
                }
                for (KAbstractNotificationMessage kept : messages) {
                    if (kept.getPackageName().equalsIgnoreCase(message.getPackageName()) && message.canMerge(kept)) {
                        replaced.add(kept);
                    }
                }
                messages.removeAll(replaced);
                messages.add(message);
            }
            for (KAbstractNotificationMessage old : replaced) {
                notifyListeners(MESSAGE_REMOVED, old);
            }
            notifyListeners(MESSAGE_POSTED, message);
        }
    }

    /**
     * Removes the messages of the notification with this package, tag and id.
     */
    public void removeNotification(NotificationSource source) {
        List<KAbstractNotificationMessage> removed = new ArrayList<KAbstractNotificationMessage>();
        synchronized (messages) {
            Iterator<KAbstractNotificationMessage> it = messages.iterator();
            while (it.hasNext()) {
                KAbstractNotificationMessage message = it.next();
                if (message.getPackageName().equalsIgnoreCase(source.getPackageName())
                        && TextUtils.equals(TextUtils.isEmpty(message.getKey()) ? null : message.getKey(),
                                TextUtils.isEmpty(source.getTag()) ? null : source.getTag())
                        && message.getCategory() == source.getId()) {
                    it.remove();
                    removed.add(message);
                }
            }
        }
        for (KAbstractNotificationMessage message : removed) {
            notifyListeners(MESSAGE_REMOVED, message);
        }
    }

    public void notifyChanged() {
        notifyListeners(MESSAGE_CHANGED, null);
    }

    private void notifyListeners(int type, KAbstractNotificationMessage message) {
        for (MessageListener listener : listeners) {
            listener.onMessage(type, message);
        }
    }
}
