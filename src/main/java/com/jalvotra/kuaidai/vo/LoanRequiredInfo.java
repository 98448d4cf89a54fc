package com.jalvotra.kuaidai.vo;

/**
 * One item of the data a loan still needs, a row of the complete-data list; the screen binds
 * nothing of it yet.
 */
public class LoanRequiredInfo {
}
