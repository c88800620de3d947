package com.dorvinia.cylavik.common.base.listeners;

/**
 * Receives the result of IQRCodesGeneratorService.generateQRCodes. No file of the tree calls or implements its members, so it declares none.
 */
public interface OnQRCodesGeneratedListener {}
