package com.lanrovan.finance.user.client;

/**
 * Service of the finance application; the app calls none of its methods.
 */
public interface TokenRefreshIService {
}
