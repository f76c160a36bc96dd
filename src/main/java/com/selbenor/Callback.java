package com.selbenor;

/**
 * The item that an InfoPanel shows in its details panel.
 */
public interface Callback {
  boolean isAvailable();

  String getInputText();

  String getValueText();

  String getSubValue();

  boolean isValid();

  boolean isActive();

  String getStatusText();

  String getStatusSuffix();

  String getReference();

  String getExtraText();

  void performAction();
}
