package com.lanrovan.idl.service;

/**
 * Implemented by every service stub after its service interface.
 */
public interface SRemote {
}
