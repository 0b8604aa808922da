// Stand-in for the in-app billing helper's Purchase (the store is not rebuilt here):
// the store answers unpaid, so no purchase is ever made.
package com.lanmevex.baccaratbettip.util;

public class Purchase {
}
