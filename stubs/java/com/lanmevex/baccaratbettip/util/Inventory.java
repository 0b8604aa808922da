// Stand-in for the in-app billing helper's Inventory (the store is not rebuilt here):
// what the user owns, by product id.
package com.lanmevex.baccaratbettip.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
