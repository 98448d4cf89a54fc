package com.lanrovan.finance.product.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface ProductListIService {
}
