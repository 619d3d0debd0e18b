/*
 * Dismisses the dialog passed to the constructor on any click, whichever view was clicked.
 */
package com.braberen;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog Close
 *
 */
final class DismissClickListener implements View.OnClickListener {
  private final Dialog dialog;

  DismissClickListener(final Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
  }
}
