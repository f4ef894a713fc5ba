/*
 * Holds style identifiers; Transparent is an inline constant, and the other three are assigned in
 * the static block.
 */
package com.alterel.resources;

/**
 * Style declaration.
 */
public final class StyleIds {

    public static final int Transparent = 2131230771;

    public static final int Theme_Transparent;

    public static final int OpenAccToastAnim_Top;
    public static final int OpenAccToastAnim;

    static {
        Theme_Transparent = 2131230768;
        OpenAccToastAnim_Top = 2131230749;
        OpenAccToastAnim = 2131230748;
    }

}
