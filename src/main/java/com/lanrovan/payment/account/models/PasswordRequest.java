package com.lanrovan.payment.account.models;

/**
 * Asks whether the user has set a payment password.
 */
public class PasswordRequest {
}
