package com.lanrovan.finance.shareup.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface ShareUpIService {
}
