package com.lanrovan.finance.advert.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface WacbaoAdvertIService {
}
