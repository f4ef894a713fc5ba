/*
 * Concrete form of the abstract dispatcher that can be instantiated; it adds nothing to the base.
 */
package com.cmcm.iswipe.light;

public class ORDispatcherService extends com.cmcm.iswipe.light.OuterReceiverDispatcherBase {

}
