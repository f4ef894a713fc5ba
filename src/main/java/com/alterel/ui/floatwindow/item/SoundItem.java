/*
 * Cycles the ringer mode through AudioManager on each tap and mirrors it in the item's title, icon
 * and state. The state is the raw ringer mode, cached in currentState; execute picks the next mode
 * and toasts its name. A SoundModeReceiver registered with the first listener watches
 * RINGER_MODE_CHANGED_ACTION. It calls notifyChanged when the mode differs from the cached state,
 * and it is unregistered when the last listener leaves.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.alterel.curlfloat.util.ui.ToastUtils;
import com.cmcm.swiper.R;

/**
 * 声音(铃声/震动/静音)切换
 */
public final class SoundItem extends FloatItem {

    /** 铃声消息订阅器 */
    private BroadcastReceiver ringerReceiver;

    public SoundItem() {
        // 设定名称
        title = context.getString(R.string.tools_sounds);
        // Together with the getLabel override, this keeps the icon in the accent color in all
        // three modes.
        useAccentColor = true;
        dismissOnTap = false;
    }

    @Override
    public final int getState() {

        // 获取铃声的状态
        currentState = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        // The platform ringer constants serve directly as states: silent 0, vibrate 1 and normal
        // 2.
        return currentState;
    }

    @Override
    public final int invertState(int cursor) {

        return cursor == 0 ? 1 : 0;
    }

    @Override
    public final void execute() {
        // Any exception from the audio service is swallowed, so a failed change shows no toast.
        try {
            super.execute();

            int mode = AudioManager.RINGER_MODE_VIBRATE;
            int labelID = R.string.tools_sounds;
            // currentState is refreshed to the mode in effect before the change. When the
            // broadcast arrives, SoundModeReceiver sees the new mode differ from it and notifies
            // listeners.
            AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

            // 循环切换状态 铃声->震动->静音->铃声
            currentState = am.getRingerMode();
            // The cycle is normal → vibrate → silent → normal. Silent or any unknown mode goes to
            // normal.
            switch (currentState) {
                    // 当前是震动状态，切换为静音，5.0版本切换为铃声
                    case AudioManager.RINGER_MODE_VIBRATE:
                        // The break sits inside the if, so on API 21 (LOLLIPOP) only, vibrate
                        // falls through to default and goes straight to normal, skipping silent.
                        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP) {
                            labelID = R.string.tools_silent;
                            mode = AudioManager.RINGER_MODE_SILENT;
                            break;
                        }

                    // 其他状态，切换为铃声
                    default:
                        labelID = R.string.tools_sounds;

                        mode = AudioManager.RINGER_MODE_NORMAL;
                        break;

                    // 当前是铃声状态，切换为震动
                    case AudioManager.RINGER_MODE_NORMAL:
                        labelID = R.string.tools_vibrate;
                        mode = AudioManager.RINGER_MODE_VIBRATE;
                        break;
            }

            // 切换并修改目标状态
            am.setRingerMode(mode);

            // 发送通知消息
            ToastUtils.showToast(context,context.getString(labelID));
        } catch (Exception e) {

        }
    }

    @Override
    public final String getTitle() {

        int labelID = 0;
        // The title is derived from the live ringer mode, and any unrecognized mode is labeled
        // silent. As a side effect the title field is overwritten.
        switch (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
            default:
            case AudioManager.RINGER_MODE_SILENT:
                labelID = R.string.tools_silent;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                labelID = R.string.tools_sounds;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                labelID = R.string.tools_vibrate;
                break;
        }

        title = context.getString(labelID);
        return title;
    }

    @Override
    public final void refreshTitle() {
        // Resets title to the generic sounds label; the next getTitle call replaces it with the
        // mode-specific one.
        title = context.getString(R.string.tools_sounds);
    }

    @Override
    public final void addListener(FloatItemListener listener) {

        super.addListener(listener);

        // The receiver is registered only for the first listener; later calls just add to the
        // list.
        if (ringerReceiver == null) {

            // 注册声音消息订阅
            ringerReceiver = new SoundModeReceiver(this);
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            context.registerReceiver(ringerReceiver, iFilter);
        }
    }

    @Override
    public final void removeListener(FloatItemListener listener) {

        super.removeListener(listener);

        // Unregistered only when no listeners remain. The field is cleared so the next addListener
        // registers a new receiver.
        if (ringerReceiver != null && (listeners == null || listeners.size() == 0)) {

            // 取消声音消息订阅
            context.unregisterReceiver(ringerReceiver);
            ringerReceiver = null;
        }
    }

    @Override
    public final String getIconKey() {

        String key = "";
        int status = ((AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        // The mode is read live. Anything other than vibrate or normal, including silent, gets the
        // silent icon.
        switch (status) {

            case AudioManager.RINGER_MODE_VIBRATE:
                key = labelConfig.vibrateIcon;
                break;

            case AudioManager.RINGER_MODE_NORMAL:
                key = labelConfig.soundIcon;
                break;

            default:
                key = labelConfig.silentIcon;
                break;
        }
        return key;
    }

    @Override
    public final String getLabel() {
        // Always the on color, so no ringer mode is drawn as off.
        return labelConfig.getOnColor();
    }

    @Override
    public final int getSwitchType() {
        return 4;
    }
}
