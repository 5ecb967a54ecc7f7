package com.talrevo.base;

/** Whether the Shumeng and ThinkingData device ids are ready (set by the SDK's HZUtil). */
public class JLJZConstant {
    private static final JLJZConstant INSTANCE = new JLJZConstant();
    /**
     * Plain fields without synchronisation. Both start false.
     */
    private boolean smInit, tdInit;

    public static JLJZConstant getInstance() { return INSTANCE; }

    public boolean isSm_init() { return smInit; }

    public void setSm_init(boolean ready) { smInit = ready; }

    public boolean isTd_init() { return tdInit; }

    public void setTd_init(boolean ready) { tdInit = ready; }
}
