// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): one drama of the catalog.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    public int total;
    public int current = 1;

    @Override
    public String toString() {
        return "DPDrama{id=" + id + ", title=" + title + ", total=" + total + ", current=" + current + "}";
    }
}
