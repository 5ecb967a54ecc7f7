// Stand-in for the Shumeng device-id SDK (cn.shuzilm.core): receives the query id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String queryId);
}
