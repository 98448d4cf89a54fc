package com.lanrovan.finance.popupwin.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface PopupWinIService {
}
