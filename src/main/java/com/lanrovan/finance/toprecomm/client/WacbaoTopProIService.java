package com.lanrovan.finance.toprecomm.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface WacbaoTopProIService {
}
