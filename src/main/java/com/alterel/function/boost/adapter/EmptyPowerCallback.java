/*
 * Implements Marker with no members of its own, so it adds no behavior.
 */
package com.alterel.function.boost.adapter;

import com.alterel.boost.powerengine.deps.Marker;

/**
 * 空的省电回调适配, 不做任何事情
 */

public final class EmptyPowerCallback implements Marker {

     /**
      * 构造函数
      */
     public EmptyPowerCallback() {
          super();
     }

}
