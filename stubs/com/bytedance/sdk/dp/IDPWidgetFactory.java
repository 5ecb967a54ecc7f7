// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): catalog requests and widgets.
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    void requestAllDrama(int page, int count, DramaCallback callback);

    void requestDrama(List<Long> ids, DramaCallback callback);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<DPDrama> list, Map<String, Object> map);
    }
}
