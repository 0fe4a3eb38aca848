/*
 * Enumerates two error kinds, DetailError and PlayError, with an empty private constructor.
 */
package com.zalnera.androidphone.ui.videoplayer;

enum PlayErrorType
{
  DetailError, PlayError;

  private PlayErrorType()
  {
  }
}
