/*
 * Adapts the shared list of grouped notification messages to swipeable RecyclerView rows.
 * getItemViewType picks a mirrored layout for senders whose first character is right-to-left,
 * onCreateViewHolder inflates it and sets the swipe labels, and onBindViewHolder fills a
 * MessageViewHolder with icons, up to ten content lines, a count badge, an overflow tip and the
 * sender. onViewRecycled clears what binding set so reused rows start blank. Private helpers build
 * each line with a dimmed timestamp that wraps to its own line when needed, format that timestamp,
 * and resolve the dialer's activity for missed-call icons.
 */
package com.cmcm.swiper.notify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvonix.RecyclerListAdapter;
import com.dorvonix.swipedismiss.SwipeItemLayout;
import android.support.v7.widget.RecyclerView.ViewHolder;
import com.alterel.bitloader.BitmapLoader;
import com.alterel.bitloader.BitmapLoader.TaskType;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.util.StringHelper;
import com.cmcm.swiper.LayoutIds;
import com.cmcm.swiper.StringIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.alterel.curlfloat.util.display.DensityUtil;

public final class MessageAdapter extends RecyclerListAdapter<KMultiMessage> {
    private Context context;

    public MessageAdapter(Context c, List<KMultiMessage> dataSet) {
        super(dataSet);
        context = c;
        reuseViews = true;
    }

    @Override
    public final int getItemViewType(int position) {
        String sender = getItem(position).getSender();
        boolean rtl;
        if (TextUtils.isEmpty(sender)) {
            rtl = false;
        } else {
            // The first character of the sender decides the right-to-left layout
            byte directionality = Character.getDirectionality(sender.charAt(0));
            rtl = directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE;
        }
        // Type 1 selects the mirrored layout in onCreateViewHolder; an empty or null sender counts
        // as left-to-right.
        return rtl ? 1 : 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        if (viewType == 1) {
            view = inflater.inflate(LayoutIds.swipe_message_item_rtl, parent, false);
        } else {
            view = inflater.inflate(LayoutIds.swipe_message_item, parent, false);
        }

        // Both swipe sides use the same delete text; labels and radii are applied only when the
        // inflated root is a SwipeItemLayout, any other root gets none.
        final String leftText = context.getResources().getString(StringIds.message_notification_delete);
        final String rightText = context.getResources().getString(StringIds.message_notification_delete);

        int leftRadius = DensityUtil.dpToPx(context, 5.0F);
        int rightRadius = DensityUtil.dpToPx(context, 15.0F);
        if (view instanceof SwipeItemLayout) {
            ((SwipeItemLayout)view).setLabels(leftText, rightText, leftRadius, rightRadius);
        }

        return new MessageViewHolder(view);
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder == null) {
            return;
        }

        MessageViewHolder holder = (MessageViewHolder) viewHolder;
        // Clears animation, background, texts, avatar and badge so a reused row shows nothing from
        // its previous message.
        holder.itemView.clearAnimation();
        holder.container.setBackgroundColor(Color.TRANSPARENT);

        holder.countView.setText(null);
        holder.authorView.setText(null);
        holder.avatarView.setImageDrawable(null);

        holder.countView.setBackgroundColor(Color.TRANSPARENT);

        holder.logoView.setVisibility(View.INVISIBLE);
        holder.tipsView.setText(null);

        // Bound rows show lines from index 0 without gaps, so the loop stops at the first hidden
        // line; null slots are skipped.
        for (TextView x : holder.subViews) {
            if (x != null) {
                if (x.getVisibility() == View.VISIBLE) {
                    x.setText(null);
                    x.setVisibility(View.GONE);
                } else {
                    break;
                }
            }
        }

        holder.itemView.setOnClickListener(null);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;

