/*
 * Float item for the LED light. It keeps lightOn in step with the settings object, flips it or
 * forces it off in execute, and listens for light-change broadcasts while it has listeners.
 * getState, getLabel and the receiver all read lightOn, so each path that changes the value either
 * writes it to settings or notifies listeners.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import com.cmcm.swiper.StringIds;

public final class LedLightTool extends FloatItem {
	boolean canToggle;
	boolean lightOn;
	private BroadcastReceiver receiver;
    public LedLightTool() {
        title = context.getString(StringIds.float_type_light);
        // With no settings object, lightOn stays false and getState reports 0.
        if (settings != null) {
            lightOn = settings.isLedLightOn();
            settings.setLedLightOn(lightOn);
        }
        dismissOnTap = false;
    }

	@Override
	public final int getState() {
		return (settings == null || !lightOn) ? 0 : 1;
	}

	@Override
	public final void execute() {
		super.execute();
		if (settings != null) {
			canToggle = settings.isDragging();
			// Toggles only when settings.isDragging() returns true; otherwise it marks the item
			// busy and turns the light off, writing that state to settings in both cases.
			if (canToggle) {
				lightOn = !lightOn;
				settings.setLedLightOn(lightOn);
				settings.applyLedLight();
			} else {
				busy = true;
				lightOn = false;
				settings.setLedLightOn(lightOn);
				settings.applyLedLight();
			}
		}
	}
	
	@Override
	public final void refreshTitle() {
		title = context.getString(StringIds.float_type_light);
	}
	
	/** Registers the receiver for LED light changes when a listener is added. **/
	@Override
	public final void addListener(FloatItemListener l) {
		super.addListener(l);
		if (receiver == null) {
			receiver = new LedLightReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.alterel.ledlight.action_led_light_change");
			context.registerReceiver(receiver, filter);
		}
	}
	
    /** Unregisters the receiver for LED light changes when the last listener is removed. **/
    @Override
    public final void removeListener(FloatItemListener l) {
        super.removeListener(l);
        if (receiver != null && (listeners == null || listeners.size() == 0)) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
	
    @Override
    public final int getSwitchType() {
        return 12;
    }
    
    @Override
    public final String getLabel() {
        // Picks the off or on value from labelConfig according to the current state.
        return getState() == 0 ? labelConfig.getOffColor() : labelConfig.getOnColor();
    }

	@Override
	public final String getIconKey() {
        return labelConfig.ledLight;
    }
}
