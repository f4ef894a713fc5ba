package com.alterel.boost.powerengine;

/**
 * Scan types of the engine. A TaskGroup builds one ProcessScanner for each FLAG_ bit set in its
 * config, and the scanner's task id, its result's type and the white list it uses follow that bit:
 * POWER (the power-save scan, with the power white list) and BOOST (the memory boost, with the task
 * white list).
 */
public final class EngineConstants {
    public static final int FLAG_PROCESS = 1;
    public static final int FLAG_MEMORY = 2;

    public static final int POWER = FLAG_PROCESS;
    public static final int BOOST = FLAG_MEMORY;

    public static final int TYPE_PROCESS = POWER;

    /**
     * The scan type a clean task asks for unless it says otherwise: the memory boost.
     */
    public static final int DEFAULT_WEIGHT = BOOST;
}