        // Any horizontal offset left on the reused container by a swipe is cleared before binding.
        if (viewHolder.container.getTranslationX() != 0) {
            viewHolder.container.setTranslationX(0);
        }
        // Positions at or past the data size leave the row untouched.
        if (position < getSize()) {
            KMultiMessage msg = getItem(position);

            Bitmap icon = msg.getIcon();
            // A recycled bitmap is treated as missing, since it can no longer be drawn.
            if (icon != null && icon.isRecycled()) {
                icon = null;
            }

            String pkgName = msg.getPackageName();
            // Without an icon the logo is hidden and the avatar goes through BitmapLoader; the
            // task type follows the package name: the prefix checked here gives GUIDE_CUSTOM, any
            // other non-empty name GCM_ICON, an empty name INSTALLED_APK. Type 1 ignores the task
            // type and shows the dialer's icon.
            if (icon == null) {
                viewHolder.logoView.setImageDrawable(null);
                viewHolder.logoView.setVisibility(View.GONE);
                TaskType taskType;
                if (!StringHelper.isEmpty(pkgName) && pkgName.startsWith("com.cmcm.locker")) {
                    taskType = TaskType.GUIDE_CUSTOM;
                } else if (!StringHelper.isEmpty(pkgName)) {
                    taskType = TaskType.GCM_ICON;
                } else {
                    taskType = TaskType.INSTALLED_APK;
                }
                // Type 1 is a missed call: show the dialer's icon
                if (msg.getType() == 1) {
                    ActivityInfo missCallAppInfo = getDialerActivityInfo(viewHolder.avatarView.getContext());
                    BitmapLoader.getInstance().displayAppIcon(viewHolder.avatarView, missCallAppInfo);
                } else {
                    BitmapLoader.getInstance().requestImage(viewHolder.avatarView, pkgName, taskType);
                }
            } else {
                // With an icon, the avatar shows it and the logo badge shows the dialer icon for
                // type 1, the app icon for a non-empty package, and is hidden otherwise.
                if (!icon.isRecycled()) {
                    viewHolder.avatarView.setImageBitmap(icon);
                }
                if (msg.getType() == 1) {
                    viewHolder.logoView.setVisibility(View.VISIBLE);
                    ActivityInfo missCallAppInfo = getDialerActivityInfo(viewHolder.avatarView.getContext());
                    BitmapLoader.getInstance().displayAppIcon(viewHolder.logoView,
                            missCallAppInfo);
                } else {
                    if (!TextUtils.isEmpty(pkgName)) {
                        viewHolder.logoView.setVisibility(View.VISIBLE);
                        BitmapLoader.getInstance().requestImage(viewHolder.logoView, pkgName, TaskType.INSTALLED_APK);
                    } else {
                        viewHolder.logoView.setVisibility(View.GONE);
                    }
                }
            }

            int msgCount;
            // Grouped messages get one line per message up to ten, reading list entries 0 to
            // min(count, 10) - 1, so the list must hold at least that many; spare lines are
            // hidden.
            if (msg.hasMessages()) {
                msgCount = msg.getCount();
                List<IMessage> list = msg.getMessages();
                for (int i = 0; i < 10; i++) {
                    TextView tv = viewHolder.subViews[i];
                    if (i < msgCount) {
                        IMessage item = list.get(i);
                        String date = formatDate(context, item.getTime());
                        setTextWithWrap(tv, item.getContent(), date);
                        tv.setVisibility(View.VISIBLE);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            } else {
                msgCount = 1;
                String date = formatDate(context, msg.getTime());
                viewHolder.subViews[0].setVisibility(View.VISIBLE);
                setTextWithWrap(viewHolder.subViews[0], msg.getContent(), date);
                for (int i = 1; i < 10; i++) {
                    viewHolder.subViews[i].setVisibility(View.GONE);
                }
            }

            // Example: a count of 13 shows the badge with 13 and a tip for the 3 messages not
            // shown; 150 shows 99+ and a tip for 140. A count of 1 hides both.
            if (msgCount > 1) {
                viewHolder.countView.setVisibility(View.VISIBLE);
                int exceedCount = msgCount - 10;
                if (exceedCount > 0) {
                    viewHolder.tipsView.setVisibility(View.VISIBLE);
                    viewHolder.tipsView.setText(context.getString(StringIds.message_slide_left_to_view, exceedCount));
                } else {
                    viewHolder.tipsView.setVisibility(View.GONE);
                }
                String tmp;
                if (msgCount > 99) {
                    tmp = "99+";
                } else {
                    tmp = String.valueOf(msgCount);
                }
                viewHolder.countView.setText(context.getString(StringIds.message_count, tmp));
            } else {
                viewHolder.countView.setVisibility(View.GONE);
                viewHolder.tipsView.setVisibility(View.GONE);
            }
            // SMS types get the reply view
            if (msg.getType() == 2
                    || msg.getType() == 1012
                    || msg.getType() == 1002) {
                viewHolder.replayView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.replayView.setVisibility(View.GONE);
            }
            viewHolder.authorView.setText(msg.getSender());
            // Taps on the container play the shake animation; a new listener is created on every
            // bind.
            viewHolder.container.setOnClickListener(new ShakeOnClickListener(this));
        }
    }


    @Override
    public final int getCount() {
        // Callers in this package use getCount for the item count; it equals getSize, the data
        // size.
        return getSize();
    }

    /**
     * Puts the date after the text on the same line, three spaces apart, when it fits, and on a
     * new line otherwise. The text is laid out at the screen width minus 86 dp; if its last line
     * is at least as wide as the spaces plus the date, the inline version is kept. Empty or null
     * text shows the date alone.
     */
    private void setTextWithWrap(TextView textView, String text, String date) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(buildSpannable("", date, ""));
            return;
        }

