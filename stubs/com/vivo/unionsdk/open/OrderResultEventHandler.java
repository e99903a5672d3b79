// Stand-in for the union SDK (login and pay; not the real one): handler for unfinished orders.
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
    void process(OrderResultInfo info);
}
