/*
 * Rewrites a message string; CommonUtils.urlTransformer applies one to toast text before it is
 * shown.
 */
package com.calretor.chumenla.util;

public interface MessageTranslator {
    String translate(String input);
}
