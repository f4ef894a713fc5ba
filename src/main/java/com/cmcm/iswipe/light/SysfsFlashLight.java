/*
 * Drives a flash through /sys/class/leds/flashlight/brightness. isAvailable probes the file and
 * caches a definite answer, isOn reads the file's first byte, and toggle flips an in-memory
 * enabled flag and writes it as 1 or 0, so the flag and the file can disagree if something else
 * changes the light.
 */
package com.cmcm.iswipe.light;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

public final class SysfsFlashLight extends FlashLight
{
  private FileWriter writer = null;
  boolean enabled = false;
  private LightCallback callback = null;
  /**
   * Null means check again; true is cached after a successful read, false for a missing file or an
   * exception.
   */
  private Boolean cachedAvailable = null;

  @Override
  public final boolean isAvailable()
  {
    try
    {
      if (cachedAvailable != null)
        return cachedAvailable;
      if (!new File("/sys/class/leds/flashlight/brightness").exists())
      {
        cachedAvailable = false;
        return false;
      }
      if (!new File("/sys/class/leds/flashlight/brightness").canWrite())
      {
    	  // Not writable and an empty read both leave the cache null, so later calls probe again.
    	  cachedAvailable = null;
    	  return false;
      }
      FileInputStream stream = new FileInputStream("/sys/class/leds/flashlight/brightness");
      int result = stream.read();
      stream.close();
      if (result == -1)
      {
        Log.d("LedLightBase", "LedLightWriteFileCM10 isAvailable false result == -1");
        cachedAvailable = null;
        return false;
      }
      cachedAvailable = true;
      return true;
    }
    catch (Exception localException)
    {
      Log.d("LedLightBase", Log.getStackTraceString(new Throwable()));
      Log.d("LedLightBase", "LedLightWriteFileCM10 isAvailable false");
    }
    cachedAvailable = null;
    // After an exception the final value is false, so later calls return false without retrying.
    cachedAvailable = false;
    return false;
  }

  @Override
  public final boolean isOn()
  {
    boolean result = false;
    try
    {
      FileInputStream stream = new FileInputStream("/sys/class/leds/flashlight/brightness");
      int brightness = stream.read();
      stream.close();
      // Any first byte other than 48 counts as on; a read failure counts as off.
      if (brightness != 48)
    	  result = true;
      return result;
    }
    catch (Exception localException)
    {
      Log.d("LedLightBase", "LedLightWriteFileCM10 isOn false");
    }
    return result;
  }

  @Override
  public final boolean toggle(LightCallback lightCallback)
  {
	  callback = lightCallback;
	  // The flag starts as false, so the first toggle writes 1 even when the light is already lit.
	  // The listener receives the new flag even if the write failed, and the method always returns
	  // true.
	  this.enabled = !this.enabled;
	  writeBrightness(enabled);
	  if (this.callback != null)
		  this.callback.onLightChanged(this.enabled);
	  return true;
  }

  private boolean writeBrightness(boolean on)
  {
    try
    {
    	if (writer == null)
    	  writer = new FileWriter("/sys/class/leds/flashlight/brightness");
      // A new writer is opened and closed on each call, so no file handle stays open between
      // toggles; on failure the writer is closed and cleared the same way.
      writer.write(String.valueOf(on ? 1 : 0));
      writer.flush();
      writer.close();
      writer = null;
      return true;
    }
    catch (Exception localException)
    {
      Log.d("LedLightBase", "LedLightWriteFileCM10 setFlashlightEnabled " + on + " failed", localException);
      if (writer != null)
      {
        try
        {
          writer.close();
        }
        catch (Exception closeException)
        {
          Log.d("LedLightBase", "LedLightWriteFileCM10 close failed", closeException);
        }
        writer = null;
      }
      return false;
    }
  }
}