        Spannable initialText = buildSpannable(text, date, "   ");
        int margin = DensityUtil.dpToPx(context, 86.0F);
        int width = context.getResources().getDisplayMetrics().widthPixels - margin;
        StaticLayout sl = new StaticLayout(initialText, textView.getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, 0f, 0, true);
        int lineCount = sl.getLineCount();
        float len = sl.getPaint().measureText("   " + date);
        if (sl.getLineWidth(lineCount - 1) >= len) {

            textView.setText(initialText);
            return;
        }

        Spannable wrappedText = buildSpannable(text, date, "\n");
        textView.setText(wrappedText);
    }

    /**
     * Joins text, separator and date and colours everything after the text with 0x4cffffff, an
     * ARGB white at low alpha. Example: "Hi", "   " and "09:05" give "Hi   09:05" with the span
     * over positions 2 to 10.
     */
    private static Spannable buildSpannable(String text, String date, String tailSpaces) {
        String allText = text + tailSpaces + date;
        int start = text.length();
        int end = allText.length();
        Spannable s = new SpannableString(allText);
        s.setSpan(new ForegroundColorSpan(0x4cffffff), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Returns the activity the system would pick for the intent. When resolveActivity answers with
     * the platform's chooser, as it does with several candidates and no default, the first entry
     * from queryIntentActivities is used instead. Returns null when neither yields an activity or
     * the query throws.
     */
    private static ActivityInfo resolveActivityInfo(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();

        final ResolveInfo res = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (res != null) {
            ActivityInfo ai = res.activityInfo;
            if (!ai.name.equals("com.android.internal.app.ResolverActivity")) {
                return ai;
            }
        }
        try {
            List<ResolveInfo> ris = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!ris.isEmpty()) {
                return ris.get(0).activityInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static ActivityInfo getDialerActivityInfo(Context ctx) {
        // ACTION_CALL_BUTTON resolves to the dialer, whose icon stands for missed calls in
        // onBindViewHolder.
        Intent intent = new Intent(Intent.ACTION_CALL_BUTTON);
        return resolveActivityInfo(ctx, intent);
    }

    /**
     * Picks a format by how the time relates to now: a different calendar day or year gives
     * month-day (MM-dd); the same day and under a minute old gives the swipe_date_unit_just
     * string; otherwise the clock time in 24-hour (HH:mm) or 12-hour (hh:mm aa) form per the
     * device setting. A time later today has a negative delta and also gets the
     * swipe_date_unit_just string. Returns an empty string if there is no default locale.
     */
    private static String formatDate(Context context, long time) {
        String result = "";
        Locale locale = Locale.getDefault();
        if (locale != null) {
            Calendar cal;
            Calendar now;

            cal = Calendar.getInstance();
            cal.setTime(new Date(time));
            now = Calendar.getInstance();

            boolean isYearOrDayChanged =
                            now.get(Calendar.YEAR) != cal.get(Calendar.YEAR)
                            || now.get(Calendar.DAY_OF_YEAR) != cal.get(Calendar.DAY_OF_YEAR);

            long delta = System.currentTimeMillis() - time;

            if (isYearOrDayChanged) {
                String format = "MM-dd";
                result = new SimpleDateFormat(format, locale).format(time);
            } else if (delta < DateUtils.MINUTE_IN_MILLIS) {
                result = context.getString(StringIds.swipe_date_unit_just);
            } else {
                String format;
                if (DateFormat.is24HourFormat(context)) {
                    format = "HH:mm";
                } else {
                    format = "hh:mm aa";
                }
                result = new SimpleDateFormat(format, locale).format(time);
            }
        }

        return result;
    }
}
