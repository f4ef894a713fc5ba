/*
 * Flags object that keeps a reference to the AbstractNamedDb owning it.
 */
package com.alterel.cleancloud.core.base;

final class DbFlagsOwner extends DbFlags {
    /* package */DbFlagsOwner(AbstractNamedDb owner) {
        this.owner = owner;
    }

    final AbstractNamedDb owner;
}
