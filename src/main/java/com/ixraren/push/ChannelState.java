package com.ixraren.push;

/** Push channel state. */
enum ChannelState {
  /**
   * LATENT means created but not started yet.
   */
  LATENT, RUNNING, CLOSED
}
