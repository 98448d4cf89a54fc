package com.lanrovan.finance.startpage.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface StartPageIService {
}
