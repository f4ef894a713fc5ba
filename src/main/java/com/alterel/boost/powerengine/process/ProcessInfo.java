package com.alterel.boost.powerengine.process;

import java.util.ArrayList;
import java.util.List;

/**
 * One running process and the verdict of the local rules on it: protectReason, cleanLevel (0
 * offered for cleaning, 1 advised to keep, 2 hidden) and cleanHint.
 */
public final class ProcessInfo {
    public int pid;
    public int uid;
    public String processName;
    public ImportanceInfo importance;
    public int processState;
    public int oomAdj;
    public final List<String> pkgList = new ArrayList<>();
    public final List<RuleTag> tags = new ArrayList<>();
    public int protectReason;
    public int cleanLevel;
    public int cleanHint;
}
