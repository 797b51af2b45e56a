/*
 * Carries the outcome of a check as a valid flag and a message string. The flag is false until
 * setValid is called, and the message stays null until it is set.
 */
package com.valmeza.android.rws.ess.advancetimecard.model;

import java.io.Serializable;

public class ValidationResult implements Serializable {
  private boolean valid;
  private String message;

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public boolean isValid() {
    return this.valid;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
