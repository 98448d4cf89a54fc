package com.lanrovan.payment.bank.client;

/**
 * Service of the pay application; the app calls none of its methods.
 */
public interface BindCardIService {
}
