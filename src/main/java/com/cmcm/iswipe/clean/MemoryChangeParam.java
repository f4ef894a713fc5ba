/*
 * Parcelable pair of a change type and a memory size. writeToParcel writes the int and then the
 * long, the order in which MemoryChangeParamCreator reads them back.
 */
package com.cmcm.iswipe.clean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemoryChangeParam implements Parcelable {
   public static final Creator<MemoryChangeParam> CREATOR = new MemoryChangeParamCreator();
   int changeType;
   long memorySize;

   public int describeContents() {
       return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
       dest.writeInt(this.changeType);
       dest.writeLong(this.memorySize);
   }
}
