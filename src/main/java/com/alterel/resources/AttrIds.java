package com.alterel.resources;

/**
 * Attribute declaration.
 */
public final class AttrIds {

}
