/*
 * Drives a flash exposed as the sysfs file /sys/class/leds/spotlight/brightness. isAvailable
 * caches a definite answer in cachedAvailable, isOn reads the file's first byte, and toggle writes
 * the opposite state directly; the listener passed to toggle is not called.
 */
package com.cmcm.iswipe.light;

import android.util.Log;

import com.alterel.utilext.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class SpotlightFileLight extends FlashLight
{
	private static final String BRIGHTNESS_FILE = "/sys/class/leds/spotlight/brightness";
	/**
	 * Null means unknown and triggers a fresh check; false is cached only for a missing file, true
	 * only after a successful read.
	 */
	private Boolean cachedAvailable = null;

  @Override
  public final boolean isAvailable()
  {
    boolean result = false;
    try
    {
      if (cachedAvailable != null)
        return cachedAvailable;
      if (!new File("/sys/class/leds/spotlight/brightness").exists())
      {
        cachedAvailable = false;
        return false;
      }
      // A file that exists but is not writable falls through with result false and leaves the
      // cache null, so it is checked again next time.
      if (new File("/sys/class/leds/spotlight/brightness").canWrite())
      {
        FileInputStream brightness = new FileInputStream("/sys/class/leds/spotlight/brightness");
        int firstByte = brightness.read();
        brightness.close();
        if (firstByte == -1)
        {
          Log.d("LedLightBase", "LedLightWriteFlashFile isAvailable false result == -1");
          cachedAvailable = null;
        }
        else
        {
          result = true;
          cachedAvailable = true;
        }
      }
    }
    catch (Exception localException)
    {
      Log.d("LedLightBase", "LedLightWriteFlashFile isAvailable false");
      cachedAvailable = null;
    }
    return result;
  }

  @Override
  public final boolean isOn()
  {
	  boolean result = false;
    try
    {
    	FileInputStream bright = new FileInputStream("/sys/class/leds/spotlight/brightness");
    	int brightness = bright.read();
      bright.close();
      // Any first byte other than 48 counts as on, including -1 from an empty file; a read failure
      // counts as off.
      if (brightness != 48)
         result = true;
    }
    catch (Exception localException)
    {
      Log.d("LedLightBase", "LedLightWriteFlashFile isOn false");
    }
    return result;
  }

  @Override
  public final boolean toggle(LightCallback lightCallback)
  {
	 // Returns whether the write succeeded, not the new state.
	 return isOn() ? writeSpotlight(false) : writeSpotlight(true);
  }

  private static boolean writeSpotlight(boolean on)
  {
	  boolean written = true;
	FileOutputStream os = null;
	try {
		os = new FileOutputStream(BRIGHTNESS_FILE);
		os.write(new byte[] {(byte)(on ? 49 : 48), 10});
		os.close();
	} catch (Exception e) {
		written = false;
		Log.d("LedLightBase", "LedLightWriteFlashFile setFlashlightEnabled " + on + " failed", e);
	} finally {
		// Runs after the explicit close as well, so the stream is also closed when writing throws.
		IoUtils.closeQuietly(os);
	}
	return written;
  }
}
